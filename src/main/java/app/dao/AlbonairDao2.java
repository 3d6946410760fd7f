/*
 * Stores and reads rows of the MhcvTAlbonairH64V table through Room, mapping each row to and from
 * an AlbonairEntity with sixteen columns. The constructor builds one insert adapter, and every
 * insertAll call reuses its SQL and binding. getAll and findByErrorCode prepare a statement, look
 * up column positions by name and copy each row into a new entity. Each database method runs its
 * work through DBUtil.performBlocking on the shared RoomDatabase and blocks the calling thread
 * until it finishes; the two writes ask for a transaction and the three reads are marked
 * read-only. Each prepared statement is closed in a finally block, so a failing step or mapping
 * still releases it.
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

@SuppressWarnings("deprecation")
public final class AlbonairDao2 implements MhcvDao2 {
    /**
     * Database handle passed to every performBlocking call; it supplies the connection each block
     * receives, so this DAO never opens or holds a connection itself.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and shared by all insertAll calls; it pairs the SQL from
     * createQuery with bind for each entity it is given.
     */
    private final EntityInsertAdapter insertionAdapter;

    /**
     * Only stores the database and creates the adapter; no SQL runs here, so building the DAO does
     * not touch the table.
     */
    public AlbonairDao2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // The first placeholder goes through nullif, so a uid of 0 is stored as NULL,
                // which lets SQLite pick the key if uid is an integer primary key, while a uid of
                // 12 is stored as 12. OR ABORT makes a constraint failure, such as a duplicate
                // uid, throw instead of replacing or skipping the row. `check` stays quoted
                // because CHECK is an SQL keyword. The sixteen placeholders match bindEntity's
                // indexes 1 to 16 by position.
                return "INSERT OR ABORT INTO `MhcvTAlbonairH64V` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            protected void bind(SQLiteStatement stmt, Object value) {
                // The adapter passes entities in as Object; anything that is not an AlbonairEntity
                // fails here with a ClassCastException before any value is bound.
                bindEntity(stmt, (AlbonairEntity) value);
            }
            // Binds the entity's fields to the insert parameters in column order.
            protected void bindEntity(SQLiteStatement stmt, AlbonairEntity entity) {
                // Always bound as a number with no null branch; the value 0 reaches nullif and
                // becomes NULL, as traced above.
                stmt.bindLong(1, entity.uid);
                // Each text field follows the same pattern: a null field binds SQL NULL at its
                // index, otherwise the string. Indexes are 1-based and must match the column's
                // place in the INSERT list, so adding or moving a column means renumbering every
                // later bind.
                if (entity.contentTextTamil == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, entity.contentTextTamil);
                }
                // noOfOptions is bound directly as an integer with no null branch, so column 3
                // always gets a number.
                stmt.bindLong(3, entity.noOfOptions);
                if (entity.reaction == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, entity.reaction);
                }
                if (entity.contentTextMalayalam == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindText(5, entity.contentTextMalayalam);
                }
                if (entity.fuelSystem == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindText(6, entity.fuelSystem);
                }
                // flowNo, like noOfOptions, is bound as an integer without a null check, here at
                // position 7, right after fuel_system.
                stmt.bindLong(7, entity.flowNo);
                if (entity.errorCode == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, entity.errorCode);
                }
                if (entity.contentTextKannada == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindText(9, entity.contentTextKannada);
                }
                if (entity.check == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindText(10, entity.check);
                }
                if (entity.contentTextEnglish == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindText(11, entity.contentTextEnglish);
                }
                if (entity.contentTextHindi == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindText(12, entity.contentTextHindi);
                }
                if (entity.contentTextTelugu == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindText(13, entity.contentTextTelugu);
                }
                if (entity.resultYes == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindText(14, entity.resultYes);
                }
                if (entity.resultNo == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindText(15, entity.resultNo);
                }
                if (entity.screenContentImageHb == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindText(16, entity.screenContentImageHb);
                }
            }
        };
    }

    @Override
    public void insertAll(AlbonairEntity... entities) {
        // The second argument false marks the block as a write, and the third, true, runs it in a
        // transaction. All entities of one call are therefore inserted together: if one row
        // aborts, the exception leaves performBlocking and the rows already written by the same
        // call are rolled back. The block returns null because it must return a value and there is
        // nothing to report.
        DBUtil.performBlocking(this.database, false, true,
                (_connection) -> {
                    // Binds and runs the prepared insert once for each entity in the array, in
                    // array order.
                    insertionAdapter.insert(_connection, entities);
                    return null;
                });
    }

    @Override
    public List getAll() {
        // Read-only and without a transaction; the whole table is loaded into one in-memory list,
        // in whatever order SQLite returns rows, because the query has no ORDER BY.
        return DBUtil.performBlocking(this.database, true, false,
                (_connection) -> {
                    final String _sql = "SELECT * FROM MhcvTAlbonairH64V";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        // Positions are found by name once, before the loop, so the mapping does
                        // not depend on the column order of SELECT *. If any named column is
                        // missing, getColumnIndexOrThrow throws before a single row is read.
                        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                        final int _columnIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                        final int _columnIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                        final int _columnIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                        final int _columnIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                        final int _columnIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                        final int _columnIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                        final int _columnIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                        final int _columnIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                        // Raw List that holds AlbonairEntity objects; an empty table gives an
                        // empty list, never null.
                        final List _result = new ArrayList();
                        // Each step moves to the next row and returns false after the last, which
                        // ends the loop.
                        while (_stmt.step()) {
                            final AlbonairEntity _item;
                            _item = new AlbonairEntity();
                            final int _tmpUid;
                            // Integer columns come back as a 64-bit long and are narrowed to int
                            // to fit the entity field.
                            _tmpUid = (int)(_stmt.getLong(_columnIndexOfUid));
                            _item.uid = _tmpUid;
                            // Text columns are checked with isNull first, so a stored NULL becomes
                            // a null field instead of going through getText.
                            if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
                                _item.contentTextTamil = null;
                            } else {
                                _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
                            }
                            final int _tmpNoOfOptions;
                            // Integer columns such as no_of_options and flow_no are read with no
                            // isNull check, unlike the text columns.
                            _tmpNoOfOptions = (int)(_stmt.getLong(_columnIndexOfNoOfOptions));
                            _item.noOfOptions = _tmpNoOfOptions;
                            if (_stmt.isNull(_columnIndexOfReaction)) {
                                _item.reaction = null;
                            } else {
                                _item.reaction = _stmt.getText(_columnIndexOfReaction);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextMalayalam)) {
                                _item.contentTextMalayalam = null;
                            } else {
                                _item.contentTextMalayalam = _stmt.getText(_columnIndexOfContentTextMalayalam);
                            }
                            if (_stmt.isNull(_columnIndexOfFuelSystem)) {
                                _item.fuelSystem = null;
                            } else {
                                _item.fuelSystem = _stmt.getText(_columnIndexOfFuelSystem);
                            }
                            final int _tmpFlowNo;
                            _tmpFlowNo = (int)(_stmt.getLong(_columnIndexOfFlowNo));
                            _item.flowNo = _tmpFlowNo;
                            if (_stmt.isNull(_columnIndexOfErrorCode)) {
                                _item.errorCode = null;
                            } else {
                                _item.errorCode = _stmt.getText(_columnIndexOfErrorCode);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextKannada)) {
                                _item.contentTextKannada = null;
                            } else {
                                _item.contentTextKannada = _stmt.getText(_columnIndexOfContentTextKannada);
                            }
                            if (_stmt.isNull(_columnIndexOfCheck)) {
                                _item.check = null;
                            } else {
                                _item.check = _stmt.getText(_columnIndexOfCheck);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextEnglish)) {
                                _item.contentTextEnglish = null;
                            } else {
                                _item.contentTextEnglish = _stmt.getText(_columnIndexOfContentTextEnglish);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextHindi)) {
                                _item.contentTextHindi = null;
                            } else {
                                _item.contentTextHindi = _stmt.getText(_columnIndexOfContentTextHindi);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextTelugu)) {
                                _item.contentTextTelugu = null;
                            } else {
                                _item.contentTextTelugu = _stmt.getText(_columnIndexOfContentTextTelugu);
                            }
                            if (_stmt.isNull(_columnIndexOfResultYes)) {
                                _item.resultYes = null;
                            } else {
                                _item.resultYes = _stmt.getText(_columnIndexOfResultYes);
                            }
                            if (_stmt.isNull(_columnIndexOfResultNo)) {
                                _item.resultNo = null;
                            } else {
                                _item.resultNo = _stmt.getText(_columnIndexOfResultNo);
                            }
                            if (_stmt.isNull(_columnIndexOfScreenContentImageHb)) {
                                _item.screenContentImageHb = null;
                            } else {
                                _item.screenContentImageHb = _stmt.getText(_columnIndexOfScreenContentImageHb);
                            }
                            // Each row gets its own new entity, so changing one item in the list
                            // does not affect the others or the table.
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // Runs on both the return and the exception path, so the statement is
                        // released before the block ends either way.
                        _stmt.close();
                    }
                });
    }

    @Override
    public void deleteAll() {
        // A write in a transaction, like insertAll; it returns null for the same reason.
        DBUtil.performBlocking(this.database, false, true,
                (_connection) -> {
                    // With no WHERE clause this removes every row; on an empty table it succeeds
                    // and changes nothing.
                    final String _sql = "delete FROM MhcvTAlbonairH64V";
                    final SQLiteStatement _stmt = (_connection.prepare(_sql));
                    try {
                        // A DELETE yields no result rows, so one step runs the whole statement,
                        // and its boolean result is ignored.
                        _stmt.step();
                    } finally {
                        _stmt.close();
                    }
                    return null;
                });
    }

    @Override
    public List findByErrorCode(String code) {
        // Same read-only mode and row mapping as getAll, filtered to rows whose error_code equals
        // code.
        return DBUtil.performBlocking(this.database, true, false,
                (_connection) -> {
                    final String _sql = "select * from MhcvTAlbonairH64V where error_code = ?";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // A null code binds NULL, and in SQL error_code = NULL is never true, so
                        // findByErrorCode(null) returns an empty list even when rows hold a null
                        // error_code. A code such as "E1" returns every row whose error_code is
                        // exactly that text.
                        if (code == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindText(_argIndex, code);
                        }
                        // Column positions are looked up after the argument is bound and before
                        // the first step, as in getAll.
                        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                        final int _columnIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                        final int _columnIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                        final int _columnIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                        final int _columnIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                        final int _columnIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                        final int _columnIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                        final int _columnIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                        final int _columnIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                        final List _result = new ArrayList();
                        // This loop repeats getAll's mapping line for line, so a change to how one
                        // column is read must be made in both places.
                        while (_stmt.step()) {
                            final AlbonairEntity _item;
                            _item = new AlbonairEntity();
                            final int _tmpUid;
                            _tmpUid = (int)(_stmt.getLong(_columnIndexOfUid));
                            _item.uid = _tmpUid;
                            if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
                                _item.contentTextTamil = null;
                            } else {
                                _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
                            }
                            final int _tmpNoOfOptions;
                            _tmpNoOfOptions = (int)(_stmt.getLong(_columnIndexOfNoOfOptions));
                            _item.noOfOptions = _tmpNoOfOptions;
                            if (_stmt.isNull(_columnIndexOfReaction)) {
                                _item.reaction = null;
                            } else {
                                _item.reaction = _stmt.getText(_columnIndexOfReaction);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextMalayalam)) {
                                _item.contentTextMalayalam = null;
                            } else {
                                _item.contentTextMalayalam = _stmt.getText(_columnIndexOfContentTextMalayalam);
                            }
                            if (_stmt.isNull(_columnIndexOfFuelSystem)) {
                                _item.fuelSystem = null;
                            } else {
                                _item.fuelSystem = _stmt.getText(_columnIndexOfFuelSystem);
                            }
                            final int _tmpFlowNo;
                            _tmpFlowNo = (int)(_stmt.getLong(_columnIndexOfFlowNo));
                            _item.flowNo = _tmpFlowNo;
                            if (_stmt.isNull(_columnIndexOfErrorCode)) {
                                _item.errorCode = null;
                            } else {
                                _item.errorCode = _stmt.getText(_columnIndexOfErrorCode);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextKannada)) {
                                _item.contentTextKannada = null;
                            } else {
                                _item.contentTextKannada = _stmt.getText(_columnIndexOfContentTextKannada);
                            }
                            if (_stmt.isNull(_columnIndexOfCheck)) {
                                _item.check = null;
                            } else {
                                _item.check = _stmt.getText(_columnIndexOfCheck);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextEnglish)) {
                                _item.contentTextEnglish = null;
                            } else {
                                _item.contentTextEnglish = _stmt.getText(_columnIndexOfContentTextEnglish);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextHindi)) {
                                _item.contentTextHindi = null;
                            } else {
                                _item.contentTextHindi = _stmt.getText(_columnIndexOfContentTextHindi);
                            }
                            if (_stmt.isNull(_columnIndexOfContentTextTelugu)) {
                                _item.contentTextTelugu = null;
                            } else {
                                _item.contentTextTelugu = _stmt.getText(_columnIndexOfContentTextTelugu);
                            }
                            if (_stmt.isNull(_columnIndexOfResultYes)) {
                                _item.resultYes = null;
                            } else {
                                _item.resultYes = _stmt.getText(_columnIndexOfResultYes);
                            }
                            if (_stmt.isNull(_columnIndexOfResultNo)) {
                                _item.resultNo = null;
                            } else {
                                _item.resultNo = _stmt.getText(_columnIndexOfResultNo);
                            }
                            if (_stmt.isNull(_columnIndexOfScreenContentImageHb)) {
                                _item.screenContentImageHb = null;
                            } else {
                                _item.screenContentImageHb = _stmt.getText(_columnIndexOfScreenContentImageHb);
                            }
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                });
    }

    @Override
    public List getErrorCodes() {
        // Returns one string per row, keeping nulls and duplicates: rows with codes A, A and null
        // give [A, A, null]. There is no ORDER BY, so the order is whatever SQLite returns.
        return DBUtil.performBlocking(this.database, true, false,
                (_connection) -> {
                    final String _sql = "SELECT error_code FROM MhcvTAlbonairH64V";
                    final SQLiteStatement _stmt = (_connection.prepare(_sql));
                    try {
                        final List _result = new ArrayList();
                        while (_stmt.step()) {
                            final String _item;
                            // The query selects a single column, so it is always at index 0 and no
                            // name lookup is needed.
                            if (_stmt.isNull(0)) {
                                _item = null;
                            } else {
                                _item = _stmt.getText(0);
                            }
                            // Null entries are added as they are, so callers must expect nulls in
                            // the returned list.
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                });
    }

    /**
     * Static helper that does no database work: it returns the shared immutable empty list from
     * Collections, and trying to add to it throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
