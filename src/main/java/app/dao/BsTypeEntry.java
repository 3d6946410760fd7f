package app.dao;

/** A row of the MhcvBSType flow table. */
public class BsTypeEntry extends FlowRow {
}
