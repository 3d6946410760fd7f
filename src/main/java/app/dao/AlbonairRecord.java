package app.dao;

/** A row of the MhcvBAlbonairH62VA6 flow table. */
public class AlbonairRecord extends FlowRow {
}
