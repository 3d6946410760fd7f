package app.dao;

/** A row of the MhcvBDelphiDinex flow table. */
public class MhcvBBoschRow extends FlowRow {
}
