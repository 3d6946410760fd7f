package app.dao;

/** A row of the LcvTP15BoschBS4 flow table. */
public class BoschBs4Entry extends FlowRow {
}
