/*
 * Declares insert, fetch-all, error-code listing, lookup by error code and delete-all for
 * AlbonairRecord.
 */
package app.dao;

import java.util.List;

public interface BoschRecordDao {

    void insert(AlbonairRecord... obdReminder);

    List<AlbonairRecord> getAll();

    List<String> getErrorCodes();

    List<AlbonairRecord> findByErrorCode(String errorCode);

    void deleteAll();

}
