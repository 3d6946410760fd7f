package app.dao;

/** A row of the MhcvBBosch flow table. */
public class MhcvBBoschRecord extends FlowRow {
}
