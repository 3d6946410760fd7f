/*
 * Stores and reads rows of the LcvTP15BoschBS4 table for the AuxDaoA interface, mapping each row
 * to a BoschBs4Entry with sixteen columns. Writes go through one insert adapter built in the
 * constructor, whose SQL text and binder must agree on column order. Reads prepare a statement,
 * look up column indexes by name once, then step through the rows and build a fresh entry for each
 * one. The insert, delete and query methods hand their work to DBUtil.performBlocking on the
 * stored RoomDatabase: inserts and deletes run as write transactions, and queries run read-only
 * without one. Query results come back as new ArrayList instances that the caller owns.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * DAO for the LcvTP15BoschBS4 table. Every method runs through DBUtil.performBlocking, and each statement
 * it prepares is closed in a finally block, so a failed step or a bad column index still releases
 * the statement.
 */
public final class BoschBs4DaoImpl implements AuxDaoA {
    /**
     * Handle passed to every performBlocking call. It is fixed at construction, so one instance
     * always works against the same database.
     */
    private final RoomDatabase database;
    /**
     * Holds the insert SQL and the field binder for BoschBs4Entry. It is declared as a raw
     * EntityInsertAdapter, so the element type is fixed only where the anonymous subclass is
     * created in the constructor.
     */
    private final EntityInsertAdapter __insertionAdapterOfBSBosch;

