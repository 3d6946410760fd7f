/*
 * Declares insert, bulk delete, full read, lookup by error code and an error-code listing.
 */
package app.dao;

import java.util.List;

public interface BoschFaultQueries {
  void insertAll(ContentRecord... contentRecords);

  void deleteAll();

  List getAll();

  List findByErrorCode(String errorCode);

  List getErrorCodes();
}
