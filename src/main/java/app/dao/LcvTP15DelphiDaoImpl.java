/*
 * Reads and writes the LcvTP15Delphi table as LcvTP15DelphiRow objects. The constructor builds one
 * insert adapter whose SQL fixes sixteen parameter positions and whose bind method fills them;
 * insert passes the whole varargs array to that adapter. deleteAll, getByErrorCode, getAll and
 * getErrorCodes each prepare a single statement. The three queries resolve column positions and
 * copy each result row into a new object or string. Writes run with Room's read-only flag off and
 * a transaction requested, reads the other way round. The database handle and the adapter are
 * final and set once in the constructor, so the methods can be called in any order.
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

/**
 * Data access for the LcvTP15Delphi table, where every read and write runs through DBUtil.performBlocking on the
 * shared database handle and each statement is closed in a finally block, so a failing step never
 * leaves a statement open.
 */
public final class LcvTP15DelphiDaoImpl implements ManualDao {

    /**
     * The handle given to the constructor and passed to every DBUtil.performBlocking call; all
     * five table operations run against it.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every insert call; it pairs the INSERT text from
     * createQuery with the per-row binding in bind.
     */
    private final EntityInsertAdapter insertionAdapter;

    /**
     * Only stores the handle and builds the adapter; no statement is prepared and the database is
     * not touched until one of the DAO methods runs.
     */
    public LcvTP15DelphiDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertAdapter() {

            @Override
            protected String createQuery() {
                // The column list fixes the parameter positions bindEntity must use: uid is 1,
                // flow_no 7, error_code 8, screen_content_image_hb 16. nullif(?, 0) yields NULL
                // when the bound uid is 0 and the bound value otherwise. OR ABORT makes a row that
                // breaks a constraint fail the statement with an error instead of replacing or
                // skipping it.
                return "INSERT OR ABORT INTO `LcvTP15Delphi` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, Object value) {
                // The adapter hands each element over as Object; an element of any other class
                // fails this cast with ClassCastException before anything is bound.
                bindEntity(stmt, (LcvTP15DelphiRow)(value));
            }


            // Binds positions 1 to 16 in the order of createQuery. uid, noOfOptions and flowNo go
            // through bindLong with no null check; each String field binds SQL NULL when it is
            // null and its text otherwise, so only a null field, not an empty string, is stored as
            // NULL.
            protected void bindEntity(SQLiteStatement stmt, LcvTP15DelphiRow value) {
                // Position 1 feeds nullif in the SQL, so a uid of 5 is stored as 5 while a uid of
                // 0 is stored as NULL.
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
                // flow_no is the seventh listed column, hence position 7; moving a column in
                // createQuery without moving these indexes would write values into the wrong
                // columns.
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
     * All rows passed in are inserted inside one call to DBUtil.performBlocking with the write flags set. An empty
     * array inserts nothing.
     */
    @Override
    public void insert(final LcvTP15DelphiRow... datas) {
        // The false and true are Room's read-only and in-transaction flags: the block is allowed
        // to write, and the inserts of all rows from one call share one transaction.
        DBUtil.performBlocking(database, false, true, (__db) -> {
            // The adapter binds and runs its statement once per array element, in array order; the
            // lambda returns null only because performBlocking expects a result value.
            insertionAdapter.insert(__db, datas);
            return null;
        });
    }

    /**
     * Removes every row of the table, since the statement has no WHERE clause. Stepping the
     * statement once with step() is enough to run it.
     */
    @Override
    public void deleteAll() {
        // Uses the same write flags as insert, so the delete runs inside a transaction of its own.
        DBUtil.performBlocking(database, false, true, (__db) -> {
            final String _sql = "delete FROM LcvTP15Delphi";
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
     * Runs read-only with no transaction and returns every row whose error_code equals the
     * argument, as a new list that is empty when nothing matches.
     */
    @Override
    public List<LcvTP15DelphiRow> getByErrorCode(final String errorCode) {
        return DBUtil.performBlocking(database, true, false, (__db) -> {
            final String _sql = "select * from LcvTP15Delphi where error_code = ?";
            final SQLiteStatement _stmt = __db.prepare(_sql);
            try {
                // Position 1 is the single ? placeholder in the WHERE clause.
                int _argIndex = 1;
                // A null argument is bound as SQL NULL, and error_code = NULL is never true in
                // SQL, so getByErrorCode(null) returns an empty list even when rows hold a NULL
                // error_code.
                if (errorCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, errorCode);
                }
                // Positions are resolved by column name once, before the first step, so the reads
                // below do not depend on the order in which select * returns columns;
                // getColumnIndexOrThrow throws if a named column is absent.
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
                // Gets one new object per result row; stays empty when the first step() returns
                // false.
                final List<LcvTP15DelphiRow> _result = new ArrayList<LcvTP15DelphiRow>();
                // Each call to step() moves to the next result row and returns false once the rows run
                // out.
                while (_stmt.step()) {
                    final LcvTP15DelphiRow _item;
                    _item = new LcvTP15DelphiRow();
                    // getLong reads 64 bits and the cast keeps the low 32, so a stored uid of
                    // 4294967297 would come back as 1; values within the int range are unchanged.
                    _item.uid = (int) (_stmt.getLong(_cursorIndexOfUid));
                    // Each text column is tested with isNull before getText, so a stored NULL
                    // stays a Java null in the row object.
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    // noOfOptions and flowNo are narrowed to int the same way as uid, with no
                    // isNull test.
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
                // Rows are in the order step() produced them; the SQL has no ORDER BY, so no
                // particular order is set.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Same column lookup and row mapping as getByErrorCode, but with no WHERE clause and nothing
     * to bind, so it returns one object per table row.
     */
    @Override
    public List<LcvTP15DelphiRow> getAll() {
        return DBUtil.performBlocking(database, true, false, (__db) -> {
            final String _sql = "SELECT * FROM LcvTP15Delphi";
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
                // Starts empty and grows by one object per row, so an empty table gives an empty
                // list, not null.
                final List<LcvTP15DelphiRow> _result = new ArrayList<LcvTP15DelphiRow>();
                while (_stmt.step()) {
                    final LcvTP15DelphiRow _item;
                    _item = new LcvTP15DelphiRow();
                    // The int narrowing applies here too: only the low 32 bits of each stored uid
                    // survive.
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
     * Returns the error_code of every row, one entry per row: duplicates are kept, a NULL column
     * adds a null entry, and the list size equals the row count.
     */
    @Override
    public List<String> getErrorCodes() {
        return DBUtil.performBlocking(database, true, false, (__db) -> {
            final String _sql = "SELECT error_code FROM LcvTP15Delphi";
            final SQLiteStatement _stmt = __db.prepare(_sql);
            try {
                final List<String> _result = new ArrayList<String>();
                while (_stmt.step()) {
                    final String _item;
                    // Position 0 is the only column because the SELECT names error_code alone, so
                    // it is read by position with no name lookup.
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
     * Returns the shared immutable list from Collections.emptyList; any attempt to add to it
     * throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
