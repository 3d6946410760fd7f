package app.dao;

/** A row of the LcvTP15Bosch flow table. */
public class LcvRow extends FlowRow {
}
