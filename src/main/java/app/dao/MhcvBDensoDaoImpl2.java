/*
 * Persists AltErrorRecord objects in the MhcvBDensoH64V table and reads them back, with sixteen
 * columns each tied to one record field. The constructor builds one EntityInsertAdapter whose
 * INSERT text and bindEntity share a fixed column order. deleteAll and the three queries each
 * prepare a statement of their own inside DBUtil.performBlocking and release it in a finally
 * clause. Inserts and the delete run on a writable connection in a transaction, and queries run on
 * a read-only connection outside one. The full-row mapping is written out twice, in getAll and
 * getByErrorCode, and both copies must change together with the INSERT.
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
 * Each public method wraps its work in a single DBUtil.performBlocking call against the stored
 * database and returns only after that call finishes.
 */
public final class MhcvBDensoDaoImpl2 implements AltErrorRecordDao {
    /**
     * Source of every connection this class uses; it is set once and never replaced.
     */
    private final RoomDatabase database;
    /**
     * Holds the INSERT text and the binding logic; insertAll reuses this one instance for every
     * call.
     */
    private final EntityInsertAdapter insertionAdapter;

    /**
     * Stores the database and builds the adapter without running any SQL, so creating the object
     * leaves MhcvBDensoH64V untouched.
     */
    public MhcvBDensoDaoImpl2(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertAdapter() {
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                // Invoked by the adapter for each entity; an object of another type fails the cast
                // with a ClassCastException and nothing is bound for it.
                bindEntity(statement, (AltErrorRecord) entity);
            }
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL before it reaches the table, while a
                // nonzero uid such as 12 is stored unchanged. OR ABORT makes a constraint conflict
                // stop the statement with an error rather than overwrite or ignore the row. The
                // check column is backquoted because CHECK is an SQL keyword.
                return "INSERT OR ABORT INTO `MhcvBDensoH64V` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Binds sixteen values in the same order as the column names in createQuery; the two
            // lists are matched only by position, so a change to one without the other shifts
            // values into the wrong columns. Null String fields go through bindNull so they are
            // stored as SQL NULL.
            protected void bindEntity(SQLiteStatement statement, AltErrorRecord entity) {
                // Position 1 is uid; being an int it is bound directly, and nullif in the query
                // decides whether 0 becomes NULL.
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
                // flowNo is bound as a plain long at position 7, so a value of 0 is kept as 0;
                // nullif applies only to position 1.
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
                // The check field feeds position 10, the backquoted check column.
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
                // screenContentImageHb is the sixteenth and final value, matching the last column
                // name.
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
        // Hands back the single shared immutable empty list from Collections; it is the same
        // object on every call, and adding to it throws UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insertAll(AltErrorRecord... entities2) {
        AltErrorRecord[] entities = entities2;
        // The writable, transactional mode ties all records of one call together: an aborted
        // insert throws out of the block, and the transaction drops the rows already inserted in
        // that call. An empty argument list inserts no rows.
        DBUtil.performBlocking(database, false, true, db -> {
            // Casting to Object[] gives the adapter the records as its entity array, so it binds
            // and inserts each one as a separate row rather than treating the array as one entity.
            insertionAdapter.insert(db, (Object[]) entities);
            // performBlocking expects a result from the block; null stands for nothing to return.
            return null;
        });
    }

    @Override
    public void deleteAll() {
        // Runs writable and inside a transaction, the same as insertAll.
        DBUtil.performBlocking(database, false, true, db -> {
            // The statement has no WHERE clause and clears the whole table; an already empty table
            // causes no error.
            SQLiteStatement _stmt = db.prepare("delete FROM MhcvBDensoH64V");
            try {
                // A single step is enough because DELETE produces no result rows; the returned
                // flag is not used.
                _stmt.step();
                return null;
            } finally {
                // Released in finally, so an error from step still frees the statement.
                _stmt.close();
            }
        });
    }

    @Override
    public List getAll() {
        // Reads run on a read-only connection without a transaction; the result is always a fresh
        // ArrayList of AltErrorRecord, empty when the table has no rows.
        return (List) DBUtil.performBlocking(database, true, false, db -> {
            SQLiteStatement _stmt = db.prepare("SELECT * FROM MhcvBDensoH64V");
            try {
                // Indices are resolved by column name before the loop, making the mapping
                // independent of the column order of SELECT *; if a name is missing, the lookup
                // throws and the method returns no list.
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
                // Each successful step positions the statement on the next row; the loop ends when
                // step returns false after the last row.
                while (_stmt.step()) {
                    AltErrorRecord _item = new AltErrorRecord();
                    // getLong returns a 64-bit value that is cast down to the int uid; because
                    // there is no isNull test, a NULL uid would come back as 0.
                    _item.uid = (int) _stmt.getLong(_cursorIndexOfUid);
                    // String columns are checked with isNull so that SQL NULL maps to a Java null.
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
                    // flow_no, like the other int columns, is read without a null test and
                    // narrowed from long to int.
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
                    // Rows are appended in the order SQLite returns them, since the query sets no
                    // ORDER BY.
                    _result.add(_item);
                }
                // Every call returns a newly built list, not one shared between callers.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List getByErrorCode(String errorCode) {
        // Same read-only, non-transactional access as getAll.
        return (List) DBUtil.performBlocking(database, true, false, db -> {
            SQLiteStatement _stmt = db.prepare("select * from MhcvBDensoH64V where error_code = ?");
            try {
                // Binding null yields the condition error_code = NULL, which SQL never treats as
                // true, so a null argument produces an empty list even if some rows have a NULL
                // error_code.
                if (errorCode == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, errorCode);
                }
                // This mapping duplicates the one in getAll line for line; both need the same edit
                // when a column changes.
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
                // Only rows whose error_code exactly equals the argument arrive here; an unknown
                // code ends the loop on the first step and returns an empty list.
                while (_stmt.step()) {
                    AltErrorRecord _item = new AltErrorRecord();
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
            // Selecting the single error_code column places it at index 0, so no name lookup is
            // done.
            SQLiteStatement _stmt = db.prepare("SELECT error_code FROM MhcvBDensoH64V");
            try {
                List _result = new ArrayList();
                while (_stmt.step()) {
                    // Every row contributes one entry, with no DISTINCT: duplicate codes and NULL
                    // codes are kept, so rows "P1", NULL, "P1" give ["P1", null, "P1"].
                    _result.add(_stmt.isNull(0) ? null : _stmt.getText(0));
                }
                return _result;
            } finally {
                // The finally clause frees the statement on both normal and exceptional exit.
                _stmt.close();
            }
        });
    }
}
