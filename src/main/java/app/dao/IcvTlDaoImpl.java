/*
 * Stores and loads ErrorRecord objects in the IcvTLType table, mapping sixteen columns one to one
 * onto record fields. Inserts go through one EntityInsertAdapter built in the constructor, and its
 * query text and bindEntity must agree on column order. The delete and the three queries each
 * prepare their own statement inside a DBUtil.performBlocking block and close it in a finally
 * clause. Writes ask for a writable connection inside a transaction, and reads ask for a read-only
 * connection without one. getAll and getByErrorCode repeat the same row-to-record mapping, so a
 * column change has to be made in the INSERT text, in bindEntity and in both read loops together.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the IcvTLType table; every statement runs through DBUtil.performBlocking against the
 * one Database given to the constructor.
 */
public final class IcvTlDaoImpl implements ErrorRecordDao {
    /**
     * Target of every DBUtil.performBlocking call in this class; all statements prepared here run
     * on connections taken from it.
     */
    private final RoomDatabase database;
    /**
     * Created once in the constructor and reused by every insertAll call; it owns both the INSERT
     * text and the per-record binding.
     */
    private final EntityInsertAdapter insertionAdapter;

    /**
     * Only keeps the database and builds the insert adapter; no SQL runs here, so constructing
     * this object does not touch the table.
     */
    public IcvTlDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertAdapter() {
            // The adapter calls this once per record; the cast makes any entity that is not an
            // ErrorRecord fail with a ClassCastException before any value is bound.
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bindEntity(statement, (ErrorRecord) entity);
            }
            @Override
            protected String createQuery() {
                // The uid placeholder is wrapped in nullif(?, 0), so a record whose uid is 0 goes
                // into the table with NULL in that column, while any other uid, say 7, is written
                // as 7. INSERT OR ABORT ends the statement with an error on a constraint conflict
                // instead of replacing or skipping the row. The backquotes let check, an SQL
                // keyword, serve as a column name.
                return "INSERT OR ABORT INTO `IcvTLType` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Fills positions 1 to 16 in the exact order of the column list in createQuery; moving
            // a column on one side only would store values under the wrong names. Every String
            // field is tested first, so a null text is written with bindNull as SQL NULL rather
            // than passed to bindText.
            protected void bindEntity(SQLiteStatement statement, ErrorRecord entity) {
                // uid, noOfOptions and flowNo are int fields, so they are bound with bindLong and
                // never checked for null; only uid is then altered, by nullif, and only when it is
                // 0.
                statement.bindLong(1, entity.uid);
                if (entity.contentTextTamil == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.contentTextTamil);
                }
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
                // flow_no is seventh in the column list; unlike uid, a flowNo of 0 is stored as 0
                // because only position 1 passes through nullif.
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
                // Position 10 is the backquoted check column, tenth in the column list.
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
                // screenContentImageHb fills the last placeholder, 16, matching the sixteenth
                // column name.
                if (entity.screenContentImageHb == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.screenContentImageHb);
                }
            }
        };
    }

    // This DAO uses no type converters.
    public static List emptyList() {
        // Returns the shared immutable empty list, so every call gives the same instance and
        // adding to it throws UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insertAll(ErrorRecord... entities2) {
        ErrorRecord[] entities = entities2;
        // The arguments false, true request a writable connection and a transaction, so one call's
        // records are written as a unit; if any insert aborts, the exception leaves the block and
        // rows from earlier in the same call are rolled back. Called with no arguments, the array
        // is empty and nothing is inserted.
        DBUtil.performBlocking(database, false, true, db -> {
            // The cast passes the array itself as the adapter's entity array instead of wrapping
            // it as a single element, so each record is bound through bind and inserted as its own
            // row.
            insertionAdapter.insert(db, (Object[]) entities);
            // The block has to return a value for performBlocking; null is returned because an
            // insert here reports nothing back.
            return null;
        });
    }

    @Override
    public void deleteAll() {
        // Uses the same writable, transactional mode as insertAll.
        DBUtil.performBlocking(database, false, true, db -> {
            // With no WHERE clause, every row of IcvTLType is removed; on an empty table the
            // statement succeeds and removes nothing.
            SQLiteStatement _stmt = db.prepare("delete FROM IcvTLType");
            try {
                // One step runs the DELETE to completion; its boolean result is ignored because a
                // DELETE yields no rows.
                _stmt.step();
                return null;
            } finally {
                // The finally clause closes the statement whether step returns or throws.
                _stmt.close();
            }
        });
    }

    @Override
    public List getAll() {
        // The arguments true, false request a read-only connection without a transaction. The
        // block builds an ArrayList of ErrorRecord, so an empty table gives an empty list, not
        // null.
        return (List) DBUtil.performBlocking(database, true, false, db -> {
            SQLiteStatement _stmt = db.prepare("SELECT * FROM IcvTLType");
            try {
                // Column positions are found by name once, before the loop, so the mapping does
                // not depend on the order in which SELECT * returns columns; a missing column
                // makes the lookup throw before any row is read.
                int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                List _result = new ArrayList();
                // step returns true while a row is current and false after the last one; each pass
                // builds one new ErrorRecord from the current row.
                while (_stmt.step()) {
                    ErrorRecord _item = new ErrorRecord();
                    // The 64-bit value is narrowed to the int field; with no null check, a NULL in
                    // this column would read as 0.
                    _item.uid = (int) _stmt.getLong(_cursorIndexOfUid);
                    // Text columns are tested with isNull first, so an SQL NULL becomes a Java
                    // null rather than being read through getText.
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    _item.noOfOptions = (int) _stmt.getLong(_cursorIndexOfNoOfOptions);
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
                    // flow_no is read like uid and no_of_options: as a long narrowed to int,
                    // without a null check.
                    _item.flowNo = (int) _stmt.getLong(_cursorIndexOfFlowNo);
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
                    // Records are added in the order the query yields rows; with no ORDER BY, that
                    // order is whatever SQLite returns.
                    _result.add(_item);
                }
                // A new list is built on each call, so two callers never share one result list.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List getByErrorCode(String errorCode) {
        // Same read-only, non-transactional mode as getAll.
        return (List) DBUtil.performBlocking(database, true, false, db -> {
            SQLiteStatement _stmt = db.prepare("select * from IcvTLType where error_code = ?");
            try {
                // A null argument is bound as SQL NULL, and error_code = NULL is never true in
                // SQL, so getByErrorCode(null) returns an empty list even when rows with a NULL
                // error_code exist.
                if (errorCode == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, errorCode);
                }
                // These lookups and the loop below repeat getAll's mapping exactly; a column
                // change must be applied to both copies.
                int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                List _result = new ArrayList();
                // Only rows whose error_code equals the bound text reach this loop; for a code
                // that matches nothing, step returns false at once and the empty list is returned.
                while (_stmt.step()) {
                    ErrorRecord _item = new ErrorRecord();
                    _item.uid = (int) _stmt.getLong(_cursorIndexOfUid);
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    _item.noOfOptions = (int) _stmt.getLong(_cursorIndexOfNoOfOptions);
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
                    _item.flowNo = (int) _stmt.getLong(_cursorIndexOfFlowNo);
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

    @Override
    public List getErrorCodes() {
        return (List) DBUtil.performBlocking(database, true, false, db -> {
            // Only error_code is selected, so it is always column 0 and no lookup by name is
            // needed.
            SQLiteStatement _stmt = db.prepare("SELECT error_code FROM IcvTLType");
            try {
                List _result = new ArrayList();
                while (_stmt.step()) {
                    // Adds one entry per row and uses no DISTINCT, so duplicates and NULLs are
                    // both kept: rows holding "E1", NULL and "E1" yield ["E1", null, "E1"].
                    _result.add(_stmt.isNull(0) ? null : _stmt.getText(0));
                }
                return _result;
            } finally {
                // Closed in finally so the statement is released even if a step throws.
                _stmt.close();
            }
        });
    }
}
