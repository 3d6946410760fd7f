package app.dao;

/** A row of the MhcvTDenso flow table. */
public class DensoFaultRecord extends FlowRow {
}
