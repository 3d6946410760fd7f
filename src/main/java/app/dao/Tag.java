/*
 * Plain holder pairing an integer tag id with a text label.
 */
package app.dao;

public class Tag {

  public int tagId;

  public String label;

}
