package app.dao;

/** A row of the MhcvBDinexPODCU flow table. */
public class LegacyEntityB extends FlowRow {
}
