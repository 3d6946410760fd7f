/*
 * Declares reads, error-code lookup, varargs insert and delete-all for MhcvBDenso records.
 */
package app.dao;

import java.util.List;

public interface ReportDao {
    List<MhcvBDenso> getAll();

    List<MhcvBDenso> getByErrorCode(String errorCode);

    List<String> getErrorCodes();

    void insert(MhcvBDenso... rows);

    void deleteAll();
}
