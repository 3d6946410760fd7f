package app.dao;

/** A row of the BoschTb flow table. */
public class BoschRecord extends FlowRow {
}
