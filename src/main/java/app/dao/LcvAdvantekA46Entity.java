package app.dao;

/** A row of the LcvTP15AdvantekA46 flow table. */
public class LcvAdvantekA46Entity extends FlowRow {
}
