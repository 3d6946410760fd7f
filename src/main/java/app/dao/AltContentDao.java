/*
 * Reads and writes rows of the MhcvTDensoH64V table and maps each row to an AltContentRecord with
 * sixteen columns. Every public method passes its SQL to DBUtil.performBlocking with the shared
 * RoomDatabase, so the work runs on the calling thread and blocks it until it finishes. Reads ask
 * for a read-only connection. insertAll and deleteAll ask for a writable connection inside a
 * transaction. Inserts go through one EntityInsertAdapter built in the constructor, whose column
 * list and bind positions must stay aligned, and both full-row queries rebuild records by looking
 * columns up by name.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DensoFaultQueries methods for the MhcvTDensoH64V table; it keeps no per-call
 * state, so one instance can serve repeated calls.
 */
public final class AltContentDao implements DensoFaultQueries {

  /**
   * Database handed to every performBlocking call; it supplies the connections that statements are
   * prepared on.
   */
  private final RoomDatabase db;

  /**
   * Raw-typed adapter for AltContentRecord that holds the INSERT text and binds a record's fields;
   * insertAll is its only user in this class.
   */
  private final EntityInsertAdapter insertAdapter;

  public AltContentDao(final RoomDatabase db) {
    this.db = db;
    // The anonymous adapter pairs createQuery with bind, so each record passed to insert fills the
    // sixteen placeholders of one INSERT statement.
    this.insertAdapter = new EntityInsertAdapter<AltContentRecord>() {
      @Override
      protected void bind(SQLiteStatement stmt, AltContentRecord value) {
        this.bindEntity(stmt, value);
      }

      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder numbers used in bindEntity: uid is 1,
        // error_code is 8 and screen_content_image_hb is 16. nullif(?, 0) stores NULL in uid when
        // the bound value is 0, so uid 0 becomes NULL while uid 7 stays 7. OR ABORT makes a
        // constraint conflict raise an error instead of replacing or skipping the row. The check
        // column is quoted with backticks because CHECK is an SQL keyword.
        return "INSERT OR ABORT INTO `MhcvTDensoH64V` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all sixteen fields in the same order as the column list; changing a column in
      // createQuery without moving its index here would write values into the wrong columns.
      protected void bindEntity(SQLiteStatement stmt, AltContentRecord value) {
        // uid is bound as a long even when it is 0, and the nullif in the SQL turns that 0 into
        // NULL.
        stmt.bindLong(1, value.uid);
        final String _tmp = value.contentTextTamil;
        // A Java null becomes SQL NULL; every String field below follows the same rule, so a
        // missing value is stored as NULL rather than as text.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, _tmp);
        }
        // Primitive int fields cannot be null, so noOfOptions and later flowNo are bound directly
        // as longs with no null check.
        stmt.bindLong(3, value.noOfOptions);
        final String _tmp_1 = value.reaction;
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, _tmp_1);
        }
        final String _tmp_2 = value.contentTextMalayalam;
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, _tmp_2);
        }
        final String _tmp_3 = value.fuelSystem;
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, _tmp_3);
        }
        stmt.bindLong(7, value.flowNo);
        final String _tmp_4 = value.errorCode;
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, _tmp_4);
        }
        final String _tmp_5 = value.contentTextKannada;
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, _tmp_5);
        }
        final String _tmp_6 = value.check;
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, _tmp_6);
        }
        final String _tmp_7 = value.contentTextEnglish;
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, _tmp_7);
        }
        final String _tmp_8 = value.contentTextHindi;
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, _tmp_8);
        }
        final String _tmp_9 = value.contentTextTelugu;
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindText(13, _tmp_9);
        }
        final String _tmp_10 = value.resultYes;
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindText(14, _tmp_10);
        }
        final String _tmp_11 = value.resultNo;
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, _tmp_11);
        }
        final String _tmp_12 = value.screenContentImageHb;
        if (_tmp_12 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindText(16, _tmp_12);
        }
      }
    };
  }

  /**
   * Writes all given records in one call on a writable connection inside a transaction. If any row
   * hits a constraint error, the exception leaves insertAll, and rows already inserted in the same
   * call are rolled back with the transaction.
   */
  @Override
  @SuppressWarnings("all")
  public void insertAll(final AltContentRecord... content) {
    DBUtil.performBlocking(this.db, false, true, (_connection) -> {
      this.insertAdapter.insert(_connection, content);
      return null;
    });
  }

  /**
   * Returns every row whose error_code equals the argument as AltContentRecord objects, in the
   * order SQLite yields them; no match gives an empty list, not null.
   */
  @Override
  @SuppressWarnings("all")
  public List findByErrorCode(final String errorCode) {
    final String _sql = "select * from MhcvTDensoH64V where error_code = ?";
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds SQL NULL, and error_code = NULL is never true in SQL, so
        // findByErrorCode(null) returns an empty list even when rows hold a NULL error_code.
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, errorCode);
        }
        // Columns are located by name once before stepping, so the mapping does not depend on
        // where each column sits in the SELECT * output.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndex(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndex(_stmt, "no_of_options");
        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndex(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndex(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndex(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndex(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndex(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndex(_stmt, "result_yes");
        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndex(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndex(_stmt, "screen_content_image_hb");
        final List _result = new ArrayList();
        // Each step moves to the next matching row and returns false after the last one, which
        // ends the loop.
        while (_stmt.step()) {
          final AltContentRecord _item;
          _item = new AltContentRecord();
          // Integer columns are read as long and narrowed to int, which keeps only the low 32
          // bits; a stored 4294967297 would come back as 1.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          // isNull is checked before getText so that a NULL column stays a Java null; every text
          // field below repeats this pattern.
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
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
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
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
        // The list is complete only once the loop ends, and returning from inside try still runs
        // the finally block.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws,
        // so a failed query does not leave it open.
        _stmt.close();
      }
    });
  }

  /**
   * Loads every row of the table with the same by-name column mapping as findByErrorCode; an empty
   * table yields an empty list.
   */
  @Override
  @SuppressWarnings("all")
  public List getAll() {
    final String _sql = "SELECT * FROM MhcvTDensoH64V";
    // Passing true, false asks for a read-only connection without a transaction, the same mode the
    // other queries use.
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndex(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndex(_stmt, "no_of_options");
        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndex(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndex(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndex(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndex(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndex(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndex(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndex(_stmt, "result_yes");
        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndex(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndex(_stmt, "screen_content_image_hb");
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final AltContentRecord _item;
          _item = new AltContentRecord();
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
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
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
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

  /**
   * Lists the error_code of every row, one entry per row in the order SQLite yields them, so
   * duplicates are kept and NULL codes appear as null entries; three rows holding A, A and NULL
   * give [A, A, null].
   */
  @Override
  @SuppressWarnings("all")
  public List getErrorCodes() {
    final String _sql = "SELECT error_code FROM MhcvTDensoH64V";
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final String _tmp;
          // The query selects a single column, so index 0 is read directly instead of being looked
          // up by name.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(0);
          }
          _result.add(_tmp);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Removes all rows of the table inside a transaction on a writable connection; it returns
   * nothing and reports no row count.
   */
  @Override
  @SuppressWarnings("all")
  public void deleteAll() {
    final String _sql = "delete FROM MhcvTDensoH64V";
    DBUtil.performBlocking(this.db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE, which produces no result rows to iterate.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Returns the shared immutable empty list from Collections, so adding to it throws
   * UnsupportedOperationException; it does not touch the database.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