    /**
     * Builds the insert adapter once, so each insertAll call reuses the same SQL text and binding
     * logic instead of creating them again.
     */
    public BoschBs4DaoImpl(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfBSBosch = new EntityInsertAdapter<BoschBs4Entry>() {
            @Override
            protected String createQuery() {
                // Sixteen placeholders follow the column list in order. nullif(?, 0) turns a uid
                // of 0 into SQL NULL, while any other uid, such as 7, is written as given. OR
                // ABORT means a constraint conflict stops this statement with an error rather than
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `LcvTP15BoschBS4` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity to parameters 1 to 16, which must match the column order in
            // createQuery. Moving a column there without moving its bind here would write values
            // into the wrong columns. The int fields uid, noOfOptions and flowNo go through
            // bindLong and have no null branch. Each String field binds SQL NULL when it is null
            // and calls bindText otherwise.
            @Override
            protected void bind(final SQLiteStatement statement, final BoschBs4Entry entity) {
                // Index 1 is the argument of nullif, so a uid of 0 reaches the table as NULL
                // rather than 0.
                statement.bindLong(1, entity.uid);
                if (entity.contentTextTamil == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.contentTextTamil);
                }
                // noOfOptions here and flowNo at index 7 are primitives, so they are written
                // directly and a Java default of 0 is stored as 0.
                statement.bindLong(3, entity.noOfOptions);
                if (entity.reaction == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.reaction);
                }
                if (entity.contentTextMalayalam == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.contentTextMalayalam);
                }
                if (entity.fuelSystem == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.fuelSystem);
                }
                statement.bindLong(7, entity.flowNo);
                if (entity.errorCode == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.errorCode);
                }
                if (entity.contentTextKannada == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.contentTextKannada);
                }
                if (entity.check == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.check);
                }
                if (entity.contentTextEnglish == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.contentTextEnglish);
                }
                if (entity.contentTextHindi == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.contentTextHindi);
                }
                if (entity.contentTextTelugu == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.contentTextTelugu);
                }
                if (entity.resultYes == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.resultYes);
                }
                if (entity.resultNo == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.resultNo);
                }
                if (entity.screenContentImageHb == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.screenContentImageHb);
                }
            }
        };
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST as a raw List, so adding or removing an
     * element throws UnsupportedOperationException. It touches neither the database nor this
     * instance.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Inserts all given entries in one write call to DBUtil.performBlocking. Going by the arguments, false
     * marks the call as not read-only and true asks for a transaction. A duplicate nonzero uid
     * aborts the statement, and under that transaction the whole batch may roll back. An empty
     * array inserts nothing.
     */
    @Override
    public void insertAll(final BoschBs4Entry... bsType) {
        // The block receives the connection that performBlocking supplies and passes the whole
        // varargs array to the adapter in a single call, inside the one transaction.
        DBUtil.performBlocking(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
            @Override
            public Unit invoke(SQLiteConnection __db) {
                __insertionAdapterOfBSBosch.insert(__db, bsType);
                // insertAll ignores what performBlocking returns, so returning null here has no
                // effect on callers.
                return null;
            }
        });
    }

    @Override
    public void deleteAll() {
        // Removes every row of LcvTP15BoschBS4, because the statement has no WHERE clause, and it
        // runs inside a write transaction. On an empty table it changes nothing and does not fail.
        DBUtil.performBlocking(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
            @Override
            public Unit invoke(SQLiteConnection _connection) {
                final SQLiteStatement _stmt = _connection.prepare("delete FROM LcvTP15BoschBS4");
                try {
                    // A DELETE produces no result rows, so a single step runs it to completion and
                    // its boolean result is not needed.
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return null;
            }
        });
    }

    @Override
    public List<BoschBs4Entry> findByErrorCode(final String errorCode) {
        // Returns every row whose error_code equals the argument, in the order SQLite steps them
        // because the query has no ORDER BY. No match gives an empty list, not null. A null
        // argument is bound as SQL NULL, and error_code = NULL is never true in SQL, so null
        // returns an empty list even when some rows have a NULL error_code.
        final String _sql = "select * from LcvTP15BoschBS4 where error_code = ?";
        // The flags true and false run this query read-only and without a transaction, unlike the
        // insert and delete calls above.
        return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<BoschBs4Entry>>() {
            @Override
            public List<BoschBs4Entry> invoke(SQLiteConnection _connection) {
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    // SQLite parameter indexes start at 1, and this query has only this one
                    // placeholder.
                    int _argIndex = 1;
                    if (errorCode == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, errorCode);
                    }
                    // Indexes are looked up by name once, before stepping, so each row reuses
                    // them. With SELECT * the positions come from the table's own column order,
                    // not from the bind order in createQuery.
                    final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndex(_stmt, "uid");
                    final int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_tamil");
                    final int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndex(_stmt, "no_of_options");
                    final int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndex(_stmt, "reaction");
                    final int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_malayalam");
                    final int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndex(_stmt, "fuel_system");
                    final int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndex(_stmt, "flow_no");
                    final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndex(_stmt, "error_code");
                    final int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_kannada");
                    final int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndex(_stmt, "check");
                    final int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_english");
                    final int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_hindi");
                    final int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_telugu");
                    final int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndex(_stmt, "result_yes");
                    final int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndex(_stmt, "result_no");
                    final int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndex(_stmt, "screen_content_image_hb");
                    // A new list is made for each call, and rows are appended in the order step
                    // returns them.
                    final List<BoschBs4Entry> _result = new ArrayList<BoschBs4Entry>();
                    // step returns true while a row is available and false after the last one, so
                    // zero matches skips the loop and the empty list is returned.
                    while (_stmt.step()) {
                        final BoschBs4Entry _item;
                        _item = new BoschBs4Entry();
                        final int _tmpUid;
                        // The column is read as a long and narrowed to int. A value beyond the int
                        // range wraps, so 2147483648 becomes -2147483648.
                        _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
                        _item.uid = _tmpUid;
                        // isNull is checked before getText so that SQL NULL becomes a Java null,
                        // matching how bind() writes null fields.
                        if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                            _item.contentTextTamil = null;
                        } else {
                            _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                        }
                        final int _tmpNoOfOptions;
                        // noOfOptions and flowNo are read without an isNull check, so a NULL in
                        // either column arrives as 0 from getLong.
                        _tmpNoOfOptions = (int) (_stmt.getLong(_cursorIndexOfNoOfOptions));
                        _item.noOfOptions = _tmpNoOfOptions;
                        if (_stmt.isNull(_cursorIndexOfReaction)) {
                            _item.reaction = null;
                        } else {
                            _item.reaction = _stmt.getText(_cursorIndexOfReaction);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextMalayalam)) {
                            _item.contentTextMalayalam = null;
                        } else {
                            _item.contentTextMalayalam = _stmt.getText(_cursorIndexOfContentTextMalayalam);
                        }
                        if (_stmt.isNull(_cursorIndexOfFuelSystem)) {
                            _item.fuelSystem = null;
                        } else {
                            _item.fuelSystem = _stmt.getText(_cursorIndexOfFuelSystem);
                        }
                        final int _tmpFlowNo;
                        _tmpFlowNo = (int) (_stmt.getLong(_cursorIndexOfFlowNo));
                        _item.flowNo = _tmpFlowNo;
                        // error_code is read back like the other text columns, so a stored NULL
                        // gives a null errorCode in the entry.
                        if (_stmt.isNull(_cursorIndexOfErrorCode)) {
                            _item.errorCode = null;
                        } else {
                            _item.errorCode = _stmt.getText(_cursorIndexOfErrorCode);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextKannada)) {
                            _item.contentTextKannada = null;
                        } else {
                            _item.contentTextKannada = _stmt.getText(_cursorIndexOfContentTextKannada);
                        }
                        if (_stmt.isNull(_cursorIndexOfCheck)) {
                            _item.check = null;
                        } else {
                            _item.check = _stmt.getText(_cursorIndexOfCheck);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextEnglish)) {
                            _item.contentTextEnglish = null;
                        } else {
                            _item.contentTextEnglish = _stmt.getText(_cursorIndexOfContentTextEnglish);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextHindi)) {
                            _item.contentTextHindi = null;
                        } else {
                            _item.contentTextHindi = _stmt.getText(_cursorIndexOfContentTextHindi);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextTelugu)) {
                            _item.contentTextTelugu = null;
                        } else {
                            _item.contentTextTelugu = _stmt.getText(_cursorIndexOfContentTextTelugu);
                        }
                        if (_stmt.isNull(_cursorIndexOfResultYes)) {
                            _item.resultYes = null;
                        } else {
                            _item.resultYes = _stmt.getText(_cursorIndexOfResultYes);
                        }
                        if (_stmt.isNull(_cursorIndexOfResultNo)) {
                            _item.resultNo = null;
                        } else {
                            _item.resultNo = _stmt.getText(_cursorIndexOfResultNo);
                        }
                        if (_stmt.isNull(_cursorIndexOfScreenContentImageHb)) {
                            _item.screenContentImageHb = null;
                        } else {
                            _item.screenContentImageHb = _stmt.getText(_cursorIndexOfScreenContentImageHb);
                        }
                        // Each row gets its own entry object, so the returned entries share no
                        // state with one another or with the statement.
                        _result.add(_item);
                    }
                    // The list is complete before the finally block closes the statement, so it
                    // stays usable after the connection is released.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        });
    }

    @Override
    public List<BoschBs4Entry> findAll() {
        // Uses the same row mapping as findByErrorCode, but with no filter and no bound parameter,
        // so it returns every row. An empty table gives an empty list.
        final String _sql = "SELECT * FROM LcvTP15BoschBS4";
        return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<BoschBs4Entry>>() {
            @Override
            public List<BoschBs4Entry> invoke(SQLiteConnection _connection) {
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndex(_stmt, "uid");
                    final int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_tamil");
                    final int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndex(_stmt, "no_of_options");
                    final int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndex(_stmt, "reaction");
                    final int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_malayalam");
                    final int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndex(_stmt, "fuel_system");
                    final int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndex(_stmt, "flow_no");
                    final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndex(_stmt, "error_code");
                    final int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_kannada");
                    final int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndex(_stmt, "check");
                    final int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_english");
                    final int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_hindi");
                    final int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_telugu");
                    final int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndex(_stmt, "result_yes");
                    final int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndex(_stmt, "result_no");
                    final int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndex(_stmt, "screen_content_image_hb");
                    final List<BoschBs4Entry> _result = new ArrayList<BoschBs4Entry>();
                    // Builds one BoschBs4Entry per row exactly as findByErrorCode does. A change
                    // to the entry's columns has to be mirrored in both loops and in bind.
                    while (_stmt.step()) {
                        final BoschBs4Entry _item;
                        _item = new BoschBs4Entry();
                        final int _tmpUid;
                        // The same int narrowing applies as in findByErrorCode, so uid,
                        // noOfOptions and flowNo above int range wrap.
                        _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
                        _item.uid = _tmpUid;
                        if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                            _item.contentTextTamil = null;
                        } else {
                            _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                        }
                        final int _tmpNoOfOptions;
                        _tmpNoOfOptions = (int) (_stmt.getLong(_cursorIndexOfNoOfOptions));
                        _item.noOfOptions = _tmpNoOfOptions;
                        if (_stmt.isNull(_cursorIndexOfReaction)) {
                            _item.reaction = null;
                        } else {
                            _item.reaction = _stmt.getText(_cursorIndexOfReaction);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextMalayalam)) {
                            _item.contentTextMalayalam = null;
                        } else {
                            _item.contentTextMalayalam = _stmt.getText(_cursorIndexOfContentTextMalayalam);
                        }
                        if (_stmt.isNull(_cursorIndexOfFuelSystem)) {
                            _item.fuelSystem = null;
                        } else {
                            _item.fuelSystem = _stmt.getText(_cursorIndexOfFuelSystem);
                        }
                        final int _tmpFlowNo;
                        _tmpFlowNo = (int) (_stmt.getLong(_cursorIndexOfFlowNo));
                        _item.flowNo = _tmpFlowNo;
                        if (_stmt.isNull(_cursorIndexOfErrorCode)) {
                            _item.errorCode = null;
                        } else {
                            _item.errorCode = _stmt.getText(_cursorIndexOfErrorCode);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextKannada)) {
                            _item.contentTextKannada = null;
                        } else {
                            _item.contentTextKannada = _stmt.getText(_cursorIndexOfContentTextKannada);
                        }
                        if (_stmt.isNull(_cursorIndexOfCheck)) {
                            _item.check = null;
                        } else {
                            _item.check = _stmt.getText(_cursorIndexOfCheck);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextEnglish)) {
                            _item.contentTextEnglish = null;
                        } else {
                            _item.contentTextEnglish = _stmt.getText(_cursorIndexOfContentTextEnglish);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextHindi)) {
                            _item.contentTextHindi = null;
                        } else {
                            _item.contentTextHindi = _stmt.getText(_cursorIndexOfContentTextHindi);
                        }
                        if (_stmt.isNull(_cursorIndexOfContentTextTelugu)) {
                            _item.contentTextTelugu = null;
                        } else {
                            _item.contentTextTelugu = _stmt.getText(_cursorIndexOfContentTextTelugu);
                        }
                        if (_stmt.isNull(_cursorIndexOfResultYes)) {
                            _item.resultYes = null;
                        } else {
                            _item.resultYes = _stmt.getText(_cursorIndexOfResultYes);
                        }
                        if (_stmt.isNull(_cursorIndexOfResultNo)) {
                            _item.resultNo = null;
                        } else {
                            _item.resultNo = _stmt.getText(_cursorIndexOfResultNo);
                        }
                        if (_stmt.isNull(_cursorIndexOfScreenContentImageHb)) {
                            _item.screenContentImageHb = null;
                        } else {
                            _item.screenContentImageHb = _stmt.getText(_cursorIndexOfScreenContentImageHb);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        });
    }

    @Override
    public List<String> findErrorCodes() {
        // Selects only error_code, so the result holds one element per row in step order,
        // duplicates included. For example, three rows holding "A", "A" and NULL give ["A", "A",
        // null].
        final String _sql = "SELECT error_code FROM LcvTP15BoschBS4";
        return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<String>>() {
            @Override
            public List<String> invoke(SQLiteConnection _connection) {
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    final List<String> _result = new ArrayList<String>();
                    while (_stmt.step()) {
                        final String _item;
                        // Index 0 is the single selected column. A NULL error_code is added as a
                        // Java null rather than skipped, so the list size always equals the row
                        // count.
                        if (_stmt.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _stmt.getText(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        });
    }
}
