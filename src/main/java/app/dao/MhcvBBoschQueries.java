/*
 * Declares listing, lookup by error code, code listing, varargs insert and deleteAll operations.
 */
package app.dao;

import java.util.List;

public interface MhcvBBoschQueries {
    List getAll();

    List findByErrorCode(String errorCode);

    List getErrorCodes();

    void insertAll(MhcvBBoschRow... users);

    void deleteAll();
}
