package app.dao;

/** A row of the MhcvTAlbonairH64V flow table. */
public class AlbonairEntity extends FlowRow {
}
