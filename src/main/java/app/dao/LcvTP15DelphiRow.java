package app.dao;

/** A row of the LcvTP15Delphi flow table. */
public class LcvTP15DelphiRow extends FlowRow {
}
