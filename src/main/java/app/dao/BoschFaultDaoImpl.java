package app.dao;

import app.exec.e_2;
import app.exec.q_2;

import h0.a_2;
import h0.h_2;

import j0.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO over table LcvTZD30BoschBS4: every method runs its SQL inside a_2.b on the given
 * database, and each prepared statement is closed in a finally block even when reading or binding
 * throws.
 */
public final class BoschFaultDaoImpl implements LcvTP15DelphiDao {
  private final q_2 __db;
  private final e_2 __insertionAdapterOfBoschFaultRecord;

  public BoschFaultDaoImpl(q_2 database) {
    this.__db = database;
    // The adapter's SQL and its bind method must agree: the column list in b() fixes placeholder
    // positions 1 to 16, and bind fills them in that same order.
    this.__insertionAdapterOfBoschFaultRecord = new e_2() {
      @Override
      protected String b() {
        // A uid of 0 is stored as NULL so that the database assigns one
        return "INSERT OR ABORT INTO `LcvTZD30BoschBS4` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void a(d_2 statement, Object value) {
        bind(statement, (BoschFaultRecord) value);
      }

      // Placeholder numbers follow the column list in the INSERT text, so reordering either the
      // columns or these calls shifts every later value into the wrong column.
      protected void bind(d_2 statement, BoschFaultRecord value) {
        // uid is bound as a plain number; nullif in the SQL turns 0 into NULL, so a record with
        // uid 0 gets a new key while any other uid is inserted as given and aborts on a duplicate.
        statement.e(1, value.uid);
        // Each nullable text field is bound as SQL NULL when the Java field is null, rather than
        // as a string.
        if (value.contentTextTamil == null) {
          statement.c(2);
        } else {
          statement.T(2, value.contentTextTamil);
        }
        // noOfOptions and flowNo are primitive numbers here and are always bound, never as NULL.
        statement.e(3, value.noOfOptions);
        if (value.reaction == null) {
          statement.c(4);
        } else {
          statement.T(4, value.reaction);
        }
        if (value.contentTextMalayalam == null) {
          statement.c(5);
        } else {
          statement.T(5, value.contentTextMalayalam);
        }
        if (value.fuelSystem == null) {
          statement.c(6);
        } else {
          statement.T(6, value.fuelSystem);
        }
        statement.e(7, value.flowNo);
        if (value.errorCode == null) {
          statement.c(8);
        } else {
          statement.T(8, value.errorCode);
        }
        if (value.contentTextKannada == null) {
          statement.c(9);
        } else {
          statement.T(9, value.contentTextKannada);
        }
        if (value.check == null) {
          statement.c(10);
        } else {
          statement.T(10, value.check);
        }
        if (value.contentTextEnglish == null) {
          statement.c(11);
        } else {
          statement.T(11, value.contentTextEnglish);
        }
        if (value.contentTextHindi == null) {
          statement.c(12);
        } else {
          statement.T(12, value.contentTextHindi);
        }
        if (value.contentTextTelugu == null) {
          statement.c(13);
        } else {
          statement.T(13, value.contentTextTelugu);
        }
        if (value.resultYes == null) {
          statement.c(14);
        } else {
          statement.T(14, value.resultYes);
        }
        if (value.resultNo == null) {
          statement.c(15);
        } else {
          statement.T(15, value.resultNo);
        }
        if (value.screenContentImageHb == null) {
          statement.c(16);
        } else {
          statement.T(16, value.screenContentImageHb);
        }
      }
    };
  }

  /**
   * Inserts all given records through the adapter in one call; the second and third flags differ
   * from the read methods, so this call runs as a write. With INSERT OR ABORT, a uid that already
   * exists stops the statement with an error.
   */
  @Override
  public void e(final BoschFaultRecord... faults) {
    a_2.b(__db, false, true, (__connection) -> {
      __insertionAdapterOfBoschFaultRecord.c(__connection, faults);
      return null;
    });
  }

