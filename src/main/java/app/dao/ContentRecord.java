package app.dao;

/** A row of the LcvTZD30Bosch flow table. */
public class ContentRecord extends FlowRow {
}
