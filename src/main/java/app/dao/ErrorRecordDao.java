/*
 * Declares ErrorRecord lookups by error code, full and code-only listings, bulk insert and
 * clearing.
 */
package app.dao;

import java.util.List;

public interface ErrorRecordDao {
    List<ErrorRecord> getByErrorCode(String errorCode);

    List<ErrorRecord> getAll();

    List<String> getErrorCodes();

    void insertAll(ErrorRecord... relics);

    void deleteAll();
}
