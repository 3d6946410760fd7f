package app.dao;

import java.util.List;

/**
 * Data access contract over LcvAdvantekA46Entity records.
 */
public interface LegacyDao {

    List getAll();

    List getErrorCodes();

    List getByErrorCode(String errorCode);

    void insertAll(LcvAdvantekA46Entity... errorRecords);

    void deleteAll();
}
