package app.dao;

/** A row of the MhcvTDensoH64V flow table. */
public class AltContentRecord extends FlowRow {
}
