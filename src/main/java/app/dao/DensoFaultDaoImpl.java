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
 * Same layout as the Bosch DAO but over table MhcvTDenso: every method runs its SQL inside a_2.b
 * and closes each prepared statement in a finally block.
 */
public final class DensoFaultDaoImpl implements MhcvTDelphiDinexDao {
  private final q_2 __db;
  private final e_2 __insertionAdapterOfDensoFaultRecord;

  public DensoFaultDaoImpl(q_2 database) {
    this.__db = database;
    // The column list in b() fixes placeholder positions 1 to 16, and bind must fill them in that
    // exact order.
    this.__insertionAdapterOfDensoFaultRecord = new e_2() {
      @Override
      protected String b() {
        // A uid of 0 is stored as NULL so that the database assigns one
        return "INSERT OR ABORT INTO `MhcvTDenso` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void a(d_2 statement, Object value) {
        bind(statement, (DensoFaultRecord) value);
      }

      // Placeholder numbers follow the INSERT column list, so changing the order in either place
      // misplaces every value after the change.
      protected void bind(d_2 statement, DensoFaultRecord value) {
        // With nullif in the SQL, uid 0 is stored as NULL so the database assigns the key; any
        // other uid is kept, and a duplicate makes INSERT OR ABORT fail.
        statement.e(1, value.uid);
        // Null Java text fields are bound as SQL NULL.
        if (value.contentTextTamil == null) {
          statement.c(2);
        } else {
          statement.T(2, value.contentTextTamil);
        }
        // noOfOptions and flowNo are primitives and always bound as numbers.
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
   * Inserts all given records in one write call; a uid that already exists aborts the statement
   * with an error.
   */
  @Override
  public void e(final DensoFaultRecord... faults) {
    a_2.b(__db, false, true, (__connection) -> {
      __insertionAdapterOfDensoFaultRecord.c(__connection, faults);
      return null;
    });
  }

  /**
   * Deletes every row of MhcvTDenso; a single step runs the DELETE.
   */
  @Override
  public void a() {
    a_2.b(__db, false, true, (__connection) -> {
      final String _query = "delete FROM MhcvTDenso";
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
   * Returns every row as DensoFaultRecord objects, or an empty list when the table has none.
   */
  @Override
  public List c() {
    return a_2.b(__db, true, false, (__connection) -> {
      final String _query = "SELECT * FROM MhcvTDenso";
      final d_2 _stmt = __connection.o0(_query);
      try {
        // Indices are resolved by column name once per query, so the mapping does not depend on
        // column order under SELECT *.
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
        final List<DensoFaultRecord> _result = new ArrayList<DensoFaultRecord>();
        while (_stmt.h0()) {
          final DensoFaultRecord _item;
          _item = new DensoFaultRecord();
          // Integer columns are read as long and narrowed to int; a NULL reads as 0 and a value
          // too large for an int wraps.
          _item.uid = (int) (_stmt.getLong(_columnIndexOfUid));
          // Each text column is null-checked so a database NULL maps to a null field.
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
   * Returns rows whose error_code equals the argument.
   */
  @Override
  public List b(final String errorCode) {
    return a_2.b(__db, true, false, (__connection) -> {
      final String _query = "select * from MhcvTDenso where error_code = ?";
      final d_2 _stmt = __connection.o0(_query);
      try {
        int _argIndex = 1;
        // Binding NULL makes "error_code = NULL" false for every row, so a null argument returns
        // an empty list.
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
        final List<DensoFaultRecord> _result = new ArrayList<DensoFaultRecord>();
        while (_stmt.h0()) {
          final DensoFaultRecord _item;
          _item = new DensoFaultRecord();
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
   * Returns error_code for every row, keeping duplicates and NULLs as null elements.
   */
  @Override
  public List d() {
    return a_2.b(__db, true, false, (__connection) -> {
      final String _query = "SELECT error_code FROM MhcvTDenso";
      final d_2 _stmt = __connection.o0(_query);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.h0()) {
          final String _item;
          // Column 0 is error_code, the only one selected.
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
    // Shared immutable empty list; it must not be modified.
    return Collections.EMPTY_LIST;
  }
}
