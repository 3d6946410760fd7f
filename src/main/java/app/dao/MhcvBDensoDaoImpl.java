package app.dao;

import app.exec.e_2;
import app.exec.q_2;

import h0.a_2;
import h0.h_2;
import j0.b_2;
import j0.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the MhcvBDenso table. It uses the same columns, SQL and binding rules as
 * IcvTDelphiDaoImpl, with only the table name and entity type changed.
 */
public final class MhcvBDensoDaoImpl implements MhcvBDensoDao {
  private final q_2 __db;

  private final e_2 __insertionAdapterOfMhcvBDenso;

  public MhcvBDensoDaoImpl(final q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMhcvBDenso = new e_2() {
      @Override
      protected void a(final d_2 statement, final Object entity) {
        bind(statement, (MhcvBDenso) entity);
      }

      @Override
      protected String b() {
        // nullif(?, 0) makes a uid of 0 get an assigned key. OR ABORT makes a duplicate uid fail
        // the insert.
        return "INSERT OR ABORT INTO `MhcvBDenso` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      protected void bind(final d_2 statement, final MhcvBDenso entity) {
        // The bind indexes 1 through 16 must keep the same order as the column list in the INSERT
        // string. Null text fields are bound as SQL NULL.
        statement.e(1, entity.uid);
        if (entity.contentTextTamil == null) {
          statement.c(2);
        } else {
          statement.T(2, entity.contentTextTamil);
        }
        statement.e(3, entity.noOfOptions);
        if (entity.reaction == null) {
          statement.c(4);
        } else {
          statement.T(4, entity.reaction);
        }
        if (entity.contentTextMalayalam == null) {
          statement.c(5);
        } else {
          statement.T(5, entity.contentTextMalayalam);
        }
        if (entity.fuelSystem == null) {
          statement.c(6);
        } else {
          statement.T(6, entity.fuelSystem);
        }
        statement.e(7, entity.flowNo);
        if (entity.errorCode == null) {
          statement.c(8);
        } else {
          statement.T(8, entity.errorCode);
        }
        if (entity.contentTextKannada == null) {
          statement.c(9);
        } else {
          statement.T(9, entity.contentTextKannada);
        }
        if (entity.check == null) {
          statement.c(10);
        } else {
          statement.T(10, entity.check);
        }
        if (entity.contentTextEnglish == null) {
          statement.c(11);
        } else {
          statement.T(11, entity.contentTextEnglish);
        }
        if (entity.contentTextHindi == null) {
          statement.c(12);
        } else {
          statement.T(12, entity.contentTextHindi);
        }
        if (entity.contentTextTelugu == null) {
          statement.c(13);
        } else {
          statement.T(13, entity.contentTextTelugu);
        }
        if (entity.resultYes == null) {
          statement.c(14);
        } else {
          statement.T(14, entity.resultYes);
        }
        if (entity.resultNo == null) {
          statement.c(15);
        } else {
          statement.T(15, entity.resultNo);
        }
        if (entity.screenContentImageHb == null) {
          statement.c(16);
        } else {
          statement.T(16, entity.screenContentImageHb);
        }
      }
    };
  }

  @Override
  public void insert(final MhcvBDenso... userModels) {
    // All given entities are passed to c in one callback, using the write flags (false, true).
    a_2.b(__db, false, true, _connection -> {
      __insertionAdapterOfMhcvBDenso.c((b_2) _connection, userModels);
      return null;
    });
  }

