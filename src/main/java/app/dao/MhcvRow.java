package app.dao;

/** A row of the MhcvTAlbonairH62VA6 flow table. */
public class MhcvRow extends FlowRow {
}
