/*
 * Keeps a two-column list of error codes in Room, copying each Tag's tagId to the uid column and
 * its label to error_code. Inserts go through one EntityInsertAdapter made in the constructor, and
 * they run like clear as write transactions through DBUtil.performBlocking. getAll reads every row
 * on a read-only connection and turns each one into a new Tag in a fresh list.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnqErrorCodeDaoImpl implements TagDao {
    private final RoomDatabase database;

    private final EntityInsertAdapter insertAdapter;

    public UnqErrorCodeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // A tagId of 0 reaches the table as NULL through nullif: 5 is stored as 5, and 0
                // leaves the key to the column's own rules. OR ABORT makes a conflicting key
                // throw, which undoes the whole insert call.
                return "INSERT OR ABORT INTO `UnqErrorCodeList` (`uid`,`error_code`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, Object entity) {
                bindEntity(stmt, (Tag)entity);
            }

            protected void bindEntity(SQLiteStatement stmt, Tag entity) {
                stmt.bindLong(1, entity.tagId);
                if (entity.label == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindText(2, entity.label);
                }
            }
        };
    }

    @Override
    public void insert(final Tag... entity) {
        DBUtil.performBlocking(database, false, true, _connection -> {
            insertAdapter.insert(_connection, entity);
            return null;
        });
    }

    @Override
    public void clear() {
        DBUtil.performBlocking(database, false, true, _connection -> {
            // SQLite matches table names without regard to case, so this lowercase name and the
            // mixed-case name in the insert refer to one table; every row is removed.
            final String _sql = "delete FROM unqerrorcodelist";
            final SQLiteStatement stmt = _connection.prepare(_sql);
            try {
                stmt.step();
            }
            finally {
                stmt.close();
            }
            return null;
        });
    }

    @Override
    public List getAll() {
        final String _sql = "SELECT * FROM unqerrorcodelist";
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final SQLiteStatement stmt = _connection.prepare(_sql);
            try {
                final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "uid");
                final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "error_code");
                final List _result = new ArrayList();
                while (stmt.step()) {
                    final Tag _item = new Tag();
                    // uid fills tagId and error_code fills label; the int cast keeps only the low
                    // 32 bits, and a NULL code stays null.
                    _item.tagId = ((int)stmt.getLong(_cursorIndexOfUid));
                    if (stmt.isNull(_cursorIndexOfErrorCode)) {
                        _item.label = null;
                    }
                    else {
                        _item.label = stmt.getText(_cursorIndexOfErrorCode);
                    }
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                stmt.close();
            }
        });
    }

    public static List emptyList() {
        return Collections.emptyList();
    }
}
