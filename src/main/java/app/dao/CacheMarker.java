/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.dao;

public interface CacheMarker {
}
