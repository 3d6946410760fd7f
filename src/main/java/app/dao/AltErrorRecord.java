package app.dao;

/** A row of the MhcvTDinexPODCU and MhcvBDensoH64V flow tables. */
public class AltErrorRecord extends FlowRow {
}
