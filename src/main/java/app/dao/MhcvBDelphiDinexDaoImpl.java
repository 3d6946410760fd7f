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
 * Reads and writes the MhcvBDelphiDinex table, with one MhcvBBoschRow per row.
 */
public final class MhcvBDelphiDinexDaoImpl implements MhcvBBoschQueries {
  private final q_2 database;

  private final e_2 insertionAdapter;

  public MhcvBDelphiDinexDaoImpl(q_2 database) {
    this.database = database;
    // Each insert binds one row's fields in the order the column list in b() gives.
    this.insertionAdapter = new e_2() {
      @Override
      protected void a(d_2 statement, Object value) {
        bind(statement, (MhcvBBoschRow) value);
      }

      @Override
      protected String b() {
        // nullif(?, 0) stores a uid of 0 as NULL. OR ABORT stops the statement on a constraint
        // clash and keeps earlier rows.
        return "INSERT OR ABORT INTO `MhcvBDelphiDinex` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must match the column list in b(). For example, error_code is the
      // eighth column, so it binds to 8.
      protected void bind(d_2 statement, MhcvBBoschRow value) {
        // A uid of 0 becomes NULL through the nullif in the insert.
        statement.e(1, value.uid);
        // Null fields take the null branch rather than being bound as text.
        if (value.contentTextTamil == null) {
          statement.c(2);
        } else {
          statement.T(2, value.contentTextTamil);
        }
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
        // flow_no and no_of_options are primitives, so they have no null branch.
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
   * This table needs no type converters.
   */
  public static List getTypeConverters() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public void insertAll(final MhcvBBoschRow... rows) {
    // All rows in one call go through the same adapter call.
    a_2.b(database, false, true, (_connection) -> {
      insertionAdapter.c(_connection, rows);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    a_2.b(database, false, true, (_connection) -> {
      // With no WHERE clause this removes every row in the table.
      final String _sql = "delete FROM MhcvBDelphiDinex";
      final d_2 _stmt = _connection.o0(_sql);
      try {
        _stmt.h0();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<MhcvBBoschRow> getAll() {
    return a_2.b(database, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM MhcvBDelphiDinex";
      final d_2 _stmt = _connection.o0(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter.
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
        final List<MhcvBBoschRow> _result = new ArrayList<MhcvBBoschRow>();
        while (_stmt.h0()) {
          final MhcvBBoschRow _item;
          _item = new MhcvBBoschRow();
          // The long is cast to int, so values outside the int range wrap rather than fail.
          final int _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.uid = _tmpUid;
          // Text columns keep NULL as a null field instead of an empty string.
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.q(_columnIndexOfContentTextTamil);
          }
          final int _tmpNoOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          _item.noOfOptions = _tmpNoOfOptions;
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
          final int _tmpFlowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          _item.flowNo = _tmpFlowNo;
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
        // Gives an empty list, not null, when the table has no rows.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<MhcvBBoschRow> findByErrorCode(final String errorCode) {
    return a_2.b(database, true, false, (_connection) -> {
      // In SQL, NULL = NULL is not true, so a null errorCode matches no rows and the result is
      // empty.
      final String _sql = "select * from MhcvBDelphiDinex where error_code = ?";
      final d_2 _stmt = _connection.o0(_sql);
      try {
        // The query has one placeholder, so binding starts and ends at 1.
        int _argIndex = 1;
        if (errorCode == null) {
          _stmt.c(_argIndex);
        } else {
          _stmt.T(_argIndex, errorCode);
        }
        // Columns are looked up after binding and before the first step. Each is found once for
        // the whole result.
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
        final List<MhcvBBoschRow> _result = new ArrayList<MhcvBBoschRow>();
        while (_stmt.h0()) {
          final MhcvBBoschRow _item;
          _item = new MhcvBBoschRow();
          // Same narrowing to int as in getAll.
          final int _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
          _item.uid = _tmpUid;
          if (_stmt.isNull(_columnIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.q(_columnIndexOfContentTextTamil);
          }
          final int _tmpNoOfOptions = (int) (_stmt.getLong(_columnIndexOfNoOfOptions));
          _item.noOfOptions = _tmpNoOfOptions;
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
          final int _tmpFlowNo = (int) (_stmt.getLong(_columnIndexOfFlowNo));
          _item.flowNo = _tmpFlowNo;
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
        // Gives an empty list when no row has this code.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<String> getErrorCodes() {
    return a_2.b(database, true, false, (_connection) -> {
      // There is no DISTINCT, so repeated codes appear once per row, in no set order.
      final String _sql = "SELECT error_code FROM MhcvBDelphiDinex";
      final d_2 _stmt = _connection.o0(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.h0()) {
          final String _item;
          // The query selects one column, so index 0 is error_code. NULL codes come back as null
          // list entries.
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
}
