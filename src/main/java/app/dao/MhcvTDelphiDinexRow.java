package app.dao;

/** A row of the MhcvTDelphiDinex flow table. */
public class MhcvTDelphiDinexRow extends FlowRow {
}