  @Override
  public List<MhcvBDenso> getByErrorCode(final String errorCode) {
    // A null errorCode matches no rows with =, so it yields an empty list rather than the rows
    // that have a null code.
    final String _sql = "select * from MhcvBDenso where error_code = ?";
    return (List<MhcvBDenso>) a_2.b(__db, true, false, _connection -> {
      final d_2 _stmt = ((b_2) _connection).o0(_sql);
      try {
        int _argIndex = 1;
        if (errorCode == null) {
          _stmt.c(_argIndex);
        } else {
          _stmt.T(_argIndex, errorCode);
        }
        final int _cursorIndexOfUid = h_2.c(_stmt, "uid");
        final int _cursorIndexOfContentTextTamil = h_2.c(_stmt, "content_text_tamil");
        final int _cursorIndexOfNoOfOptions = h_2.c(_stmt, "no_of_options");
        final int _cursorIndexOfReaction = h_2.c(_stmt, "reaction");
        final int _cursorIndexOfContentTextMalayalam = h_2.c(_stmt, "content_text_malayalam");
        final int _cursorIndexOfFuelSystem = h_2.c(_stmt, "fuel_system");
        final int _cursorIndexOfFlowNo = h_2.c(_stmt, "flow_no");
        final int _cursorIndexOfErrorCode = h_2.c(_stmt, "error_code");
        final int _cursorIndexOfContentTextKannada = h_2.c(_stmt, "content_text_kannada");
        final int _cursorIndexOfCheck = h_2.c(_stmt, "check");
        final int _cursorIndexOfContentTextEnglish = h_2.c(_stmt, "content_text_english");
        final int _cursorIndexOfContentTextHindi = h_2.c(_stmt, "content_text_hindi");
        final int _cursorIndexOfContentTextTelugu = h_2.c(_stmt, "content_text_telugu");
        final int _cursorIndexOfResultYes = h_2.c(_stmt, "result_yes");
        final int _cursorIndexOfResultNo = h_2.c(_stmt, "result_no");
        final int _cursorIndexOfScreenContentImageHb = h_2.c(_stmt, "screen_content_image_hb");
        final List<MhcvBDenso> _result = new ArrayList<MhcvBDenso>();
        // If there are no rows, the result is an empty list, never null. The statement is closed
        // in finally even when mapping a row throws.
        while (_stmt.h0()) {
          final MhcvBDenso _item;
          _item = new MhcvBDenso();
          // The numeric columns are narrowed from long to int and have no null check. The text
          // columns keep null as null.
          _item.uid = (int) _stmt.getLong(_cursorIndexOfUid);
          if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.q(_cursorIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) _stmt.getLong(_cursorIndexOfNoOfOptions);
          if (_stmt.isNull(_cursorIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.q(_cursorIndexOfReaction);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextMalayalam)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.q(_cursorIndexOfContentTextMalayalam);
          }
          if (_stmt.isNull(_cursorIndexOfFuelSystem)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.q(_cursorIndexOfFuelSystem);
          }
          _item.flowNo = (int) _stmt.getLong(_cursorIndexOfFlowNo);
          if (_stmt.isNull(_cursorIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.q(_cursorIndexOfErrorCode);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextKannada)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.q(_cursorIndexOfContentTextKannada);
          }
          if (_stmt.isNull(_cursorIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.q(_cursorIndexOfCheck);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextEnglish)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.q(_cursorIndexOfContentTextEnglish);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextHindi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.q(_cursorIndexOfContentTextHindi);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextTelugu)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.q(_cursorIndexOfContentTextTelugu);
          }
          if (_stmt.isNull(_cursorIndexOfResultYes)) {
            _item.resultYes = null;
          } else {
            _item.resultYes = _stmt.q(_cursorIndexOfResultYes);
          }
          if (_stmt.isNull(_cursorIndexOfResultNo)) {
            _item.resultNo = null;
          } else {
            _item.resultNo = _stmt.q(_cursorIndexOfResultNo);
          }
          if (_stmt.isNull(_cursorIndexOfScreenContentImageHb)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.q(_cursorIndexOfScreenContentImageHb);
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
  public List<MhcvBDenso> getAll() {
    final String _sql = "SELECT * FROM MhcvBDenso";
    return (List<MhcvBDenso>) a_2.b(__db, true, false, _connection -> {
      final d_2 _stmt = ((b_2) _connection).o0(_sql);
      try {
        final int _cursorIndexOfUid = h_2.c(_stmt, "uid");
        final int _cursorIndexOfContentTextTamil = h_2.c(_stmt, "content_text_tamil");
        final int _cursorIndexOfNoOfOptions = h_2.c(_stmt, "no_of_options");
        final int _cursorIndexOfReaction = h_2.c(_stmt, "reaction");
        final int _cursorIndexOfContentTextMalayalam = h_2.c(_stmt, "content_text_malayalam");
        final int _cursorIndexOfFuelSystem = h_2.c(_stmt, "fuel_system");
        final int _cursorIndexOfFlowNo = h_2.c(_stmt, "flow_no");
        final int _cursorIndexOfErrorCode = h_2.c(_stmt, "error_code");
        final int _cursorIndexOfContentTextKannada = h_2.c(_stmt, "content_text_kannada");
        final int _cursorIndexOfCheck = h_2.c(_stmt, "check");
        final int _cursorIndexOfContentTextEnglish = h_2.c(_stmt, "content_text_english");
        final int _cursorIndexOfContentTextHindi = h_2.c(_stmt, "content_text_hindi");
        final int _cursorIndexOfContentTextTelugu = h_2.c(_stmt, "content_text_telugu");
        final int _cursorIndexOfResultYes = h_2.c(_stmt, "result_yes");
        final int _cursorIndexOfResultNo = h_2.c(_stmt, "result_no");
        final int _cursorIndexOfScreenContentImageHb = h_2.c(_stmt, "screen_content_image_hb");
        final List<MhcvBDenso> _result = new ArrayList<MhcvBDenso>();
        while (_stmt.h0()) {
          final MhcvBDenso _item;
          _item = new MhcvBDenso();
          _item.uid = (int) _stmt.getLong(_cursorIndexOfUid);
          if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
            _item.contentTextTamil = null;
          } else {
            _item.contentTextTamil = _stmt.q(_cursorIndexOfContentTextTamil);
          }
          _item.noOfOptions = (int) _stmt.getLong(_cursorIndexOfNoOfOptions);
          if (_stmt.isNull(_cursorIndexOfReaction)) {
            _item.reaction = null;
          } else {
            _item.reaction = _stmt.q(_cursorIndexOfReaction);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextMalayalam)) {
            _item.contentTextMalayalam = null;
          } else {
            _item.contentTextMalayalam = _stmt.q(_cursorIndexOfContentTextMalayalam);
          }
          if (_stmt.isNull(_cursorIndexOfFuelSystem)) {
            _item.fuelSystem = null;
          } else {
            _item.fuelSystem = _stmt.q(_cursorIndexOfFuelSystem);
          }
          _item.flowNo = (int) _stmt.getLong(_cursorIndexOfFlowNo);
          if (_stmt.isNull(_cursorIndexOfErrorCode)) {
            _item.errorCode = null;
          } else {
            _item.errorCode = _stmt.q(_cursorIndexOfErrorCode);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextKannada)) {
            _item.contentTextKannada = null;
          } else {
            _item.contentTextKannada = _stmt.q(_cursorIndexOfContentTextKannada);
          }
          if (_stmt.isNull(_cursorIndexOfCheck)) {
            _item.check = null;
          } else {
            _item.check = _stmt.q(_cursorIndexOfCheck);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextEnglish)) {
            _item.contentTextEnglish = null;
          } else {
            _item.contentTextEnglish = _stmt.q(_cursorIndexOfContentTextEnglish);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextHindi)) {
            _item.contentTextHindi = null;
          } else {
            _item.contentTextHindi = _stmt.q(_cursorIndexOfContentTextHindi);
          }
          if (_stmt.isNull(_cursorIndexOfContentTextTelugu)) {
            _item.contentTextTelugu = null;
          } else {
            _item.contentTextTelugu = _stmt.q(_cursorIndexOfContentTextTelugu);
          }
          if (_stmt.isNull(_cursorIndexOfResultYes)) {
            _item.resultYes = null;
          } else {
            _item.resultYes = _stmt.q(_cursorIndexOfResultYes);
          }
          if (_stmt.isNull(_cursorIndexOfResultNo)) {
            _item.resultNo = null;
          } else {
            _item.resultNo = _stmt.q(_cursorIndexOfResultNo);
          }
          if (_stmt.isNull(_cursorIndexOfScreenContentImageHb)) {
            _item.screenContentImageHb = null;
          } else {
            _item.screenContentImageHb = _stmt.q(_cursorIndexOfScreenContentImageHb);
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
  public List<String> getErrorCodes() {
    final String _sql = "SELECT error_code FROM MhcvBDenso";
    return (List<String>) a_2.b(__db, true, false, _connection -> {
      final d_2 _stmt = ((b_2) _connection).o0(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.h0()) {
          final String _item;
          // Duplicate and null codes are both kept, in the order the rows come back.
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

  @Override
  public void deleteAll() {
    final String _sql = "delete FROM MhcvBDenso";
    a_2.b(__db, false, true, _connection -> {
      final d_2 _stmt = ((b_2) _connection).o0(_sql);
      try {
        // One h0 call executes the delete, and the statement is then closed.
        _stmt.h0();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
