/*
 * Declares lookup, full listing, error-code listing, bulk insert and delete-all for ErrorRecord
 * rows.
 */
package app.dao;

import java.util.List;

public interface ErrorQueries {
  List findByErrorCode(String errorCode);

  List getAll();

  List getErrorCodes();

  void insertAll(ErrorRecord... date);

  void deleteAll();
}
