package app.dao;

/** A row of the IcvTDelphi flow table. */
public class ChecklistEntity extends FlowRow {
}
