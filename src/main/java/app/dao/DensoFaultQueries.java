/*
 * Declares insert, bulk delete, full read, lookup by error code and an error-code listing.
 */
package app.dao;

import java.util.List;

public interface DensoFaultQueries {
  void insertAll(AltContentRecord... altContentRecords);

  void deleteAll();

  List getAll();

  List findByErrorCode(String errorCode);

  List getErrorCodes();
}
