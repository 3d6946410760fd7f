package app.dao;

/** A row of the IcvBLType flow table. */
public class IcvBDelphiRow extends FlowRow {
}
