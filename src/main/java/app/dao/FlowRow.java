/*
 * A plain data holder of sixteen public mutable fields with no behaviour. The ints default to zero
 * and the strings to null until bound, and the row classes shown add nothing to it.
 */
package app.dao;

/**
 * Columns shared by every troubleshooting-flow table; each table's row class extends it. Fields
 * are public and bound by the DAO implementations.
 */
public abstract class FlowRow {

  public int uid;

  /**
   * There is one text column per language: Tamil, Malayalam, Kannada, English, Hindi and Telugu.
   */
  public String contentTextTamil;

  public int noOfOptions;

  public String reaction;

  public String contentTextMalayalam;

  public String fuelSystem;

  public int flowNo;

  public String errorCode;

  public String contentTextKannada;

  public String check;

  public String contentTextEnglish;

  public String contentTextHindi;

  public String contentTextTelugu;

  public String resultYes;

  public String resultNo;

  public String screenContentImageHb;
}
