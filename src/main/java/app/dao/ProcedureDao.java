/*
 * Declares reads, error-code lookup, varargs insert and delete-all for MhcvTDelphiDinexRow
 * records.
 */
package app.dao;

import java.util.List;

public interface ProcedureDao {
    List<MhcvTDelphiDinexRow> getAll();

    List<MhcvTDelphiDinexRow> getByErrorCode(String errorCode);

    List<String> getErrorCodes();

    void insert(MhcvTDelphiDinexRow... rows);

    void deleteAll();
}
