package app.dao;

import java.util.List;

/**
 * Data access contract over MhcvDinexRow records.
 */
public interface LegacyDaoB {
    List getAll();

    List getErrorCodes();

    List getByErrorCode(String errorCode);

    void insertAll(MhcvDinexRow... rowsAlt);

    void deleteAll();
}
