/*
 * Declares listing, lookup by error code, code listing, varargs insert and deleteAll operations.
 */
package app.dao;

import java.util.List;

public interface IcvBDelphiQueries {
    List getAll();

    List findByErrorCode(String errorCode);

    List getErrorCodes();

    void insertAll(IcvBDelphiRow... users);

    void deleteAll();
}
