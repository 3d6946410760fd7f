/*
 * Stores and reads AltErrorRecord rows in the MhcvTDinexPODCU table through Room. It follows
 * BoschDao column for column, with a different table and record type. Each method hands one block
 * to DBUtil.performBlocking: insertAll and deleteAll take a writable connection inside a
 * transaction, while getAll, findByErrorCode and getErrorCodes take a read-only connection with no
 * transaction. The insert adapter built in the constructor binds sixteen parameters whose order
 * must match its column list, and the queries map the same sixteen columns back by name.
 * Statements prepared inside the methods are closed in finally blocks.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MhcvDao implements AltErrorQueries {
    /**
     * The Room database that supplies a connection to each performBlocking call; it is set once in
     * the constructor.
     */
    private final RoomDatabase database;
    /**
     * Insert adapter shared by every insertAll call, holding the INSERT text and the code that
     * binds one AltErrorRecord to it.
     */
    private final EntityInsertAdapter<AltErrorRecord> inserter;

    /**
     * Creating the adapter here does no database work; the statement is prepared only when
     * insertAll runs.
     */
    public MhcvDao(RoomDatabase database) {
        this.database = database;
        this.inserter = new EntityInsertAdapter<AltErrorRecord>() {
            // Invoked by the adapter for each record in the array; it forwards to bindEntity.
            @Override
            protected void bind(SQLiteStatement statement, AltErrorRecord record) {
                bindEntity(statement, record);
            }

            // The parameter numbers in bindEntity follow this column list. For example, error_code
            // is eighth in the list, so it is bound at 8.
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL instead of 0 for the uid, so a record with uid 0 does
                // not get a literal 0 key, while uid 12 is inserted as 12. OR ABORT turns a
                // constraint conflict into an error for the caller. The backticks let the keyword
                // check be used as a column name.
                return "INSERT OR ABORT INTO `MhcvTDinexPODCU` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Writes one record's sixteen values into parameters 1 to 16. The ints use bindLong
            // directly; each String is either bound as text or, when null, bound as SQL NULL
            // through bindNull.
            protected void bindEntity(SQLiteStatement statement, AltErrorRecord record) {
                // uid is bound as a long; nullif in the SQL then maps the value 0 to NULL.
                statement.bindLong(1, record.uid);
                if (record.contentTextTamil == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, record.contentTextTamil);
                }
                // noOfOptions is an int and cannot be null, so it is bound directly; flowNo at
                // parameter 7 is handled the same way.
                statement.bindLong(3, record.noOfOptions);
                if (record.reaction == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, record.reaction);
                }
                if (record.contentTextMalayalam == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, record.contentTextMalayalam);
                }
                if (record.fuelSystem == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, record.fuelSystem);
                }
                statement.bindLong(7, record.flowNo);
                // Parameter 8 is error_code, the column that findByErrorCode matches and
                // getErrorCodes returns.
                if (record.errorCode == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, record.errorCode);
                }
                if (record.contentTextKannada == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, record.contentTextKannada);
                }
                // check becomes parameter 10, the column whose name has to be quoted in the
                // INSERT.
                if (record.check == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, record.check);
                }
                if (record.contentTextEnglish == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, record.contentTextEnglish);
                }
                if (record.contentTextHindi == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, record.contentTextHindi);
                }
                if (record.contentTextTelugu == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, record.contentTextTelugu);
                }
                if (record.resultYes == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, record.resultYes);
                }
                if (record.resultNo == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, record.resultNo);
                }
                // screen_content_image_hb fills the sixteenth and last placeholder. A new column
                // would need a new name in createQuery and a new index here.
                if (record.screenContentImageHb == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, record.screenContentImageHb);
                }
            }
        };
    }
    /**
     * Hands back Collections.emptyList(), the JDK's shared immutable empty list, cast to the
     * caller's element type; it rejects add and remove.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /**
     * Inserts all given records with one adapter call inside a writable transaction (read-only
     * false, transaction true). Zero records means no row is written. A conflicting row raises an
     * error out of this method.
     */
    @Override
    public void insertAll(AltErrorRecord... records) {
        DBUtil.performBlocking(database, false, true, c -> {
            SQLiteConnection db = (SQLiteConnection) c;
            // The adapter binds and steps the same prepared INSERT once per array element.
            inserter.insert(db, records);
            // The block needs a return value for performBlocking; null marks that there is nothing
            // to return.
            return null;
        });
    }

    /**
     * Deletes every row of MhcvTDinexPODCU on a writable connection inside a transaction.
     */
    @Override
    public void deleteAll() {
        DBUtil.performBlocking(database, false, true, c -> {
            SQLiteConnection db = (SQLiteConnection) c;
            // The DELETE has no WHERE clause, so the table is emptied whatever it holds.
            final String _sql = "delete FROM MhcvTDinexPODCU";
            final SQLiteStatement _stmt = db.prepare(_sql);
            try {
                // One step executes the whole DELETE; it produces no result row to read.
                _stmt.step();
                return null;
            } finally {
                // The statement is closed even when step fails.
                _stmt.close();
            }
        });
    }

    /**
     * Loads every row of MhcvTDinexPODCU into a new AltErrorRecord, using a read-only connection
     * and no transaction. No ORDER BY is given, so the order is whatever SQLite yields. An empty
     * table returns an empty list.
     */
    @Override
    public List<AltErrorRecord> getAll() {
        return DBUtil.performBlocking(database, true, false, c -> {
            SQLiteConnection db = (SQLiteConnection) c;
            // SELECT * returns the columns in table order; the name lookups below make the code
            // independent of that order.
            final String _sql = "SELECT * FROM MhcvTDinexPODCU";
            final SQLiteStatement _stmt = db.prepare(_sql);
            try {
                // Each index is resolved once, before stepping; if a named column is absent,
                // getColumnIndexOrThrow fails the call before any row is read.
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
                // The caller receives this new mutable list.
                final List<AltErrorRecord> _result = new ArrayList<AltErrorRecord>();
                // step() returns true while a row is available; the first false ends the loop, so
                // a table with no rows gives an empty result.
                while (_stmt.step()) {
                    final AltErrorRecord _item;
                    _item = new AltErrorRecord();
                    final int _tmpUid;
                    // The cast narrows the 64-bit value to int by keeping its low 32 bits; a
                    // stored 4294967298 would read as 2.
                    _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
                    _item.uid = _tmpUid;
                    // Text columns are null-checked before getText, so SQL NULL maps to a Java
                    // null field.
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    final int _tmpNoOfOptions;
                    // no_of_options is read without an isNull test; getLong gives 0 for a NULL
                    // value.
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
                    // flow_no is narrowed to int the same way as uid.
                    _tmpFlowNo = (int) (_stmt.getLong(_cursorIndexOfFlowNo));
                    _item.flowNo = _tmpFlowNo;
                    // A NULL error_code is kept as null; such rows never satisfy findByErrorCode.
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
                    // check is located by its bare name here, because the lookup does not parse
                    // SQL.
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
                    // A new object is made for every row, so later rows never overwrite earlier
                    // items.
                    _result.add(_item);
                }
                // The statement is closed after this return in the finally block; the list holds
                // copied values and stays usable.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the rows whose error_code equals code, using the same mapping as getAll. The code is
     * bound as a parameter rather than joined into the SQL.
     */
    @Override
    public List<AltErrorRecord> findByErrorCode(String code) {
        return DBUtil.performBlocking(database, true, false, c -> {
            SQLiteConnection db = (SQLiteConnection) c;
            // One placeholder, bound below as parameter 1.
            final String _sql = "select * from MhcvTDinexPODCU where error_code = ?";
            final SQLiteStatement _stmt = db.prepare(_sql);
            try {
                int _argIndex = 1;
                // For a null code, SQL NULL is bound. Because error_code = NULL is never true, the
                // result is an empty list.
                if (code == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, code);
                }
                // Column indices depend only on the prepared statement's result shape, so they can
                // be read before the first step.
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
                final List<AltErrorRecord> _result = new ArrayList<AltErrorRecord>();
                // SQLite has already applied the filter, so each row here matches. Several rows
                // with the same code each produce a separate record.
                while (_stmt.step()) {
                    final AltErrorRecord _item;
                    _item = new AltErrorRecord();
                    final int _tmpUid;
                    // Same low-32-bit narrowing of uid as in getAll.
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
                    // Each item's error_code equals the requested code, since only matching rows
                    // get here.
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
                    // Added in row order as SQLite returns them.
                    _result.add(_item);
                }
                // A code that matches nothing returns an empty list, not null.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the error_code of every row, one entry per row. It has no DISTINCT or ORDER BY, so
     * duplicates repeat and NULL codes show up as null entries.
     */
    @Override
    public List<String> getErrorCodes() {
        return DBUtil.performBlocking(database, true, false, c -> {
            SQLiteConnection db = (SQLiteConnection) c;
            // Only error_code is selected, which places it at index 0.
            final String _sql = "SELECT error_code FROM MhcvTDinexPODCU";
            final SQLiteStatement _stmt = db.prepare(_sql);
            try {
                final List<String> _result = new ArrayList<String>();
                while (_stmt.step()) {
                    final String _item;
                    // A NULL code is still added as a null element, so the list length equals the
                    // table's row count.
                    if (_stmt.isNull(0)) {
                        _item = null;
                    } else {
                        _item = _stmt.getText(0);
                    }
                    _result.add(_item);
                }
                // A fresh ArrayList, or an empty one when the table has no rows.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }
}
