/*
 * Declares bulk insert, full delete, error-code lookup, error-code listing and full listing
 * operations.
 */
package app.dao;

import java.util.List;

public interface MhcvTDelphiDinexDao {
     void insertAll(DensoFaultRecord ... regexRows);

    void deleteAll();

     List getByErrorCode(String errorCode);

     List getErrorCodes();

     List getAll();
}
