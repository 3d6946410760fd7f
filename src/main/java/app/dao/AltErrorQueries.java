/*
 * Declares lookup, full listing, error-code listing, bulk insert and delete-all for AltErrorRecord
 * rows.
 */
package app.dao;

import java.util.List;

public interface AltErrorQueries {
  List findByErrorCode(String errorCode);

  List getAll();

  List getErrorCodes();

  void insertAll(AltErrorRecord... date);

  void deleteAll();
}
