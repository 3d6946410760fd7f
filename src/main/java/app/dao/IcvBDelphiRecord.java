package app.dao;

/** A row of the IcvBDelphi flow table. */
public class IcvBDelphiRecord extends FlowRow {
}
