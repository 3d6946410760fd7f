package app.dao;

/** A row of the LcvTZD30BoschBS4 flow table. */
public class BoschFaultRecord extends FlowRow {
}
