/*
 * Copies rows of the SQLite table IcvBLType to and from IcvBDelphiRow objects through Room's
 * connection-level API, as the implementation of IcvBDelphiQueries. Every method hands a lambda to
 * DBUtil.performBlocking and blocks the calling thread until it finishes. The two writes,
 * insertAll and deleteAll, run as write transactions, and the three reads run read-only without
 * one. insertAll sends each row through one insert adapter built in the constructor, whose column
 * list and bind positions must keep the same order of sixteen columns. getAll and findByErrorCode
 * map result rows to objects in the same way, while getErrorCodes returns only the error_code
 * column.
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
 * Works straight against the IcvBLType table; apart from the two final fields below it keeps no
 * state between calls.
 */
public final class IcvBlTypeDaoImpl implements IcvBDelphiQueries {
  /**
   * Every method passes this to DBUtil.performBlocking, which provides a connection only for the
   * length of one lambda.
   */
  private final RoomDatabase database;

  /**
   * Built once per DAO instance and reused by each insertAll call, so the insert SQL and the
   * binding rules live in one place.
   */
  private final EntityInsertAdapter insertionAdapter;

  /**
   * Only builds the insert adapter; no connection is taken and no SQL runs until a method is
   * called.
   */
  public IcvBlTypeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object value) {
        bind(statement, (IcvBDelphiRow) value);
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a row that breaks a constraint on the table fail the statement with an
        // exception instead of replacing or skipping that row. nullif(?, 0) sends a uid of 0 as
        // NULL, which SQLite replaces with a fresh rowid when uid is the integer primary key; a
        // uid of 7 is stored as 7.
        return "INSERT OR ABORT INTO `IcvBLType` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 16 follow the column list in createQuery one for one; changing the order on
      // one side only puts values into the wrong columns.
      protected void bind(SQLiteStatement statement, IcvBDelphiRow value) {
        // The uid is bound unchanged; the nullif in the SQL, not this code, decides whether a 0
        // turns into NULL.
        statement.bindLong(1, value.uid);
        // Each nullable text field binds NULL explicitly rather than skipping its position, so a
        // value bound for an earlier row cannot stay on the statement when the same statement
        // serves several rows of a batch.
        if (value.contentTextTamil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.contentTextTamil);
        }
        // Primitive int fields cannot be null; they are widened to long, so this column always
        // gets a number.
        statement.bindLong(3, value.noOfOptions);
        if (value.reaction == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, value.reaction);
        }
        if (value.contentTextMalayalam == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, value.contentTextMalayalam);
        }
        if (value.fuelSystem == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, value.fuelSystem);
        }
        // flow_no is bound the same way as no_of_options: always a number, never NULL.
        statement.bindLong(7, value.flowNo);
        if (value.errorCode == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, value.errorCode);
        }
        if (value.contentTextKannada == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, value.contentTextKannada);
        }
        if (value.check == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, value.check);
        }
        if (value.contentTextEnglish == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, value.contentTextEnglish);
        }
        if (value.contentTextHindi == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, value.contentTextHindi);
        }
        if (value.contentTextTelugu == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, value.contentTextTelugu);
        }
        if (value.resultYes == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, value.resultYes);
        }
        if (value.resultNo == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, value.resultNo);
        }
        if (value.screenContentImageHb == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, value.screenContentImageHb);
        }
      }
    };
  }

  /**
   * Returns the shared immutable empty list as a raw List; calling add on it throws
   * UnsupportedOperationException, and assigning it to a typed list is an unchecked conversion.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  /**
   * Asks for a writable connection inside a transaction, so if any row of the varargs batch
   * throws, the rows this call already inserted are rolled back with it. An empty argument list
   * inserts nothing.
   */
  @Override
  public void insertAll(final IcvBDelphiRow... rows) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      insertionAdapter.insert(_connection, rows);
      // The lambda has to return a value, and this method has none to give back.
      return null;
    });
  }

  /**
   * Runs as a write transaction that empties the table in one statement.
   */
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      // With no WHERE clause every row of IcvBLType is removed; on an already empty table the
      // statement succeeds and changes nothing.
      final String _sql = "delete FROM IcvBLType";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE; it yields no result rows, so the boolean it returns is not
        // needed.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even when step throws, before
        // performBlocking gives up the connection.
        _stmt.close();
      }
    });
  }

  /**
   * Read-only and outside a transaction. With no ORDER BY, rows arrive in whatever order SQLite
   * produces, so callers cannot rely on it.
   */
  @Override
  public List<IcvBDelphiRow> getAll() {
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM IcvBLType";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column position is looked up by name once, before the loop, not per row;
        // getColumnIndexOrThrow throws if any of the sixteen names is absent, so such a table
        // fails here instead of producing half-filled objects.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
        // Starts empty, so a table with no rows gives an empty list, not null.
        final List<IcvBDelphiRow> _result = new ArrayList<IcvBDelphiRow>();
        // step moves to the next result row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          final IcvBDelphiRow _item;
          _item = new IcvBDelphiRow();
          // uid, no_of_options and flow_no are read as longs and narrowed to int with no NULL
          // check, so a NULL reads as 0 and a value beyond the int range wraps: 4294967297 becomes
          // 1.
          final int _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.uid = _tmpUid;
          // Each text column is tested with isNull first, so SQL NULL ends up as a Java null
          // field.
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          final int _tmpNoOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          _item.noOfOptions = _tmpNoOfOptions;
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
          final int _tmpFlowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          _item.flowNo = _tmpFlowNo;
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
          // Every result row yields a new object; nothing is cached, so two calls return different
          // objects for the same row.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Same read-only, non-transactional setup as getAll, but only rows whose error_code equals the
   * argument are returned.
   */
  @Override
  public List<IcvBDelphiRow> findByErrorCode(final String errorCode) {
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      // The ? placeholder keeps the code out of the SQL text, so quotes or other characters in it
      // are compared literally and never parsed as SQL.
      final String _sql = "select * from IcvBLType where error_code = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds SQL NULL, and error_code = NULL is never true, so a null code
        // returns an empty list even when rows with a NULL error_code exist.
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, errorCode);
        }
        // From here on the mapping repeats getAll column for column; a change to the table's
        // columns has to be made in both methods.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
        final int _columnIndexOfReaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
        final int _columnIndexOfResultNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
        final List<IcvBDelphiRow> _result = new ArrayList<IcvBDelphiRow>();
        while (_stmt.step()) {
          final IcvBDelphiRow _item;
          _item = new IcvBDelphiRow();
          final int _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.uid = _tmpUid;
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          final int _tmpNoOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          _item.noOfOptions = _tmpNoOfOptions;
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
          final int _tmpFlowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          _item.flowNo = _tmpFlowNo;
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
   * Read-only and outside a transaction, reading just the error_code column.
   */
  @Override
  public List<String> getErrorCodes() {
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      // No DISTINCT and no ORDER BY: the list holds one entry per table row in unspecified order,
      // so rows with codes A, A and NULL give [A, A, null].
      final String _sql = "SELECT error_code FROM IcvBLType";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // Index 0 is the only column of this result, so no lookup by name is needed.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          // NULL codes are added as null entries, not dropped, so the list size always equals the
          // row count.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
