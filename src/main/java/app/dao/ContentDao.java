/*
 * Stores and fetches rows of the LcvTZD30Bosch table, each mapped to a ContentRecord with sixteen
 * columns. All public methods hand their SQL and the shared RoomDatabase to
 * DBUtil.performBlocking, which runs the work on the calling thread and blocks it until it
 * completes. Queries use read-only connections. insertAll and deleteAll use a writable connection
 * within a transaction. A single EntityInsertAdapter created in the constructor performs every
 * insert and must keep its column list matched to its bind indexes. The two full-row queries
 * rebuild records by finding columns by name.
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
 * Implements the BoschFaultQueries methods against the LcvTZD30Bosch table; it holds only the
 * database and the insert adapter, so repeated calls share nothing else.
 */
public final class ContentDao implements BoschFaultQueries {

  /**
   * Source of the connections for every statement this class prepares, passed to each
   * performBlocking call.
   */
  private final RoomDatabase db;

  /**
   * Raw-typed insert adapter for ContentRecord that holds the INSERT text and its binding; only
   * insertAll uses it.
   */
  private final EntityInsertAdapter insertAdapter;

  public ContentDao(final RoomDatabase db) {
    this.db = db;
    // The anonymous subclass ties createQuery to bind, so every ContentRecord given to insert
    // fills one INSERT's sixteen placeholders.
    this.insertAdapter = new EntityInsertAdapter<ContentRecord>() {
      @Override
      protected void bind(SQLiteStatement stmt, ContentRecord value) {
        this.bindEntity(stmt, value);
      }

      @Override
      protected String createQuery() {
        // Placeholder numbers follow this column order: uid is 1, no_of_options is 3, flow_no is 7
        // and screen_content_image_hb is 16. nullif(?, 0) writes NULL into uid when 0 is bound, so
        // uid 0 becomes NULL while uid 12 stays 12. OR ABORT turns a constraint conflict into an
        // error rather than an overwrite or a silent skip. Backticks around check keep the SQL
        // keyword usable as a column name.
        return "INSERT OR ABORT INTO `LcvTZD30Bosch` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the sixteen fields in column-list order; reordering createQuery without updating the
      // indexes here would put values into the wrong columns.
      protected void bindEntity(SQLiteStatement stmt, ContentRecord value) {
        // uid is bound as given, including 0, and the SQL's nullif converts that 0 to NULL.
        stmt.bindLong(1, value.uid);
        final String _tmp = value.contentTextTamil;
        // Null Strings are bound as SQL NULL; each text field below uses the same check, so absent
        // values are stored as NULL rather than as text.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, _tmp);
        }
        // noOfOptions and, further down, flowNo are primitive ints, so they are bound as longs
        // without a null branch.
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
   * Inserts the given records on a writable connection within a transaction. A constraint error on
   * any row throws out of insertAll, and rows the same call had already written are rolled back
   * with the transaction.
   */
  @Override
  @SuppressWarnings("all")
  public void insertAll(final ContentRecord... content) {
    DBUtil.performBlocking(this.db, false, true, (_connection) -> {
      this.insertAdapter.insert(_connection, content);
      return null;
    });
  }

  /**
   * Collects all rows whose error_code matches the argument into ContentRecord objects, in
   * SQLite's row order; when nothing matches, the result is an empty list, not null.
   */
  @Override
  @SuppressWarnings("all")
  public List findByErrorCode(final String errorCode) {
    final String _sql = "select * from LcvTZD30Bosch where error_code = ?";
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // For a null argument the statement binds NULL, and since error_code = NULL never holds in
        // SQL, the call returns an empty list even if some rows have a NULL error_code.
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, errorCode);
        }
        // Each column's index is found by name before the first step, which keeps the mapping
        // correct whatever order SELECT * returns the columns in.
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
        // step advances one row per pass and returns false once the rows run out, which stops the
        // loop.
        while (_stmt.step()) {
          final ContentRecord _item;
          _item = new ContentRecord();
          // Numeric columns come back as long and are cast to int, keeping only the low 32 bits; a
          // stored value of 4294967298 would read as 2.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          // Checking isNull first keeps a NULL column as Java null; the remaining text fields
          // repeat this check.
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
        // The finally block closes the statement whether the loop finishes or binding or reading
        // throws, so it is never left open by a failure.
        _stmt.close();
      }
    });
  }

  /**
   * Returns every row of the table as ContentRecord objects, using the same by-name mapping as
   * findByErrorCode; with no rows the list is empty.
   */
  @Override
  @SuppressWarnings("all")
  public List getAll() {
    final String _sql = "SELECT * FROM LcvTZD30Bosch";
    // The arguments true, false request a read-only connection with no transaction, matching the
    // other queries.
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
          final ContentRecord _item;
          _item = new ContentRecord();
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
   * Returns error_code for each row, one entry per row in SQLite's order, so repeated codes stay
   * repeated and NULLs become null entries; rows holding X, NULL and X yield [X, null, X].
   */
  @Override
  @SuppressWarnings("all")
  public List getErrorCodes() {
    final String _sql = "SELECT error_code FROM LcvTZD30Bosch";
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final String _tmp;
          // Only one column is selected, so it is read at index 0 without a by-name lookup.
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
   * Deletes every row of the table inside a transaction on a writable connection, returning no row
   * count.
   */
  @Override
  @SuppressWarnings("all")
  public void deleteAll() {
    final String _sql = "delete FROM LcvTZD30Bosch";
    DBUtil.performBlocking(this.db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Stepping once runs the DELETE; it yields no rows, so there is nothing more to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Gives back the immutable shared empty list from Collections without touching the database; any
   * attempt to add to it throws UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
