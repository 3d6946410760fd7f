/*
 * Stores and loads rows of the MhcvTAlbonairH62VA6 table as MhcvRow objects through a Room
 * database. One insert adapter, built in the constructor, pairs a fixed column list with a binder,
 * and insertAll passes rows to it. The other methods each compile their own SQL on a connection
 * handed out by DBUtil.performBlocking. Inserts and the delete use a writable connection in a
 * transaction, and the three queries use a read-only one. findAll and findByKey share the same
 * row-to-object mapping, while findUnsynced returns only the error_code text of each row.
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
 * Data access for the MhcvTAlbonairH62VA6 table. Every statement is compiled, run and closed
 * inside a DBUtil.performBlocking call.
 */
public final class MhcvQueryDaoImpl implements HistoryDao {
  /**
   * Source of connections for every method, kept for the object's lifetime and handed to each
   * performBlocking call.
   */
  private final RoomDatabase database;

  /**
   * Created once by the constructor and shared by every insertAll call, so the insert SQL and
   * binding order are fixed after construction.
   */
  private final EntityInsertAdapter insertAdapter;

  /**
   * Construction only records the database and sets up the insert query and binder. No SQL runs
   * until a method is called.
   */
  public MhcvQueryDaoImpl(RoomDatabase database) {
    this.database = database;
    // Anonymous adapter: its insert reads the SQL from createQuery and calls bind for each entity
    // to fill the sixteen placeholders.
    this.insertAdapter = new EntityInsertAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object entity) {
        // Entities come in as Object. Anything that is not a MhcvRow throws ClassCastException
        // here before binding starts.
        bindRow(statement, (MhcvRow) entity);
      }

      @Override
      protected String createQuery() {
        // Placeholder n fills the n-th listed column, so bindRow's indexes must follow this exact
        // order: uid 1, flow_no 7, error_code 8, check 10, screen_content_image_hb 16. nullif(?,
        // 0) turns a uid of 0 into NULL, which for an INTEGER PRIMARY KEY column lets SQLite
        // choose the next rowid. OR ABORT throws on a constraint conflict, and the enclosing
        // transaction then discards the rows this call already wrote.
        return "INSERT OR ABORT INTO `MhcvTAlbonairH62VA6` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders by fixed index. Every text field goes through a null check, so an
      // absent value is written as SQL NULL.
      protected void bindRow(SQLiteStatement statement, MhcvRow entity) {
        // uid is widened from int to long with no loss. A 0 here becomes NULL through nullif in
        // the query.
        statement.bindLong(1, (long) entity.uid);
        if (entity.contentTextTamil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.contentTextTamil);
        }
        // Numeric fields skip the null check that text fields get. flow_no at index 7 is handled
        // the same way.
        statement.bindLong(3, (long) entity.noOfOptions);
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
        statement.bindLong(7, (long) entity.flowNo);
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
        // check is a reserved word in SQL, which the backquoted column name in the query permits.
        // It binds at index 10 as ordinary text.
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
          // The final placeholder is index 16. A new column needs a matching entry both in the
          // query's column list and in this sequence.
          statement.bindText(16, entity.screenContentImageHb);
        }
      }
    };
  }

  /**
   * Writes all supplied rows in one call. Zero rows writes nothing, and a single conflicting row
   * makes the whole call fail.
   */
  @Override
  public void insertAll(MhcvRow... rows) {
    // The flags false, true request a writable connection inside a transaction, so the rows of one
    // call are committed or rolled back as a unit.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      // The adapter prepares the INSERT once, then binds and steps it for each row in array order.
      insertAdapter.insert(_connection, rows);
      return null;
    });
  }

  /**
   * Deletes all rows without a WHERE clause. The table stays defined but holds nothing afterwards.
   */
  @Override
  public void clearAll() {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      final String _sql = "delete FROM MhcvTAlbonairH62VA6";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the entire DELETE. The returned boolean is not used, since a DELETE
        // returns no result rows.
        _stmt.step();
      } finally {
        // The finally block releases the statement whether or not step throws.
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Loads every row into a new ArrayList of MhcvRow, which is empty for an empty table. With no
   * ORDER BY, rows come back in whatever order SQLite produces.
   */
  @Override
  public List findAll() {
    // The flags true, false request a read-only connection with no transaction.
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM MhcvTAlbonairH62VA6";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before any row is read, so the mapping does
        // not rely on the order SELECT * returns. An absent column throws immediately.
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
        final List<MhcvRow> _result = new ArrayList<MhcvRow>();
        // The loop continues while step reports another row and stops when it returns false after
        // the last one.
        while (_stmt.step()) {
          final MhcvRow _item;
          _item = new MhcvRow();
          // The (int) cast keeps the low 32 bits of the stored 64-bit value, so 7 stays 7 but
          // 4294967303 would become 7 as well.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          // isNull is checked before getText, so an SQL NULL leaves the field null rather than
          // being read as text.
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          // Numeric columns are read without an isNull check, so a stored NULL in no_of_options or
          // flow_no comes back as 0.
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
          // Each row produces a new MhcvRow, so returned objects do not share state with one
          // another.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs on both the normal and the exception path, so the statement is closed whether
        // reading succeeds or fails.
        _stmt.close();
      }
    });
  }

  /**
   * Returns the error_code of each row as Strings, without removing duplicates or nulls. For
   * example, rows X, X and null give [X, X, null].
   */
  @Override
  public List findUnsynced() {
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final String _sql = "SELECT error_code FROM MhcvTAlbonairH62VA6";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // The query selects one column, so error_code sits at index 0.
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
   * Returns the rows whose error_code equals code, built by the same mapping as findAll. No match
   * gives an empty list.
   */
  @Override
  public List findByKey(String code) {
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      // code is passed as a bound parameter, not spliced into the SQL text, so characters such as
      // quotes are matched as plain text.
      final String _sql = "select * from MhcvTAlbonairH62VA6 where error_code = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null code binds NULL, and error_code = NULL never evaluates true in SQL. The result is
        // then always empty, even when some rows hold a NULL error_code.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        // Name-based lookup as in findAll. Binding the parameter does not change the result
        // columns.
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
        final List<MhcvRow> _result = new ArrayList<MhcvRow>();
        // Each step moves to the next matching row. The mapping below duplicates findAll field for
        // field, so a schema change needs updating in both methods.
        while (_stmt.step()) {
          final MhcvRow _item;
          _item = new MhcvRow();
          // Same narrowing as findAll: only the low 32 bits of the stored value are kept.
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

  // Always an empty, immutable list.
  public static List emptyList() {
    // Every call returns the same shared instance, and adding to it throws
    // UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }
}
