/*
 * Saves and loads rows of one Room table whose sixteen columns, named in the insert SQL, match the
 * public fields of its record type: a uid, two further integer fields and thirteen text fields.
 * Each operation runs through DBUtil.performBlocking on the one RoomDatabase kept by the instance.
 * Inserts and the delete use a writable connection inside a transaction, and the three queries use
 * a read-only connection without one. A single EntityInsertAdapter made in the constructor binds
 * fields to placeholders for every insert, the full-row queries find columns by name, and the code
 * query reads one column by position. The methods share no mutable state, so they can be called in
 * any order.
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
 * Holds just the database and the adapter, both final and set in the constructor, so repeated
 * calls reuse the same prepared insert definition.
 */
public final class MhcvBBoschDaoImpl implements AlbonairDataAccessAlt {
    /**
     * The database every method passes to performBlocking; callers block until the statement
     * finishes and, for queries, until the list is complete.
     */
    private final RoomDatabase database;

    /**
     * Created once, so every insertAll call shares the same insert SQL and the same
     * field-to-placeholder mapping.
     */
    private final EntityInsertAdapter insertAdapter;

    public MhcvBBoschDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // For each record the adapter binds values through bind and then steps the statement; the
        // SQL returned by createQuery must have exactly as many placeholders as bindEntity fills.
        this.insertAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // The Nth column here receives the value bound at position N below, so reordering
                // either side breaks the mapping. nullif(?, 0) converts a uid of 0 into NULL: uid
                // 12 is passed as 12, uid 0 as NULL, leaving the key column's definition to decide
                // the stored value. OR ABORT turns a constraint conflict into an exception, which
                // ends the surrounding transaction so nothing from that insertAll call remains.
                // check is quoted because it is an SQL keyword.
                return "INSERT OR ABORT INTO `MhcvBBosch` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, Object entity) {
                // Any object that is not this record type fails with a ClassCastException at this
                // cast, before anything is bound.
                bindEntity(stmt, (MhcvBBoschRecord)entity);
            }

            protected void bindEntity(SQLiteStatement stmt, MhcvBBoschRecord entity) {
                // uid is an int and needs no null test; a default of 0 is replaced by NULL inside
                // the SQL.
                stmt.bindLong(1, entity.uid);
                // Text fields map a Java null to SQL NULL and any string, including an empty one,
                // to text; all later text fields repeat this.
                if (entity.contentTextTamil == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindText(2, entity.contentTextTamil);
                }
                // noOfOptions is primitive, so it is bound directly as an integer at position 3.
                stmt.bindLong(3, entity.noOfOptions);
                if (entity.reaction == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindText(4, entity.reaction);
                }
                if (entity.contentTextMalayalam == null) {
                    stmt.bindNull(5);
                }
                else {
                    stmt.bindText(5, entity.contentTextMalayalam);
                }
                if (entity.fuelSystem == null) {
                    stmt.bindNull(6);
                }
                else {
                    stmt.bindText(6, entity.fuelSystem);
                }
                // flowNo goes to position 7, the flow_no column of the insert list.
                stmt.bindLong(7, entity.flowNo);
                if (entity.errorCode == null) {
                    stmt.bindNull(8);
                }
                else {
                    stmt.bindText(8, entity.errorCode);
                }
                if (entity.contentTextKannada == null) {
                    stmt.bindNull(9);
                }
                else {
                    stmt.bindText(9, entity.contentTextKannada);
                }
                // The field check fills the quoted column check at position 10.
                if (entity.check == null) {
                    stmt.bindNull(10);
                }
                else {
                    stmt.bindText(10, entity.check);
                }
                if (entity.contentTextEnglish == null) {
                    stmt.bindNull(11);
                }
                else {
                    stmt.bindText(11, entity.contentTextEnglish);
                }
                if (entity.contentTextHindi == null) {
                    stmt.bindNull(12);
                }
                else {
                    stmt.bindText(12, entity.contentTextHindi);
                }
                if (entity.contentTextTelugu == null) {
                    stmt.bindNull(13);
                }
                else {
                    stmt.bindText(13, entity.contentTextTelugu);
                }
                if (entity.resultYes == null) {
                    stmt.bindNull(14);
                }
                else {
                    stmt.bindText(14, entity.resultYes);
                }
                if (entity.resultNo == null) {
                    stmt.bindNull(15);
                }
                else {
                    stmt.bindText(15, entity.resultNo);
                }
                // The sixteenth and final placeholder; a new column needs matching edits to the
                // SQL, this method and both row readers.
                if (entity.screenContentImageHb == null) {
                    stmt.bindNull(16);
                }
                else {
                    stmt.bindText(16, entity.screenContentImageHb);
                }
            }
        };
    }

    @Override
    public void insertAll(final MhcvBBoschRecord... entity) {
        // Not read-only and inside a transaction, so a multi-record call is written as one unit
        // that succeeds or fails whole.
        DBUtil.performBlocking(database, false, true, _connection -> {
            // The adapter walks the array in order, binding and stepping once per record; an error
            // on any record stops it and rolls the transaction back.
            insertAdapter.insert(_connection, entity);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        // Writes inside a transaction, so the table is either fully cleared or left as it was.
        DBUtil.performBlocking(database, false, true, _connection -> {
            // Without a WHERE clause every row is deleted; the row count is not returned.
            final String _sql = "delete FROM MhcvBBosch";
            final SQLiteStatement stmt = _connection.prepare(_sql);
            try {
                // A single step executes a statement that yields no rows; close in finally runs
                // even when the delete fails.
                stmt.step();
            }
            finally {
                stmt.close();
            }
            return null;
        });
    }

    @Override
    public List findByErrorCode(final String errorCode) {
        // The one placeholder takes the code to match. Binding null yields SQL NULL, and
        // error_code = NULL is never true, so a null argument returns an empty list, not the rows
        // with a NULL code.
        final String _sql = "select * from MhcvBBosch where error_code = ?";
        // Read-only and with no transaction, since the query makes no changes.
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final SQLiteStatement stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (errorCode == null) {
                    stmt.bindNull(_argIndex);
                }
                else {
                    stmt.bindText(_argIndex, errorCode);
                }
                // All sixteen column positions are resolved by name before stepping, so the
                // mapping holds whatever order SELECT * uses, and a missing column throws at once.
                final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "uid");
                final int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_tamil");
                final int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "no_of_options");
                final int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "reaction");
                final int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_malayalam");
                final int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "fuel_system");
                final int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flow_no");
                final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "error_code");
                final int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_kannada");
                final int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "check");
                final int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_english");
                final int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_hindi");
                final int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_telugu");
                final int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "result_yes");
                final int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "result_no");
                final int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "screen_content_image_hb");
                // A new list is created per call and is returned even when no row matches, so the
                // result is empty rather than null.
                final List _result = new ArrayList();
                // Each successful step yields one row; step returns false after the last, ending
                // the loop.
                while (stmt.step()) {
                    final MhcvBBoschRecord _item = new MhcvBBoschRecord();
                    // getLong then a cast to int keeps only the low 32 bits, so stored values must
                    // fit in an int to survive unchanged.
                    _item.uid = ((int)stmt.getLong(_cursorIndexOfUid));
                    // isNull is checked first so a SQL NULL becomes a Java null; every text field
                    // below uses the same guard.
                    if (stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    }
                    else {
                        _item.contentTextTamil = stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    // Integer fields skip the null test and are read with getLong before narrowing
                    // to int.
                    _item.noOfOptions = ((int)stmt.getLong(_cursorIndexOfNoOfOptions));
                    if (stmt.isNull(_cursorIndexOfReaction)) {
                        _item.reaction = null;
                    }
                    else {
                        _item.reaction = stmt.getText(_cursorIndexOfReaction);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextMalayalam)) {
                        _item.contentTextMalayalam = null;
                    }
                    else {
                        _item.contentTextMalayalam = stmt.getText(_cursorIndexOfContentTextMalayalam);
                    }
                    if (stmt.isNull(_cursorIndexOfFuelSystem)) {
                        _item.fuelSystem = null;
                    }
                    else {
                        _item.fuelSystem = stmt.getText(_cursorIndexOfFuelSystem);
                    }
                    _item.flowNo = ((int)stmt.getLong(_cursorIndexOfFlowNo));
                    if (stmt.isNull(_cursorIndexOfErrorCode)) {
                        _item.errorCode = null;
                    }
                    else {
                        _item.errorCode = stmt.getText(_cursorIndexOfErrorCode);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextKannada)) {
                        _item.contentTextKannada = null;
                    }
                    else {
                        _item.contentTextKannada = stmt.getText(_cursorIndexOfContentTextKannada);
                    }
                    if (stmt.isNull(_cursorIndexOfCheck)) {
                        _item.check = null;
                    }
                    else {
                        _item.check = stmt.getText(_cursorIndexOfCheck);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextEnglish)) {
                        _item.contentTextEnglish = null;
                    }
                    else {
                        _item.contentTextEnglish = stmt.getText(_cursorIndexOfContentTextEnglish);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextHindi)) {
                        _item.contentTextHindi = null;
                    }
                    else {
                        _item.contentTextHindi = stmt.getText(_cursorIndexOfContentTextHindi);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextTelugu)) {
                        _item.contentTextTelugu = null;
                    }
                    else {
                        _item.contentTextTelugu = stmt.getText(_cursorIndexOfContentTextTelugu);
                    }
                    if (stmt.isNull(_cursorIndexOfResultYes)) {
                        _item.resultYes = null;
                    }
                    else {
                        _item.resultYes = stmt.getText(_cursorIndexOfResultYes);
                    }
                    if (stmt.isNull(_cursorIndexOfResultNo)) {
                        _item.resultNo = null;
                    }
                    else {
                        _item.resultNo = stmt.getText(_cursorIndexOfResultNo);
                    }
                    if (stmt.isNull(_cursorIndexOfScreenContentImageHb)) {
                        _item.screenContentImageHb = null;
                    }
                    else {
                        _item.screenContentImageHb = stmt.getText(_cursorIndexOfScreenContentImageHb);
                    }
                    // Records are appended in the order step delivers rows; no ORDER BY is given,
                    // so that order is not fixed by the query.
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                // The statement is closed in finally whether mapping completes or a read throws.
                stmt.close();
            }
        });
    }

    @Override
    public List getAll() {
        // Maps columns by name exactly as findByErrorCode does but with no filter, so each row
        // yields one record; both readers need the same edits when a field changes.
        final String _sql = "SELECT * FROM MhcvBBosch";
        // Read-only and outside a transaction, so the list shows what this single statement saw.
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final SQLiteStatement stmt = _connection.prepare(_sql);
            try {
                final int _cursorIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "uid");
                final int _cursorIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_tamil");
                final int _cursorIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "no_of_options");
                final int _cursorIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "reaction");
                final int _cursorIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_malayalam");
                final int _cursorIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "fuel_system");
                final int _cursorIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flow_no");
                final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "error_code");
                final int _cursorIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_kannada");
                final int _cursorIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "check");
                final int _cursorIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_english");
                final int _cursorIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_hindi");
                final int _cursorIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_text_telugu");
                final int _cursorIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "result_yes");
                final int _cursorIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "result_no");
                final int _cursorIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "screen_content_image_hb");
                // Starts empty and stays empty for an empty table; the caller never receives null.
                final List _result = new ArrayList();
                while (stmt.step()) {
                    final MhcvBBoschRecord _item = new MhcvBBoschRecord();
                    // uid, noOfOptions and flowNo are narrowed to int here as in findByErrorCode.
                    _item.uid = ((int)stmt.getLong(_cursorIndexOfUid));
                    if (stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    }
                    else {
                        _item.contentTextTamil = stmt.getText(_cursorIndexOfContentTextTamil);
                    }
                    _item.noOfOptions = ((int)stmt.getLong(_cursorIndexOfNoOfOptions));
                    if (stmt.isNull(_cursorIndexOfReaction)) {
                        _item.reaction = null;
                    }
                    else {
                        _item.reaction = stmt.getText(_cursorIndexOfReaction);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextMalayalam)) {
                        _item.contentTextMalayalam = null;
                    }
                    else {
                        _item.contentTextMalayalam = stmt.getText(_cursorIndexOfContentTextMalayalam);
                    }
                    if (stmt.isNull(_cursorIndexOfFuelSystem)) {
                        _item.fuelSystem = null;
                    }
                    else {
                        _item.fuelSystem = stmt.getText(_cursorIndexOfFuelSystem);
                    }
                    _item.flowNo = ((int)stmt.getLong(_cursorIndexOfFlowNo));
                    if (stmt.isNull(_cursorIndexOfErrorCode)) {
                        _item.errorCode = null;
                    }
                    else {
                        _item.errorCode = stmt.getText(_cursorIndexOfErrorCode);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextKannada)) {
                        _item.contentTextKannada = null;
                    }
                    else {
                        _item.contentTextKannada = stmt.getText(_cursorIndexOfContentTextKannada);
                    }
                    if (stmt.isNull(_cursorIndexOfCheck)) {
                        _item.check = null;
                    }
                    else {
                        _item.check = stmt.getText(_cursorIndexOfCheck);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextEnglish)) {
                        _item.contentTextEnglish = null;
                    }
                    else {
                        _item.contentTextEnglish = stmt.getText(_cursorIndexOfContentTextEnglish);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextHindi)) {
                        _item.contentTextHindi = null;
                    }
                    else {
                        _item.contentTextHindi = stmt.getText(_cursorIndexOfContentTextHindi);
                    }
                    if (stmt.isNull(_cursorIndexOfContentTextTelugu)) {
                        _item.contentTextTelugu = null;
                    }
                    else {
                        _item.contentTextTelugu = stmt.getText(_cursorIndexOfContentTextTelugu);
                    }
                    if (stmt.isNull(_cursorIndexOfResultYes)) {
                        _item.resultYes = null;
                    }
                    else {
                        _item.resultYes = stmt.getText(_cursorIndexOfResultYes);
                    }
                    if (stmt.isNull(_cursorIndexOfResultNo)) {
                        _item.resultNo = null;
                    }
                    else {
                        _item.resultNo = stmt.getText(_cursorIndexOfResultNo);
                    }
                    if (stmt.isNull(_cursorIndexOfScreenContentImageHb)) {
                        _item.screenContentImageHb = null;
                    }
                    else {
                        _item.screenContentImageHb = stmt.getText(_cursorIndexOfScreenContentImageHb);
                    }
                    // One record per row, appended in step order.
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                stmt.close();
            }
        });
    }

    @Override
    public List getErrorCodes() {
        // Selecting only error_code gives one entry per row, so repeated codes appear repeatedly
        // and NULL codes appear as null.
        final String _sql = "SELECT error_code FROM MhcvBBosch";
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final SQLiteStatement stmt = _connection.prepare(_sql);
            try {
                final List _result = new ArrayList();
                while (stmt.step()) {
                    final String _item;
                    // Index 0 is the sole column, so no name lookup is needed; a NULL code is kept
                    // as null, not dropped.
                    if (stmt.isNull(0)) {
                        _item = null;
                    }
                    else {
                        _item = stmt.getText(0);
                    }
                    _result.add(_item);
                }
                // The size of this list equals the table's row count when the query ran.
                return _result;
            }
            finally {
                stmt.close();
            }
        });
    }

    /**
     * Hands back the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
