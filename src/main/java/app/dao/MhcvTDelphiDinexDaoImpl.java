/*
 * Reads and writes the MhcvTDelphiDinex table as MhcvTDelphiDinexRow objects. The constructor
 * keeps the database handle and builds an insert adapter whose SQL sets sixteen parameter
 * positions that its bind method fills; insert passes the whole array to it. deleteAll,
 * getByErrorCode, getAll and getErrorCodes each prepare one statement inside
 * DBUtil.performBlocking and close it in a finally block, so an exception while stepping or
 * reading still releases it. Writes run with the read-only flag off and a transaction requested,
 * reads read-only without one. Both fields are final and set once, so the methods need no call
 * order.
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

public final class MhcvTDelphiDinexDaoImpl implements ProcedureDao {

    /**
     * The single database every method runs against; being final, it is fixed once in the
     * constructor.
     */
    private final RoomDatabase database;

    /**
     * Holds the insert SQL and the row-to-parameter binding; created in the constructor, so every
     * insert call reuses the same adapter.
     */
    private final EntityInsertAdapter insertionAdapter;

    public MhcvTDelphiDinexDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertAdapter() {

            @Override
            protected String createQuery() {
                // Parameters are positional in this column list's order: uid 1, no_of_options 3,
                // flow_no 7, error_code 8, screen_content_image_hb 16. nullif(?, 0) gives NULL
                // when the bound uid is 0 and the bound value otherwise. With OR ABORT, a row that
                // breaks a constraint makes the statement fail with an error rather than being
                // replaced or ignored.
                return "INSERT OR ABORT INTO `MhcvTDelphiDinex` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, Object value) {
                // Elements arrive as Object; one that is not a MhcvTDelphiDinexRow fails this cast
                // with ClassCastException and none of its fields are bound.
                bindEntity(stmt, (MhcvTDelphiDinexRow)(value));
            }


            // Writes the sixteen fields into positions 1 to 16. uid, noOfOptions and flowNo are
            // bound with bindLong unconditionally; each String field is checked, null becomes
            // bindNull and any other value, an empty string included, is bound as text.
            protected void bindEntity(SQLiteStatement stmt, MhcvTDelphiDinexRow value) {
                // Example: a uid of 12 is stored as 12, while a uid of 0 passes through nullif and
                // is stored as NULL.
                stmt.bindLong(1, value.uid);
                if (value.contentTextTamil == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, value.contentTextTamil);
                }
                stmt.bindLong(3, value.noOfOptions);
                if (value.reaction == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, value.reaction);
                }
                if (value.contentTextMalayalam == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindText(5, value.contentTextMalayalam);
                }
                if (value.fuelSystem == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindText(6, value.fuelSystem);
                }
                // Position 7 must stay in step with flow_no's place in createQuery; a mismatch
                // would store values in neighbouring columns.
                stmt.bindLong(7, value.flowNo);
                if (value.errorCode == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, value.errorCode);
                }
                if (value.contentTextKannada == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindText(9, value.contentTextKannada);
                }
                if (value.check == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindText(10, value.check);
                }
                if (value.contentTextEnglish == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindText(11, value.contentTextEnglish);
                }
                if (value.contentTextHindi == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindText(12, value.contentTextHindi);
                }
                if (value.contentTextTelugu == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindText(13, value.contentTextTelugu);
                }
                if (value.resultYes == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindText(14, value.resultYes);
                }
                if (value.resultNo == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindText(15, value.resultNo);
                }
                if (value.screenContentImageHb == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindText(16, value.screenContentImageHb);
                }
            }
        };
    }

    /**
     * Inserts all given rows in one DBUtil.performBlocking call with the write flags set. An empty array writes
     * nothing.
     */
    @Override
    public void insert(final MhcvTDelphiDinexRow... datas) {
        // The false and true passed here are the read-only and in-transaction flags, so writing is
        // allowed and every row of one call is inserted within one transaction.
        DBUtil.performBlocking(database, false, true, (__db) -> {
            // The adapter walks the array in order, binding and running the statement once per
            // element; the null return satisfies performBlocking, which needs a value.
            insertionAdapter.insert(__db, datas);
            return null;
        });
    }

    /**
     * Deletes every row of the table, since the statement has no WHERE clause. A single step with
     * step() runs it.
     */
    @Override
    public void deleteAll() {
        // Runs with the same write flags as insert, so the delete gets a transaction of its own.
        DBUtil.performBlocking(database, false, true, (__db) -> {
            final String _sql = "delete FROM MhcvTDelphiDinex";
            final SQLiteStatement _stmt = __db.prepare(_sql);
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    /**
     * Read-only with no transaction: returns every row whose error_code matches the argument
     * exactly, as a new list, empty when nothing matches.
     */
    @Override
    public List<MhcvTDelphiDinexRow> getByErrorCode(final String errorCode) {
        return DBUtil.performBlocking(database, true, false, (__db) -> {
            final String _sql = "select * from MhcvTDelphiDinex where error_code = ?";
            final SQLiteStatement _stmt = __db.prepare(_sql);
            try {
                // Index 1 is the single ? in the WHERE clause.
                int _argIndex = 1;
                // Passing null binds SQL NULL; error_code = NULL evaluates to NULL rather than
                // true, so no row matches and the list comes back empty.
                if (errorCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, errorCode);
                }
                // Column positions are found by name once per call, before stepping, so the reads
                // below do not rely on the column order of select *; getColumnIndexOrThrow throws
                // if any named column is missing from the result.
                final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                final int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                final int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                final int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                final int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                final int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                final int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                final int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                final int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                final int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                final int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                final int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                final int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                final int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                final int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                // Receives one new object per row stepped; left empty when the first step()
                // returns false.
                final List<MhcvTDelphiDinexRow> _result = new ArrayList<MhcvTDelphiDinexRow>();
                while (_stmt.step()) {
                    final MhcvTDelphiDinexRow _item;
                    _item = new MhcvTDelphiDinexRow();
                    // The long is narrowed to int, keeping only the low 32 bits: a stored
                    // 4294967298 would read back as 2, while any value inside the int range is
                    // unchanged.
                    _item.uid = (int) (_stmt.getLong(_cursorIndexOfUid));
                    // isNull is checked before getText so that a NULL column leaves the field as
                    // null.
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    // Like uid and flowNo, narrowed to int with no isNull check.
                    _item.noOfOptions = (int) (_stmt.getLong(_cursorIndexOfNoOfOptions));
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
                    _item.flowNo = (int) (_stmt.getLong(_cursorIndexOfFlowNo));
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
                // Order is whatever step() yields; with no ORDER BY in the SQL, no sort order is
                // set.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Maps rows exactly as getByErrorCode does, but selects the whole table with nothing bound; an
     * empty table gives an empty list.
     */
    @Override
    public List<MhcvTDelphiDinexRow> getAll() {
        return DBUtil.performBlocking(database, true, false, (__db) -> {
            final String _sql = "SELECT * FROM MhcvTDelphiDinex";
            final SQLiteStatement _stmt = __db.prepare(_sql);
            try {
                final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                final int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                final int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                final int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                final int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                final int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                final int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                final int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                final int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                final int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                final int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                final int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                final int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                final int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                final int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                // Never null: starts empty and grows by one object per row.
                final List<MhcvTDelphiDinexRow> _result = new ArrayList<MhcvTDelphiDinexRow>();
                while (_stmt.step()) {
                    final MhcvTDelphiDinexRow _item;
                    _item = new MhcvTDelphiDinexRow();
                    // Same int narrowing as in getByErrorCode: only the low 32 bits of the stored
                    // uid are kept.
                    _item.uid = (int) (_stmt.getLong(_cursorIndexOfUid));
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    _item.noOfOptions = (int) (_stmt.getLong(_cursorIndexOfNoOfOptions));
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
                    _item.flowNo = (int) (_stmt.getLong(_cursorIndexOfFlowNo));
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
        });
    }

    /**
     * Collects error_code from each row into a list as long as the table: a repeated code appears
     * once per row holding it and a NULL code appears as a null entry.
     */
    @Override
    public List<String> getErrorCodes() {
        return DBUtil.performBlocking(database, true, false, (__db) -> {
            final String _sql = "SELECT error_code FROM MhcvTDelphiDinex";
            final SQLiteStatement _stmt = __db.prepare(_sql);
            try {
                final List<String> _result = new ArrayList<String>();
                while (_stmt.step()) {
                    final String _item;
                    // Position 0 is read directly because error_code is the only selected column.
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
        });
    }

    /**
     * Returns Collections.emptyList, a shared immutable list; adding to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
