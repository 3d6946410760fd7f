package app.dao;

import db.CursorUtil;
import db.DbUtil;
import exec.AppDatabase;
import exec.InsertionAdapter;
import sql.SqlStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AltContentDao implements AltContentQueries {

  private final AppDatabase db;

  private final InsertionAdapter insertAdapter;

  public AltContentDao(final AppDatabase db) {
    this.db = db;
    this.insertAdapter = new InsertionAdapter<AltContentRecord>() {
      @Override
      protected void bind(SqlStatement stmt, AltContentRecord value) {
        this.bindEntity(stmt, value);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so the database assigns the key; any other uid
        // is stored as given. The column order must match the bind indexes 1 to 16 in bindEntity.
        return "INSERT OR ABORT INTO `MhcvTDensoH64V` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind indexes are 1-based and mirror the column list of createQuery: uid is 1 and
      // screen_content_image_hb is 16. Changing one side without the other shifts values into the
      // wrong columns.
      protected void bindEntity(SqlStatement stmt, AltContentRecord value) {
        // A uid of 0 is bound here but stored as NULL through nullif, so 0 never becomes a real
        // key.
        stmt.bindLong(1, value.uid);
        final String _tmp = value.contentTextTamil;
        // A null string field is bound as SQL NULL, so it is read back as null and not as an empty
        // string.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The int fields noOfOptions and flowNo have no null branch and are always stored as
        // numbers.
        stmt.bindLong(3, value.noOfOptions);
        final String _tmp_1 = value.reaction;
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = value.contentTextMalayalam;
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = value.fuelSystem;
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        stmt.bindLong(7, value.flowNo);
        final String _tmp_4 = value.errorCode;
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5 = value.contentTextKannada;
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6 = value.check;
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final String _tmp_7 = value.contentTextEnglish;
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        final String _tmp_8 = value.contentTextHindi;
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
        final String _tmp_9 = value.contentTextTelugu;
        if (_tmp_9 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_9);
        }
        final String _tmp_10 = value.resultYes;
        if (_tmp_10 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_10);
        }
        final String _tmp_11 = value.resultNo;
        if (_tmp_11 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_11);
        }
        final String _tmp_12 = value.screenContentImageHb;
        if (_tmp_12 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_12);
        }
      }
    };
  }

  @Override
  @SuppressWarnings("all")
  public void insertAll(final AltContentRecord... content) {
    // This uses the write-mode flag pair (false, true), the reverse of the reads, so all given
    // records are inserted in one blocking call.
    DbUtil.performBlocking(this.db, false, true, (_connection) -> {
      // An empty varargs array is passed through as is; under INSERT OR ABORT, a failing row stops
      // the statement at that point.
      this.insertAdapter.insert(_connection, content);
      return null;
    });
  }

  @Override
  @SuppressWarnings("all")
  public List findByErrorCode(final String errorCode) {
    // Because this uses "=", a null errorCode binds NULL and matches no rows, even the rows whose
    // error_code is null, so the result is an empty list.
    final String _sql = "select * from MhcvTDensoH64V where error_code = ?";
    // This uses the read-mode flag pair (true, false), and the call blocks until the list is
    // built.
    return DbUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SqlStatement _stmt = _connection.compileStatement(_sql);
      try {
        int _argIndex = 1;
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, errorCode);
        }
        // Looking up column indexes by name keeps the mapping correct whatever column order
        // "select *" returns.
        final int _columnIndexOfUid = CursorUtil.getColumnIndex(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = CursorUtil.getColumnIndex(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = CursorUtil.getColumnIndex(_stmt, "no_of_options");
        final int _columnIndexOfReaction = CursorUtil.getColumnIndex(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = CursorUtil.getColumnIndex(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = CursorUtil.getColumnIndex(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = CursorUtil.getColumnIndex(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = CursorUtil.getColumnIndex(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = CursorUtil.getColumnIndex(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = CursorUtil.getColumnIndex(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = CursorUtil.getColumnIndex(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = CursorUtil.getColumnIndex(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = CursorUtil.getColumnIndex(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = CursorUtil.getColumnIndex(_stmt, "result_yes");
        final int _columnIndexOfResultNo = CursorUtil.getColumnIndex(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = CursorUtil.getColumnIndex(_stmt, "screen_content_image_hb");
        // An empty list is returned when nothing matches; the method never returns null.
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final AltContentRecord _item;
          _item = new AltContentRecord();
          // The int columns are read as long and narrowed, so values outside the int range wrap. A
          // stored NULL yields 0 because there is no isNull check for these columns.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getString(_columnIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          if (_stmt.isNull(_columnIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.getString(_columnIndexOfReaction);
          }
          if (_stmt.isNull(_columnIndexOfContentTextMalayalam)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.getString(_columnIndexOfContentTextMalayalam);
          }
          if (_stmt.isNull(_columnIndexOfFuelSystem)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.getString(_columnIndexOfFuelSystem);
          }
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.getString(_columnIndexOfErrorCode);
          }
          if (_stmt.isNull(_columnIndexOfContentTextKannada)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.getString(_columnIndexOfContentTextKannada);
          }
          if (_stmt.isNull(_columnIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.getString(_columnIndexOfCheck);
          }
          if (_stmt.isNull(_columnIndexOfContentTextEnglish)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.getString(_columnIndexOfContentTextEnglish);
          }
          if (_stmt.isNull(_columnIndexOfContentTextHindi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.getString(_columnIndexOfContentTextHindi);
          }
          if (_stmt.isNull(_columnIndexOfContentTextTelugu)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.getString(_columnIndexOfContentTextTelugu);
          }
          if (_stmt.isNull(_columnIndexOfResultYes)) {
            _item.resultYes = null;
          } else {
            _item.resultYes = _stmt.getString(_columnIndexOfResultYes);
          }
          if (_stmt.isNull(_columnIndexOfResultNo)) {
            _item.resultNo = null;
          } else {
            _item.resultNo = _stmt.getString(_columnIndexOfResultNo);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentImageHb)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.getString(_columnIndexOfScreenContentImageHb);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a read throws.
        _stmt.close();
      }
    });
  }

  @Override
  @SuppressWarnings("all")
  public List getAll() {
    // Without an ORDER BY, the order of the rows is not guaranteed.
    final String _sql = "SELECT * FROM MhcvTDensoH64V";
    return DbUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SqlStatement _stmt = _connection.compileStatement(_sql);
      try {
        // The column indexes are resolved by name once per query, before the rows are stepped
        // through.
        final int _columnIndexOfUid = CursorUtil.getColumnIndex(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = CursorUtil.getColumnIndex(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = CursorUtil.getColumnIndex(_stmt, "no_of_options");
        final int _columnIndexOfReaction = CursorUtil.getColumnIndex(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = CursorUtil.getColumnIndex(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = CursorUtil.getColumnIndex(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = CursorUtil.getColumnIndex(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = CursorUtil.getColumnIndex(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = CursorUtil.getColumnIndex(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = CursorUtil.getColumnIndex(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = CursorUtil.getColumnIndex(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = CursorUtil.getColumnIndex(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = CursorUtil.getColumnIndex(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = CursorUtil.getColumnIndex(_stmt, "result_yes");
        final int _columnIndexOfResultNo = CursorUtil.getColumnIndex(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = CursorUtil.getColumnIndex(_stmt, "screen_content_image_hb");
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final AltContentRecord _item;
          _item = new AltContentRecord();
          // As in findByErrorCode, uid, noOfOptions and flowNo are narrowed to int, and a NULL in
          // them becomes 0.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.getString(_columnIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          if (_stmt.isNull(_columnIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.getString(_columnIndexOfReaction);
          }
          if (_stmt.isNull(_columnIndexOfContentTextMalayalam)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.getString(_columnIndexOfContentTextMalayalam);
          }
          if (_stmt.isNull(_columnIndexOfFuelSystem)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.getString(_columnIndexOfFuelSystem);
          }
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.getString(_columnIndexOfErrorCode);
          }
          if (_stmt.isNull(_columnIndexOfContentTextKannada)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.getString(_columnIndexOfContentTextKannada);
          }
          if (_stmt.isNull(_columnIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.getString(_columnIndexOfCheck);
          }
          if (_stmt.isNull(_columnIndexOfContentTextEnglish)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.getString(_columnIndexOfContentTextEnglish);
          }
          if (_stmt.isNull(_columnIndexOfContentTextHindi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.getString(_columnIndexOfContentTextHindi);
          }
          if (_stmt.isNull(_columnIndexOfContentTextTelugu)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.getString(_columnIndexOfContentTextTelugu);
          }
          if (_stmt.isNull(_columnIndexOfResultYes)) {
            _item.resultYes = null;
          } else {
            _item.resultYes = _stmt.getString(_columnIndexOfResultYes);
          }
          if (_stmt.isNull(_columnIndexOfResultNo)) {
            _item.resultNo = null;
          } else {
            _item.resultNo = _stmt.getString(_columnIndexOfResultNo);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentImageHb)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.getString(_columnIndexOfScreenContentImageHb);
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
  @SuppressWarnings("all")
  public List getErrorCodes() {
    // There is one entry per row and no DISTINCT, so duplicates are kept, and rows without a code
    // add null entries.
    final String _sql = "SELECT error_code FROM MhcvTDensoH64V";
    return DbUtil.performBlocking(this.db, true, false, (_connection) -> {
      final SqlStatement _stmt = _connection.compileStatement(_sql);
      try {
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final String _tmp;
          // Column 0 is the only selected column, error_code.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getString(0);
          }
          _result.add(_tmp);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @SuppressWarnings("all")
  public void deleteAll() {
    // The delete has no WHERE clause, so every row of this table is removed.
    final String _sql = "delete FROM MhcvTDensoH64V";
    DbUtil.performBlocking(this.db, false, true, (_connection) -> {
      final SqlStatement _stmt = _connection.compileStatement(_sql);
      try {
        // A DELETE needs only one step, and no rows are read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * This returns the immutable shared empty list, which rejects any modification.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
