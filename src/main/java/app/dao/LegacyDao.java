package app.dao;

import java.util.List;

/**
 * Data access contract over LcvTp15Row records.
 */
public interface LegacyDao {

    List getAll();

    List getErrorCodes();

    List getByErrorCode(String errorCode);

    void insertAll(LcvTp15Row... errorRecords);

    void deleteAll();
}
