/*
 * Two mutable static integer identifiers, named primary and secondary.
 */
package app.tracking;

public abstract class ViewIds {
    public static int primaryId = 2131296690; // 0x7f0901b2
    public static int secondaryId = 2131296836; // 0x7f090244
}