  /**
   * Removes every row of the table; the statement is stepped once, which is enough for a DELETE
   * with no result rows.
   */
  @Override
  public void a() {
    a_2.b(__db, false, true, (__connection) -> {
      final String _query = "delete FROM LcvTZD30BoschBS4";
      final d_2 _stmt = __connection.o0(_query);
      try {
        _stmt.h0();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Returns every row as BoschFaultRecord objects in the order the database yields them, or an
   * empty list when the table is empty.
   */
  @Override
  public List c() {
    return a_2.b(__db, true, false, (__connection) -> {
      final String _query = "SELECT * FROM LcvTZD30BoschBS4";
      final d_2 _stmt = __connection.o0(_query);
      try {
        // Column positions are looked up by name once before the loop, so SELECT * keeps working
        // if the table's column order changes, as long as the names stay.
        final int _columnIndexOfUid = h_2.c(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = h_2.c(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = h_2.c(_stmt, "no_of_options");
        final int _columnIndexOfReaction = h_2.c(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = h_2.c(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = h_2.c(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = h_2.c(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = h_2.c(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = h_2.c(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = h_2.c(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = h_2.c(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = h_2.c(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = h_2.c(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = h_2.c(_stmt, "result_yes");
        final int _columnIndexOfResultNo = h_2.c(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = h_2.c(_stmt, "screen_content_image_hb");
        final List<BoschFaultRecord> _result = new ArrayList<BoschFaultRecord>();
        while (_stmt.h0()) {
          final BoschFaultRecord _item;
          _item = new BoschFaultRecord();
          // Numbers are read as long and cast to int, so a stored value outside the int range
          // wraps; a NULL in these columns comes back as 0.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          // Text columns are checked for NULL first so a missing value stays null on the record
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.q(_columnIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          if (_stmt.isNull(_columnIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.q(_columnIndexOfReaction);
          }
          if (_stmt.isNull(_columnIndexOfContentTextMalayalam)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.q(_columnIndexOfContentTextMalayalam);
          }
          if (_stmt.isNull(_columnIndexOfFuelSystem)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.q(_columnIndexOfFuelSystem);
          }
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.q(_columnIndexOfErrorCode);
          }
          if (_stmt.isNull(_columnIndexOfContentTextKannada)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.q(_columnIndexOfContentTextKannada);
          }
          if (_stmt.isNull(_columnIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.q(_columnIndexOfCheck);
          }
          if (_stmt.isNull(_columnIndexOfContentTextEnglish)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.q(_columnIndexOfContentTextEnglish);
          }
          if (_stmt.isNull(_columnIndexOfContentTextHindi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.q(_columnIndexOfContentTextHindi);
          }
          if (_stmt.isNull(_columnIndexOfContentTextTelugu)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.q(_columnIndexOfContentTextTelugu);
          }
          if (_stmt.isNull(_columnIndexOfResultYes)) {
            _item.resultYes = null;
          } else {
            _item.resultYes = _stmt.q(_columnIndexOfResultYes);
          }
          if (_stmt.isNull(_columnIndexOfResultNo)) {
            _item.resultNo = null;
          } else {
            _item.resultNo = _stmt.q(_columnIndexOfResultNo);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentImageHb)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.q(_columnIndexOfScreenContentImageHb);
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
   * Returns the rows whose error_code equals the argument, possibly none.
   */
  @Override
  public List b(final String errorCode) {
    return a_2.b(__db, true, false, (__connection) -> {
      final String _query = "select * from LcvTZD30BoschBS4 where error_code = ?";
      final d_2 _stmt = __connection.o0(_query);
      try {
        int _argIndex = 1;
        // A null errorCode is bound as SQL NULL, and "error_code = NULL" matches no row, so a null
        // argument always yields an empty list.
        if (errorCode == null) {
          _stmt.c(_argIndex);
        } else {
          _stmt.T(_argIndex, errorCode);
        }
        final int _columnIndexOfUid = h_2.c(_stmt, "uid");
        final int _columnIndexOfContentTextTamil = h_2.c(_stmt, "content_text_tamil");
        final int _columnIndexOfNoOfOptions = h_2.c(_stmt, "no_of_options");
        final int _columnIndexOfReaction = h_2.c(_stmt, "reaction");
        final int _columnIndexOfContentTextMalayalam = h_2.c(_stmt, "content_text_malayalam");
        final int _columnIndexOfFuelSystem = h_2.c(_stmt, "fuel_system");
        final int _columnIndexOfFlowNo = h_2.c(_stmt, "flow_no");
        final int _columnIndexOfErrorCode = h_2.c(_stmt, "error_code");
        final int _columnIndexOfContentTextKannada = h_2.c(_stmt, "content_text_kannada");
        final int _columnIndexOfCheck = h_2.c(_stmt, "check");
        final int _columnIndexOfContentTextEnglish = h_2.c(_stmt, "content_text_english");
        final int _columnIndexOfContentTextHindi = h_2.c(_stmt, "content_text_hindi");
        final int _columnIndexOfContentTextTelugu = h_2.c(_stmt, "content_text_telugu");
        final int _columnIndexOfResultYes = h_2.c(_stmt, "result_yes");
        final int _columnIndexOfResultNo = h_2.c(_stmt, "result_no");
        final int _columnIndexOfScreenContentImageHb = h_2.c(_stmt, "screen_content_image_hb");
        final List<BoschFaultRecord> _result = new ArrayList<BoschFaultRecord>();
        while (_stmt.h0()) {
          final BoschFaultRecord _item;
          _item = new BoschFaultRecord();
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.q(_columnIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          if (_stmt.isNull(_columnIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.q(_columnIndexOfReaction);
          }
          if (_stmt.isNull(_columnIndexOfContentTextMalayalam)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.q(_columnIndexOfContentTextMalayalam);
          }
          if (_stmt.isNull(_columnIndexOfFuelSystem)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.q(_columnIndexOfFuelSystem);
          }
          _item.flowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.q(_columnIndexOfErrorCode);
          }
          if (_stmt.isNull(_columnIndexOfContentTextKannada)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.q(_columnIndexOfContentTextKannada);
          }
          if (_stmt.isNull(_columnIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.q(_columnIndexOfCheck);
          }
          if (_stmt.isNull(_columnIndexOfContentTextEnglish)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.q(_columnIndexOfContentTextEnglish);
          }
          if (_stmt.isNull(_columnIndexOfContentTextHindi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.q(_columnIndexOfContentTextHindi);
          }
          if (_stmt.isNull(_columnIndexOfContentTextTelugu)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.q(_columnIndexOfContentTextTelugu);
          }
          if (_stmt.isNull(_columnIndexOfResultYes)) {
            _item.resultYes = null;
          } else {
            _item.resultYes = _stmt.q(_columnIndexOfResultYes);
          }
          if (_stmt.isNull(_columnIndexOfResultNo)) {
            _item.resultNo = null;
          } else {
            _item.resultNo = _stmt.q(_columnIndexOfResultNo);
          }
          if (_stmt.isNull(_columnIndexOfScreenContentImageHb)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.q(_columnIndexOfScreenContentImageHb);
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
   * Returns the error_code of every row, one entry per row, so duplicates are kept and a NULL code
   * appears as a null element.
   */
  @Override
  public List d() {
    return a_2.b(__db, true, false, (__connection) -> {
      final String _query = "SELECT error_code FROM LcvTZD30BoschBS4";
      final d_2 _stmt = __connection.o0(_query);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.h0()) {
          final String _item;
          // Index 0 is the only column selected, error_code.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.q(0);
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
  public static List requiredConverters() {
    // Shared immutable empty list; callers cannot add to it.
    return Collections.EMPTY_LIST;
  }
}
