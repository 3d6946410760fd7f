package app.dao;

/** A row of the MHCVTSType and IcvTLType flow tables. */
public class ErrorRecord extends FlowRow {
}
