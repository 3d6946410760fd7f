/*
 * Stores and reads rows of the MHCVTSType table as ErrorRecord objects through Room's blocking
 * connection API. Inserts go through one adapter that binds sixteen values, one per column, in a
 * fixed order. Reads map the same sixteen columns back by name, either for every row or only for
 * rows with a given error_code. A third query returns just the error codes, and a delete clears
 * the table. Every public method runs inside DBUtil.performBlocking on the shared RoomDatabase:
 * reads as read-only, writes as read-write in a transaction.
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
 * Implements ErrorQueries by turning each call into one SQL statement that is prepared, stepped
 * and closed within a single performBlocking block.
 */
public final class MhcvtsDaoImpl implements ErrorQueries {
  /**
   * Room database shared by all methods; each call takes a connection from it only for the length
   * of its block.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by every insertAll call, so the INSERT text and its
   * binding order are fixed for the life of this object.
   */
  private final EntityInsertAdapter insertionAdapter;

  public MhcvtsDaoImpl(RoomDatabase database) {
    this.database = database;
    // Anonymous adapter whose INSERT text and binder must agree, so a column added to one has to
    // be added to the other at the same position.
    this.insertionAdapter = new EntityInsertAdapter() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 for uid, so a record whose uid is 0 inserts NULL
        // while uid 7 inserts 7; `check` is quoted because CHECK is an SQL keyword; OR ABORT makes
        // a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `MHCVTSType` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every field to its 1-based parameter index in the same order as the column list, so
      // index 2 is content_text_tamil and 16 is screen_content_image_hb.
      protected void bindRecord(SQLiteStatement statement, ErrorRecord entity) {
        // uid is bound as a plain number; the nullif in the SQL, not this code, is what turns 0
        // into NULL.
        statement.bindLong(1, entity.uid);
        // Each String field goes through this null check because null must be bound with bindNull
        // and cannot be passed to bindText.
        if (entity.contentTextTamil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.contentTextTamil);
        }
        // noOfOptions is a primitive int and needs no null check, so an unset value is stored as
        // 0.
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
        // flowNo is also a primitive int bound directly, at index 7, between fuel_system and
        // error_code.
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
        // Last parameter, index 16; the SQL has sixteen placeholders, so this binder must set
        // exactly indices 1 to 16.
        if (entity.screenContentImageHb == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.screenContentImageHb);
        }
      }

      // Untyped entry point of the adapter; forwards to the typed binder.
      @Override
      protected void bind(SQLiteStatement statement, Object entity) {
        bindRecord(statement, (ErrorRecord) entity);
      }
    };
  }

  /**
   * Inserts all given records through the shared adapter in one write transaction, so an aborted
   * row makes the exception leave the block and no row from this call is committed.
   */
  @Override
  public void insertAll(final ErrorRecord... errorCodes) {
    // Arguments false, true ask for a writable connection inside a transaction; the block returns
    // null because the method returns nothing.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      insertionAdapter.insert(_connection, errorCodes);
      return null;
    });
  }

  /**
   * Reads every row of the table into new ErrorRecord objects and returns them in a raw List; an
   * empty table gives an empty ArrayList, not null.
   */
  @Override
  public List getAll() {
    final String _sql = "SELECT * FROM MHCVTSType";
    // true, false ask for a read-only connection with no transaction; the block's return value
    // becomes this method's result.
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop, because SELECT * does not
        // fix their order; a column missing from the table makes getColumnIndexOrThrow throw
        // before any row is read.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfScreenContentTextTa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
        final int _columnIndexOfScreenContentTextMl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystemValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfScreenContentTextAs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
        final int _columnIndexOfScreenContentTextEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
        final int _columnIndexOfScreenContentTextHi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
        final int _columnIndexOfScreenContentTextTe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
        // Raw ArrayList holding ErrorRecord items, filled in row order as step() returns them.
        final List _result = new ArrayList();
        // step() moves to the next row and returns false after the last one, so a table with no
        // rows leaves the list empty.
        while (_stmt.step()) {
          final ErrorRecord _item;
          _item = new ErrorRecord();
          // getLong is cast to int, which keeps only the low 32 bits, so a stored value such as
          // 4294967297 comes back as 1; a NULL uid is read as 0 by SQLite.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          // Text columns are checked with isNull first so a NULL column leaves the field null
          // instead of reading text.
          if (_stmt.isNull(_columnIndexOfScreenContentTextTa)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfScreenContentTextTa);
          }
          // Integer columns get no isNull check, so a NULL here becomes 0 in the record.
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          if (_stmt.isNull(_columnIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.getText(_columnIndexOfReaction);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextMl)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.getText(_columnIndexOfScreenContentTextMl);
          }
          if (_stmt.isNull(_columnIndexOfFuelSystemValue)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.getText(_columnIndexOfFuelSystemValue);
          }
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.getText(_columnIndexOfErrorCode);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextAs)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.getText(_columnIndexOfScreenContentTextAs);
          }
          if (_stmt.isNull(_columnIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.getText(_columnIndexOfCheck);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextEn)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.getText(_columnIndexOfScreenContentTextEn);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextHi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.getText(_columnIndexOfScreenContentTextHi);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextTe)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.getText(_columnIndexOfScreenContentTextTe);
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
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.getText(_columnIndexOfImagePath);
          }
          _result.add(_item);
        }
        // The list is returned from inside try, and the finally block still closes the statement
        // before performBlocking hands the list back.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close();
      }
    });
  }

  /**
   * Same row mapping as getAll, restricted to rows whose error_code equals errorId; several
   * matching rows all appear in the list.
   */
  @Override
  public List findByErrorCode(final String errorId) {
    // Uses = rather than IS, so a NULL parameter matches no row.
    final String _sql = "select * from MHCVTSType where error_code = ?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null errorId is bound as NULL, which with the = comparison always yields an empty list
        // rather than rows with a NULL error_code.
        if (errorId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, errorId);
        }
        // Column lookups follow the binding because both must happen before the first step() call.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfScreenContentTextTa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
        final int _columnIndexOfScreenContentTextMl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystemValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfScreenContentTextAs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
        final int _columnIndexOfScreenContentTextEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
        final int _columnIndexOfScreenContentTextHi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
        final int _columnIndexOfScreenContentTextTe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
        final List _result = new ArrayList();
        // From here on each row is converted exactly as in getAll, so a change to ErrorRecord's
        // columns must be made in both loops.
        while (_stmt.step()) {
          final ErrorRecord _item;
          _item = new ErrorRecord();
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          if (_stmt.isNull(_columnIndexOfScreenContentTextTa)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfScreenContentTextTa);
          }
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          if (_stmt.isNull(_columnIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.getText(_columnIndexOfReaction);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextMl)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.getText(_columnIndexOfScreenContentTextMl);
          }
          if (_stmt.isNull(_columnIndexOfFuelSystemValue)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.getText(_columnIndexOfFuelSystemValue);
          }
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.getText(_columnIndexOfErrorCode);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextAs)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.getText(_columnIndexOfScreenContentTextAs);
          }
          if (_stmt.isNull(_columnIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.getText(_columnIndexOfCheck);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextEn)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.getText(_columnIndexOfScreenContentTextEn);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextHi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.getText(_columnIndexOfScreenContentTextHi);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentTextTe)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.getText(_columnIndexOfScreenContentTextTe);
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
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.getText(_columnIndexOfImagePath);
          }
          _result.add(_item);
        }
        // Returns an empty ArrayList when nothing matches, never null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns one entry per row, so duplicate codes repeat and NULL codes appear as null elements.
   */
  @Override
  public List getErrorCodes() {
    // Only one column is selected, which is why the loop reads it at position 0 without a name
    // lookup.
    final String _sql = "SELECT error_code FROM MHCVTSType";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final String _item;
          // A NULL error_code is added as null instead of being skipped, so the list size always
          // equals the row count.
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
   * Removes every row of the table in one write transaction; an already empty table is left
   * unchanged with no error.
   */
  @Override
  public void deleteAll() {
    final String _sql = "delete FROM MHCVTSType";
    // Same write flags as insertAll, so the delete is committed only if the block finishes without
    // an exception.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step() runs it to completion and its result is
        // ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Returns the shared immutable Collections.EMPTY_LIST, so callers that try to add to it get an
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }
}
