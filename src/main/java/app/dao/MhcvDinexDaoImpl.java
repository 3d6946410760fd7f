/*
 * Stores and reads LegacyEntityB rows in the MhcvBDinexPODCU table of a Room database,
 * implementing LegacyDaoB. The constructor builds an EntityInsertAdapter that carries the insert
 * SQL and binds sixteen entity fields, and insertAll passes its entities to that adapter. Each
 * method wraps its SQL in a lambda run by DBUtil.performBlocking, which hands it a
 * SQLiteConnection; writes use a transaction and reads use a read-only connection without one.
 * getAll and getByErrorCode build one entity per row by column name, getErrorCodes returns just
 * the error_code values, and every prepared statement is closed in a finally block.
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

public final class MhcvDinexDaoImpl implements LegacyDaoB {
  /**
   * The Room database passed to DBUtil.performBlocking by every method; it is assigned once in the
   * constructor.
   */
  private final RoomDatabase database;

  /**
   * Built once per DAO instance and shared by all insertAll calls, keeping the insert SQL and its
   * binding in a single place.
   */
  private final EntityInsertAdapter __insertionAdapterOfLegacyEntityB;

  /**
   * Saves the database and creates the insert adapter; createQuery and bind are only invoked
   * later, when insertAll calls insert.
   */
  public MhcvDinexDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfLegacyEntityB = new EntityInsertAdapter() {
      @Override
      protected String createQuery() {
        // Column list and placeholders both number sixteen and line up with the bind indexes
        // below, so reordering one requires reordering the other. nullif(?, 0) stores a uid of 0
        // as NULL, while a uid such as 12 is written unchanged. OR ABORT fails the statement with
        // an error on a constraint conflict. The check column is quoted since CHECK is an SQL
        // keyword.
        return "INSERT OR ABORT INTO `MhcvBDinexPODCU` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Object entity) {
        // Called by the adapter for each entity; an object that is not a LegacyEntityB makes the
        // cast throw ClassCastException, otherwise the typed overload binds it.
        bind(statement, (LegacyEntityB) entity);
      }

      // Binds one entity's columns to the insert statement's parameters.
      protected void bind(final SQLiteStatement statement, final LegacyEntityB entity) {
        // This value feeds nullif(?, 0), so an unset uid of 0 arrives in the table as NULL.
        statement.bindLong(1, entity.uid);
        // Every text field uses the same pattern: null binds SQL NULL, anything else binds its
        // text, so the isNull checks in the readers turn it back into null.
        if (entity.contentTextTamil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.contentTextTamil);
        }
        // noOfOptions here and flowNo at parameter 7 use bindLong with no null branch, so these
        // columns always get a number.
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
        // Parameter 8 writes error_code, the value getErrorCodes returns and getByErrorCode
        // compares against; a null written here is never found by that comparison.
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
        // Parameter 10 targets the quoted check column; only the index decides the column.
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
        // Parameter 16 is the final placeholder and pairs with screen_content_image_hb, the last
        // name in the column list.
        if (entity.screenContentImageHb == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.screenContentImageHb);
        }
      }
    };
  }

  @Override
  public final void insertAll(final LegacyEntityB... entity) {
    // Writable connection inside a transaction, so if one entity's insert aborts, rows inserted
    // earlier in the same call are rolled back.
    DBUtil.performBlocking(database, false, true, arg -> {
      SQLiteConnection _conn = (SQLiteConnection) arg;
      // The adapter prepares the insert once, then binds and steps it for each entity in the order
      // given.
      __insertionAdapterOfLegacyEntityB.insert(_conn, entity);
      // A value is required from the block, so null is returned and insertAll has no result.
      return null;
    });
  }

  @Override
  public final void deleteAll() {
    DBUtil.performBlocking(database, false, true, arg -> {
      SQLiteConnection _conn = (SQLiteConnection) arg;
      // Without a WHERE clause every row goes, while the table stays in place.
      final String _sql = "delete FROM MhcvBDinexPODCU";
      final SQLiteStatement _stmt = _conn.prepare(_sql);
      try {
        // A single step executes the delete; no rows come back, so the boolean it returns is not
        // used.
        _stmt.step();
        return null;
      } finally {
        // finally makes sure the statement is closed even if step fails.
        _stmt.close();
      }
    });
  }

  @Override
  public final List getAll() {
    // Read-only connection, no transaction; the raw List returned contains LegacyEntityB objects
    // and is freshly built each call.
    return (List) DBUtil.performBlocking(database, true, false, arg -> {
      SQLiteConnection _conn = (SQLiteConnection) arg;
      final String _sql = "SELECT * FROM MhcvBDinexPODCU";
      final SQLiteStatement _stmt = _conn.prepare(_sql);
      try {
        // Each position is resolved by name once before looping, so table column order does not
        // matter; a column absent from the result throws rather than reading a wrong one.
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
        // With no rows this list stays empty and is returned as is, never null.
        final List _result = new ArrayList();
        // Each step moves to the next row and returns false once rows run out.
        while (_stmt.step()) {
          final LegacyEntityB _item;
          _item = new LegacyEntityB();
          final int _tmpUid;
          // getLong is narrowed to int, so a stored value beyond int range wraps, for example
          // 4294967298 becomes 2.
          _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.uid = _tmpUid;
          // isNull is tested before getText so a stored NULL maps to a Java null.
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          final int _tmpNoOfOptions;
          // no_of_options and, further down, flow_no go through the same int narrowing.
          _tmpNoOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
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
          final int _tmpFlowNo;
          _tmpFlowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          _item.flowNo = _tmpFlowNo;
          // error_code comes back as stored, null included; getByErrorCode cannot select such a
          // row.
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
          // Entities are appended in the order SQLite delivers rows; with no ORDER BY, that order
          // is not set by the query.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs whether the loop completes or a column lookup throws.
        _stmt.close();
      }
    });
  }

  /**
   * Yields one value per row with duplicates and nulls kept: codes B, NULL and B give [B, null,
   * B].
   */
  @Override
  public final List getErrorCodes() {
    final String __sql = "SELECT error_code FROM MhcvBDinexPODCU";
    return (List) DBUtil.performBlocking(database, true, false, arg -> {
      SQLiteConnection _conn = (SQLiteConnection) arg;
      final String _sql = __sql;
      final SQLiteStatement _stmt = _conn.prepare(_sql);
      try {
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final String _item;
          // Only error_code is selected, so it sits at index 0.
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
   * Returns all rows whose error_code equals the argument, mapped the same way as getAll; an empty
   * list when nothing matches.
   */
  @Override
  public final List getByErrorCode(final String error_code) {
    // The argument is bound to the one placeholder rather than concatenated into the SQL.
    final String __sql = "select * from MhcvBDinexPODCU where error_code = ?";
    return (List) DBUtil.performBlocking(database, true, false, arg -> {
      SQLiteConnection _conn = (SQLiteConnection) arg;
      final String _sql = __sql;
      final SQLiteStatement _stmt = _conn.prepare(_sql);
      try {
        int _argIndex = 1;
        // Passing null binds SQL NULL, and error_code = NULL never evaluates true, so a null
        // argument always returns an empty list.
        if (error_code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, error_code);
        }
        // The lookup and mapping here duplicate getAll's code, so a new entity column must be
        // added to both copies.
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
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final LegacyEntityB _item;
          _item = new LegacyEntityB();
          final int _tmpUid;
          _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.uid = _tmpUid;
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getText(_columnIndexOfContentTextTamil);
          }
          final int _tmpNoOfOptions;
          _tmpNoOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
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
          final int _tmpFlowNo;
          _tmpFlowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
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
          // Each matching row is a separate entity; duplicate rows produce duplicate entries.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Gives back the single shared Collections.EMPTY_LIST; it is immutable, so add or remove on it
   * throws UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }
}
