package app.dao;

/** A row of the MhcvBDenso flow table. */
public class MhcvBDenso extends FlowRow {
}
