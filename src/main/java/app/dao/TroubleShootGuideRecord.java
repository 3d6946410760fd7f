/*
 * A plain holder with no behaviour: the booleans flag the emission norms, treatment types and
 * engine flow sets that apply, and the two strings hold the vehicle's type and id. They default to
 * false and null until bound.
 */
package app.dao;

/** A row of the TroubleShootGuide table: one vehicle type and the ECU flow sets it has. */
public class TroubleShootGuideRecord {

  public int uid;

  public boolean bs6;

  public boolean bs4;

  public boolean treatmentLType;

  public boolean engineBosch;

  public boolean engineAlbonairH62V;

  public boolean engineAlbonairH64V;

  public boolean engineBoschZd30;

  public boolean engineAdvantekA46;

  public boolean engineDelphiDinex;

  public boolean engineDinexPoDcu;

  public boolean engineDensoH64V;

  public boolean engineDelphi;

  public boolean treatmentSType;

  public boolean engineDenso;

  public String vehicleType;

  public String vehicleId;
}
