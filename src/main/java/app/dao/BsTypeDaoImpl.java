/*
 * Reads and writes rows of the MhcvBSType table for the AuxDaoB interface, mapping each row to a
 * BsTypeEntry with sixteen columns in the same statement pattern as the LcvTP15BoschBS4 DAO. The
 * constructor builds one insert adapter whose SQL and binder share a fixed parameter order, while
 * queries look columns up by name and copy them into new entries row by row. Database work goes
 * through DBUtil.performBlocking on the stored RoomDatabase, with writes inside a transaction and
 * queries read-only. No prepared statement is kept between calls: each one is opened and closed
 * within the block that uses it.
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
 * Implements AuxDaoB over the MhcvBSType table. An instance is tied to the RoomDatabase given at
 * construction, and each DAO call blocks the calling thread until its database work finishes.
 */
public final class BsTypeDaoImpl implements AuxDaoB {
    /**
     * Database that every performBlocking call in this class runs against. It is set once in the
     * constructor and never reassigned.
     */
    private final RoomDatabase database;
    /**
     * Insert adapter created once per DAO instance and reused by each insertAll call. It is typed
     * raw here, and its BsTypeEntry type comes from the anonymous subclass below.
     */
    private final EntityInsertAdapter __insertionAdapterOfBsType;

    /**
     * Stores the database and prepares the insert adapter. No SQL runs until one of the DAO
     * methods is called.
     */
    public BsTypeDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfBsType = new EntityInsertAdapter<BsTypeEntry>() {
            @Override
            protected String createQuery() {
                // The column list and the sixteen placeholders line up one to one. The first value
                // passes through nullif, so uid 0 is stored as NULL and uid 12 is stored as 12. OR
                // ABORT makes a constraint conflict fail this statement instead of overwriting the
                // existing row.
                return "INSERT OR ABORT INTO `MhcvBSType` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies the entity's fields into parameters 1 to 16 in exactly the order of the
            // column list in createQuery. Each String field that is null becomes SQL NULL, and the
            // three int fields are bound as longs without a null check.
            @Override
            protected void bind(final SQLiteStatement statement, final BsTypeEntry entity) {
                // This value becomes NULL in the table when it is 0 because of the nullif around
                // parameter 1.
                statement.bindLong(1, entity.uid);
                if (entity.contentTextTamil == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.contentTextTamil);
                }
                // noOfOptions and, at index 7, flowNo are ints, so an unset field writes 0 rather
                // than NULL.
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
                // flowNo goes to parameter 7, which matches the seventh column, flow_no, in the
                // insert list.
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
     * Gives callers the shared immutable Collections.EMPTY_LIST as a raw List. Modifying it throws
     * UnsupportedOperationException, and calling it does no database work.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Writes all given entries in one performBlocking call with read-only off and a transaction
     * on. A nonzero uid that is already present aborts the statement with an error, and an empty
     * array writes nothing.
     */
    @Override
    public void insertAll(final BsTypeEntry... bsType) {
        DBUtil.performBlocking(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
            @Override
            public Unit invoke(SQLiteConnection __db) {
                // The full varargs array goes to the adapter in one call, so all entries share the
                // connection and transaction of this block.
                __insertionAdapterOfBsType.insert(__db, bsType);
                // The return value of performBlocking is discarded by insertAll, so null is enough
                // here.
                return null;
            }
        });
    }

    @Override
    public void deleteAll() {
        // Deletes every row of MhcvBSType inside a write transaction. Running it on an empty table
        // leaves the table unchanged.
        DBUtil.performBlocking(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
            @Override
            public Unit invoke(SQLiteConnection _connection) {
                final SQLiteStatement _stmt = _connection.prepare("delete FROM MhcvBSType");
                try {
                    // One step executes the DELETE fully, because it yields no rows to iterate.
                    _stmt.step();
                } finally {
                    // The statement is released here even if step throws, before performBlocking
                    // ends the transaction.
                    _stmt.close();
                }
                return null;
            }
        });
    }

    @Override
    public List<BsTypeEntry> findByErrorCode(final String errorCode) {
        // Matches rows by exact error_code equality and returns them in step order, since there is
        // no ORDER BY. A null argument binds SQL NULL, and because error_code = NULL is never true
        // in SQL, it yields an empty list rather than the rows with NULL codes.
        final String _sql = "select * from MhcvBSType where error_code = ?";
        // Read-only and without a transaction, as with the other queries in this class.
        return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<BsTypeEntry>>() {
            @Override
            public List<BsTypeEntry> invoke(SQLiteConnection _connection) {
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    // There is only one placeholder, and SQLite numbers parameters from 1.
                    int _argIndex = 1;
                    if (errorCode == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, errorCode);
                    }
                    // Column positions are resolved by name once, before the loop, and then reused
                    // for every row. Under SELECT * they follow the table's column order rather
                    // than the insert statement's order.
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
                    // A fresh ArrayList is created per call. With no matching rows it is returned
                    // empty, never null.
                    final List<BsTypeEntry> _result = new ArrayList<BsTypeEntry>();
                    // The loop ends when step returns false after the last row, or immediately if
                    // no row matches.
                    while (_stmt.step()) {
                        final BsTypeEntry _item;
                        _item = new BsTypeEntry();
                        final int _tmpUid;
                        // getLong followed by the int cast keeps only the low 32 bits, so a stored
                        // 4294967297 arrives as 1.
                        _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
                        _item.uid = _tmpUid;
                        if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                            _item.contentTextTamil = null;
                        } else {
                            _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                        }
                        final int _tmpNoOfOptions;
                        // No isNull check is made for this column or flow_no, so a NULL there
                        // reads back as 0.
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
                        // A NULL error_code is mapped back to a null field, mirroring how bind
                        // writes a null errorCode.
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
                        // Every row produces a separate BsTypeEntry, so changing one returned
                        // entry does not affect the others.
                        _result.add(_item);
                    }
                    // The result is fully built before the statement is closed in finally, so the
                    // caller can use it afterwards.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        });
    }

    @Override
    public List<BsTypeEntry> findAll() {
        // Runs the same mapping as findByErrorCode with no WHERE clause and no parameters,
        // returning every row or an empty list for an empty table.
        final String _sql = "SELECT * FROM MhcvBSType";
        return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<BsTypeEntry>>() {
            @Override
            public List<BsTypeEntry> invoke(SQLiteConnection _connection) {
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
                    final List<BsTypeEntry> _result = new ArrayList<BsTypeEntry>();
                    // This per-row mapping duplicates the one in findByErrorCode. Adding or
                    // renaming a column means updating both loops, the index lookups and bind
                    // together.
                    while (_stmt.step()) {
                        final BsTypeEntry _item;
                        _item = new BsTypeEntry();
                        final int _tmpUid;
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
                    // The list belongs to the caller and can be modified, unlike the list returned
                    // by emptyList.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        });
    }

    @Override
    public List<String> findErrorCodes() {
        // Fetches only the error_code column, one element per row, so duplicates and NULL codes
        // all appear, in step order.
        final String _sql = "SELECT error_code FROM MhcvBSType";
        return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<String>>() {
            @Override
            public List<String> invoke(SQLiteConnection _connection) {
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    final List<String> _result = new ArrayList<String>();
                    while (_stmt.step()) {
                        final String _item;
                        // Position 0 is the only column in this result. NULL is kept as a Java
                        // null, so three rows holding "B", NULL and "B" give ["B", null, "B"].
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
