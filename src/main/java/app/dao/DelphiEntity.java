package app.dao;

/** A row of the LcvTP15DelphiBS4 flow table. */
public class DelphiEntity extends FlowRow {
}
