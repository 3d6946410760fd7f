/*
 * Maps ChecklistEntity objects to and from the sixteen columns of the IcvTDelphi table and
 * implements ChecklistDao. The constructor builds a single insert adapter that every insert call
 * reuses. Each read method prepares a statement, copies the rows into new objects or strings, and
 * closes the statement in a finally block before returning. Reads ask for a read-only connection
 * without a transaction, while insert and deleteAll ask for a writable one inside a transaction.
 * Apart from the two final fields no state is kept between calls, so the methods need no
 * particular call order.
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

/**
 * Data access for the IcvTDelphi table. Every query runs through DBUtil.performBlocking on the RoomDatabase handle, so each
 * statement is opened and closed inside one connection callback and never outlives it.
 */
public final class IcvTDelphiDaoImpl implements ChecklistDao {
  /**
   * Handle given to every DBUtil.performBlocking call; it supplies the connection each lambda
   * receives, and this class never closes or replaces it.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and shared by all insert calls. The column list in its SQL and
   * the placeholder numbers in its bind method must stay in the same order, or values land in the
   * wrong columns.
   */
  private final EntityInsertAdapter __insertionAdapterOfChecklistEntity;

  /**
   * Only stores the handle and builds the adapter; nothing touches the database until a method is
   * called.
   */
  public IcvTDelphiDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistEntity = new EntityInsertAdapter() {
      // The adapter calls this untyped overload for each entity. The cast makes any object that is
      // not a ChecklistEntity fail with a ClassCastException before anything is bound, and the
      // call then resolves to the typed overload below.
      @Override
      protected void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (ChecklistEntity) entity);
      }

      // INSERT OR ABORT makes a constraint conflict throw instead of replacing or skipping the
      // row. nullif(?, 0) sends a uid of 0 as NULL, so a new entity left at 0 does not claim key
      // 0. If uid is an integer primary key, SQLite then picks the key, e.g. 1 for the first row
      // of an empty table; any other uid, such as 7, is stored as given.
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `IcvTDelphi` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 16 in the order of the column list above. Placeholders 1, 3 and 7
      // (uid, noOfOptions, flowNo) are bound as numbers without a null check. The other thirteen
      // are text and bind NULL when the field is null, so an absent translation is stored as NULL,
      // not as an empty string.
      protected void bind(final SQLiteStatement statement,
          final ChecklistEntity entity) {
        statement.bindLong(1, entity.uid);
        if (entity.contentTextTamil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.contentTextTamil);
        }
        // Unlike uid, a noOfOptions of 0 reaches the table as 0, because only the first
        // placeholder is wrapped in nullif; flowNo behaves the same way.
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
        // The column is written as check in backticks in the insert because CHECK is an SQL
        // keyword; binding it is the same as any other text column.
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
        if (entity.screenContentImageHb == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.screenContentImageHb);
        }
      }
    };
  }

  @Override
  public void insert(final ChecklistEntity... userModels) {
    // Arguments false, true ask for a writable connection inside a transaction, so all entities of
    // one call are inserted together. If the third of five rows aborts on a conflict, the
    // exception propagates and the first two are rolled back as well.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertionAdapterOfChecklistEntity.insert((SQLiteConnection) _connection, userModels);
      return null;
    });
  }

  /**
   * Returns every row whose error_code equals the argument exactly, as compared by SQLite. Rows
   * come in whatever order SQLite yields them, since the query has no ORDER BY.
   */
  @Override
  public List<ChecklistEntity> getByErrorCode(final String errorCode) {
    final String _sql = "select * from IcvTDelphi where error_code = ?";
    // Arguments true, false ask for a read-only connection with no transaction around this single
    // query.
    return (List<ChecklistEntity>) DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        // A null code is bound as NULL, and error_code = NULL is never true in SQL. So null
        // returns an empty list, not the rows whose error_code is NULL.
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, errorCode);
        }
        // Positions come from the result's column names, not from the select * order, and are
        // looked up once before the loop. If a column is missing from the table the lookup throws
        // here, before any row is read, and the finally block still closes the statement.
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
        // New list on each call, owned by the caller; changing it does not touch the table.
        final List<ChecklistEntity> _result = new ArrayList<ChecklistEntity>();
        // Each call to step() steps to the next row and returns false after the last one. If there are
        // no rows, the loop does not run and an empty list is returned, never null.
        while (_stmt.step()) {
          final ChecklistEntity _item;
          _item = new ChecklistEntity();
          // Integer columns are read as 64-bit values and cast to int, so a stored value outside
          // the int range wraps, e.g. 2147483648 reads back as -2147483648. These three columns
          // are read without an isNull check.
          _item.uid = (int) _stmt.getLong(_cursorIndexOfUid);
          // Each text column checks isNull before getText so that a SQL NULL becomes a Java null;
          // every text field below repeats this pattern.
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
        // The list holds only plain objects copied from the rows, so it remains valid after the
        // finally block closes the statement and the connection is released.
        return _result;
      } finally {
        // Runs whether the loop finishes or throws, so a failed column lookup or step still
        // releases the prepared statement.
        _stmt.close();
      }
    });
  }

  /**
   * Same column lookup and row copying as getByErrorCode, but with no WHERE clause and nothing to
   * bind. Every row is loaded into memory in one list, and an empty table gives an empty list.
   */
  @Override
  public List<ChecklistEntity> getAll() {
    final String _sql = "SELECT * FROM IcvTDelphi";
    return (List<ChecklistEntity>) DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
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
        final List<ChecklistEntity> _result = new ArrayList<ChecklistEntity>();
        while (_stmt.step()) {
          final ChecklistEntity _item;
          _item = new ChecklistEntity();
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

  /**
   * Lists the error_code of every row, one entry per row, with no DISTINCT or ORDER BY. Rows
   * holding A, A and NULL give [A, A, null], so callers that want unique codes must deduplicate
   * them and must allow null entries.
   */
  @Override
  public List<String> getErrorCodes() {
    final String _sql = "SELECT error_code FROM IcvTDelphi";
    return (List<String>) DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // Index 0 is error_code, the only selected column, so no lookup by name is needed here.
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
   * Empties the table in a write transaction (false, true). The table and its columns remain, so
   * inserts work again right after.
   */
  @Override
  public void deleteAll() {
    final String _sql = "delete FROM IcvTDelphi";
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        // For a delete with no result rows, a single step() call is enough to execute it.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Returns the immutable empty list shared by Collections; adding to it throws
   * UnsupportedOperationException. It reads no database state and needs no instance.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
