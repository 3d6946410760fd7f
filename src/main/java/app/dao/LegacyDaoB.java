package app.dao;

import java.util.List;

/**
 * Data access contract over LegacyEntityB records.
 */
public interface LegacyDaoB {
    List getAll();

    List getErrorCodes();

    List getByErrorCode(String errorCode);

    void insertAll(LegacyEntityB... rowsAlt);

    void deleteAll();
}
