/*
 * Declares AltErrorRecord queries by error code, full listings, code listings, bulk insert and
 * deletion.
 */
package app.dao;

import java.util.List;

public interface AltErrorRecordDao {

  List<AltErrorRecord> getByErrorCode(String errorCode);

  List<AltErrorRecord> getAll();

  List<String> getErrorCodes();

  void insertAll(AltErrorRecord... relics);

  void deleteAll();
}
