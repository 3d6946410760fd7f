/*
 * Maps rows of table MhcvTDenso to and from DensoFaultRecord objects. The constructor builds one
 * insert adapter that binds sixteen record fields to positional parameters. The read methods build
 * a new record from each result row. insertAll and deleteAll run on a writable connection inside a
 * transaction, and getAll, getByErrorCode and getErrorCodes run on a read-only connection without
 * one. The INSERT column list, the bind indices and the column names read back must stay in step,
 * and the full-row mapping is repeated in both getAll and getByErrorCode.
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
 * Same layout as the Bosch DAO but over table MhcvTDenso: every method runs its SQL inside DBUtil.performBlocking
 * and closes each prepared statement in a finally block.
 */
public final class DensoFaultDaoImpl implements MhcvTDelphiDinexDao {
  /**
   * The database passed to DBUtil.performBlocking by every method. It is assigned once in the
   * constructor.
   */
  private final RoomDatabase __db;
  /**
   * Created once in the constructor and shared by every insertAll call.
   */
  private final EntityInsertAdapter __insertionAdapterOfDensoFaultRecord;

  /**
   * Only builds the adapter; the table is not touched until a DAO method runs.
   */
  public DensoFaultDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfDensoFaultRecord = new EntityInsertAdapter() {
      // The column order in this INSERT fixes the meaning of parameter indices 1 to 16 used in
      // bind. The backquotes allow the keyword-named column check to be used as a name. Under OR
      // ABORT, a constraint violation makes the statement throw.
      @Override
      protected String createQuery() {
        // A uid of 0 is stored as NULL so that the database assigns one
        return "INSERT OR ABORT INTO `MhcvTDenso` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls this for each element. The cast means an object that is not a
      // DensoFaultRecord throws ClassCastException.
      @Override
      protected void bind(SQLiteStatement statement, Object value) {
        bind(statement, (DensoFaultRecord) value);
      }

      // Indices are 1-based and must follow the createQuery column list one for one.
      protected void bind(SQLiteStatement statement, DensoFaultRecord value) {
        // uid goes in as a long. A value of 0 is turned into NULL by the nullif wrapper in the
        // SQL.
        statement.bindLong(1, value.uid);
        // Every String field follows this pattern: a Java null is bound with bindNull, and
        // anything else is bound as text.
        if (value.contentTextTamil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.contentTextTamil);
        }
        // noOfOptions is bound without a null branch and is read back later with an int cast.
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
        // flowNo sits at index 7 and is bound without a null check.
        statement.bindLong(7, value.flowNo);
        // error_code at index 8 is the column that getByErrorCode matches and getErrorCodes
        // returns.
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
        // Index 16 is the last parameter. Adding a column means adding a placeholder, a column
        // name and a bind index together.
        if (value.screenContentImageHb == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, value.screenContentImageHb);
        }
      }
    };
  }

  @Override
  public void insertAll(final DensoFaultRecord... faults) {
    // false and true select a writable connection and a transaction. An exception from any element
    // leaves the block, so earlier rows from the same call are not committed.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // The adapter executes the INSERT once for each element of the varargs array.
      __insertionAdapterOfDensoFaultRecord.insert(__connection, faults);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    // The delete runs in a writable transaction.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // With no WHERE clause, this clears every row of MhcvTDenso.
      final String _query = "delete FROM MhcvTDenso";
      final SQLiteStatement _stmt = __connection.prepare(_query);
      try {
        // One step is enough to execute the DELETE; it yields no rows, so the result is not
        // checked.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public List getAll() {
    // A read-only connection is used with no transaction.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      final String _query = "SELECT * FROM MhcvTDenso";
      final SQLiteStatement _stmt = __connection.prepare(_query);
      try {
        // Positions are looked up by name once, before any row is read, so SELECT * column order
        // is irrelevant. A missing column throws here.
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
        // A fresh list is returned on every call; when there are no rows it is empty rather than
        // null.
        final List<DensoFaultRecord> _result = new ArrayList<DensoFaultRecord>();
        // Rows are consumed until step returns false. Without an ORDER BY, their order is not
        // fixed.
        while (_stmt.step()) {
          final DensoFaultRecord _item;
          _item = new DensoFaultRecord();
          // The int cast keeps only the low 32 bits of the stored long. For example, 4294967297
          // becomes 1.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          // Testing isNull first maps an SQL NULL to a Java null instead of calling getText on it.
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          // This read has no NULL check; SQLite reads a NULL integer as 0.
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
          // One record per row, in step order.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List getByErrorCode(final String errorCode) {
    // This lookup uses a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      final String _query = "select * from MhcvTDenso where error_code = ?";
      final SQLiteStatement _stmt = __connection.prepare(_query);
      try {
        // The query has exactly one ? placeholder, at index 1.
        int _argIndex = 1;
        // Binding NULL here makes the condition error_code = NULL, which SQL never treats as true,
        // so a null argument always returns an empty list.
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, errorCode);
        }
        // The remaining mapping is identical to getAll's; keep the two in step.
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
        // This may hold several records for one code, or none.
        final List<DensoFaultRecord> _result = new ArrayList<DensoFaultRecord>();
        while (_stmt.step()) {
          final DensoFaultRecord _item;
          _item = new DensoFaultRecord();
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

  @Override
  public List getErrorCodes() {
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      // Only error_code is selected, so it is always column 0.
      final String _query = "SELECT error_code FROM MhcvTDenso";
      final SQLiteStatement _stmt = __connection.prepare(_query);
      try {
        // Each row contributes one element. Duplicates are not removed, and the order is not
        // fixed.
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A NULL code is added as a null element.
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

  // This DAO needs no type converters
  public static List emptyList() {
    // This returns the shared immutable empty list, so add or remove on the result throws
    // UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }
}
