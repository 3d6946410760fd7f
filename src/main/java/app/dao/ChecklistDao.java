/*
 * Declares reads, error-code lookup, varargs insert and delete-all for ChecklistEntity records.
 */
package app.dao;

import java.util.List;

public interface ChecklistDao {
    List<ChecklistEntity> getAll();

    List<ChecklistEntity> getByErrorCode(String errorCode);

    List<String> getErrorCodes();

    void insert(ChecklistEntity... entities);

    void deleteAll();
}
