/*
 * Declares table operations: bulk insert, full delete, error-code lookup, error-code listing, full
 * listing.
 */
package app.dao;

import java.util.List;

public interface LcvTP15DelphiDao {
     void insertAll(BoschFaultRecord ... regexRows);

    void deleteAll();

     List getByErrorCode(String errorCode);

     List getErrorCodes();

     List getAll();
}
