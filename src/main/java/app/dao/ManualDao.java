/*
 * Declares reads, error-code lookup, varargs insert and delete-all for LcvTP15DelphiRow records.
 */
package app.dao;

import java.util.List;

public interface ManualDao {
    List<LcvTP15DelphiRow> getAll();

    List<LcvTP15DelphiRow> getByErrorCode(String errorCode);

    List<String> getErrorCodes();

    void insert(LcvTP15DelphiRow... rows);

    void deleteAll();
}
