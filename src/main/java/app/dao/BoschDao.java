package app.dao;

import app.exec.e_2;
import app.exec.q_2;

import j0.b_2;
import j0.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data-access object for table BoschTb; it works the same way as the MHCV one, with BoschRecord
 * fields.
 */
public final class BoschDao implements LcvDao {
    private final q_2 database;
    private final e_2<BoschRecord> inserter;
    public BoschDao(q_2 database) {
        this.database = database;
        this.inserter = new e_2<>() {
            @Override
            protected void a(d_2 statement, BoschRecord record) {
                bind(statement, record);
            }

            @Override
            protected String b() {
                // The column order must match the bind indexes 1 to 16 in bind(). nullif(?, 0)
                // turns a uid of 0 into NULL.
                return "INSERT OR ABORT INTO `BoschTb` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // uid, no_of_options and flow_no are bound directly; text fields take the null branch
            // when they are null.
            protected void bind(d_2 statement, BoschRecord record) {
                statement.e(1, record.uid);
                if (record.contentTextTamil == null) {
                    statement.c(2);
                } else {
                    statement.T(2, record.contentTextTamil);
                }
                statement.e(3, record.noOfOptions);
                if (record.reaction == null) {
                    statement.c(4);
                } else {
                    statement.T(4, record.reaction);
                }
                if (record.contentTextMalayalam == null) {
                    statement.c(5);
                } else {
                    statement.T(5, record.contentTextMalayalam);
                }
                if (record.fuelSystem == null) {
                    statement.c(6);
                } else {
                    statement.T(6, record.fuelSystem);
                }
                statement.e(7, record.flowNo);
                if (record.errorCode == null) {
                    statement.c(8);
                } else {
                    statement.T(8, record.errorCode);
                }
                if (record.contentTextKannada == null) {
                    statement.c(9);
                } else {
                    statement.T(9, record.contentTextKannada);
                }
                if (record.check == null) {
                    statement.c(10);
                } else {
                    statement.T(10, record.check);
                }
                if (record.contentTextEnglish == null) {
                    statement.c(11);
                } else {
                    statement.T(11, record.contentTextEnglish);
                }
                if (record.contentTextHindi == null) {
                    statement.c(12);
                } else {
                    statement.T(12, record.contentTextHindi);
                }
                if (record.contentTextTelugu == null) {
                    statement.c(13);
                } else {
                    statement.T(13, record.contentTextTelugu);
                }
                if (record.resultYes == null) {
                    statement.c(14);
                } else {
                    statement.T(14, record.resultYes);
                }
                if (record.resultNo == null) {
                    statement.c(15);
                } else {
                    statement.T(15, record.resultNo);
                }
                if (record.screenContentImageHb == null) {
                    statement.c(16);
                } else {
                    statement.T(16, record.screenContentImageHb);
                }
            }
        };
    }


    /**
     * Returns the immutable shared empty list.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(BoschRecord... records) {
        // Write call; all records are passed to the inserter at once.
        h0.a_2.b(database, false, true, c -> {
            b_2 db = (b_2) c;
            inserter.c(db, records);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        h0.a_2.b(database, false, true, c -> {
            b_2 db = (b_2) c;
            // Clears all rows and keeps the table.
            final String _sql = "delete FROM BoschTb";
            final d_2 _stmt = db.o0(_sql);
            try {
                _stmt.h0();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }
    @Override
    public List<BoschRecord> findAll() {
        return h0.a_2.b(database, true, false, c -> {
            b_2 db = (b_2) c;
            // Returns every row, or an empty list when there are none; never null.
            final String _sql = "SELECT * FROM BoschTb";
            final d_2 _stmt = db.o0(_sql);
            try {
                final int _cursorIndexOfUid = h0.h_2.c(_stmt, "uid");
                final int _cursorIndexOfContentTextTamil = h0.h_2.c(_stmt, "content_text_tamil");
                final int _cursorIndexOfNoOfOptions = h0.h_2.c(_stmt, "no_of_options");
                final int _cursorIndexOfReaction = h0.h_2.c(_stmt, "reaction");
                final int _cursorIndexOfContentTextMalayalam = h0.h_2.c(_stmt, "content_text_malayalam");
                final int _cursorIndexOfFuelSystem = h0.h_2.c(_stmt, "fuel_system");
                final int _cursorIndexOfFlowNo = h0.h_2.c(_stmt, "flow_no");
                final int _cursorIndexOfErrorCode = h0.h_2.c(_stmt, "error_code");
                final int _cursorIndexOfContentTextKannada = h0.h_2.c(_stmt, "content_text_kannada");
                final int _cursorIndexOfCheck = h0.h_2.c(_stmt, "check");
                final int _cursorIndexOfContentTextEnglish = h0.h_2.c(_stmt, "content_text_english");
                final int _cursorIndexOfContentTextHindi = h0.h_2.c(_stmt, "content_text_hindi");
                final int _cursorIndexOfContentTextTelugu = h0.h_2.c(_stmt, "content_text_telugu");
                final int _cursorIndexOfResultYes = h0.h_2.c(_stmt, "result_yes");
                final int _cursorIndexOfResultNo = h0.h_2.c(_stmt, "result_no");
                final int _cursorIndexOfScreenContentImageHb = h0.h_2.c(_stmt, "screen_content_image_hb");
                final List<BoschRecord> _result = new ArrayList<BoschRecord>();
                while (_stmt.h0()) {
                    final BoschRecord _item;
                    _item = new BoschRecord();
                    final int _tmpUid;
                    // Narrowing from long to int wraps for values outside the int range.
                    _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
                    _item.uid = _tmpUid;
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.q(_cursorIndexOfContentTextTamil);
                    }
                    final int _tmpNoOfOptions;
                    _tmpNoOfOptions = (int) (_stmt.getLong(_cursorIndexOfNoOfOptions));
                    _item.noOfOptions = _tmpNoOfOptions;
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
                    final int _tmpFlowNo;
                    _tmpFlowNo = (int) (_stmt.getLong(_cursorIndexOfFlowNo));
                    _item.flowNo = _tmpFlowNo;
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
    public List<BoschRecord> findByErrorCode(String code) {
        return h0.a_2.b(database, true, false, c -> {
            b_2 db = (b_2) c;
            // The lowercase table name still resolves, because SQLite table names are
            // case-insensitive. A null code matches no rows.
            final String _sql = "select * from boschtb where error_code = ?";
            final d_2 _stmt = db.o0(_sql);
            try {
                int _argIndex = 1;
                if (code == null) {
                    _stmt.c(_argIndex);
                } else {
                    _stmt.T(_argIndex, code);
                }
                final int _cursorIndexOfUid = h0.h_2.c(_stmt, "uid");
                final int _cursorIndexOfContentTextTamil = h0.h_2.c(_stmt, "content_text_tamil");
                final int _cursorIndexOfNoOfOptions = h0.h_2.c(_stmt, "no_of_options");
                final int _cursorIndexOfReaction = h0.h_2.c(_stmt, "reaction");
                final int _cursorIndexOfContentTextMalayalam = h0.h_2.c(_stmt, "content_text_malayalam");
                final int _cursorIndexOfFuelSystem = h0.h_2.c(_stmt, "fuel_system");
                final int _cursorIndexOfFlowNo = h0.h_2.c(_stmt, "flow_no");
                final int _cursorIndexOfErrorCode = h0.h_2.c(_stmt, "error_code");
                final int _cursorIndexOfContentTextKannada = h0.h_2.c(_stmt, "content_text_kannada");
                final int _cursorIndexOfCheck = h0.h_2.c(_stmt, "check");
                final int _cursorIndexOfContentTextEnglish = h0.h_2.c(_stmt, "content_text_english");
                final int _cursorIndexOfContentTextHindi = h0.h_2.c(_stmt, "content_text_hindi");
                final int _cursorIndexOfContentTextTelugu = h0.h_2.c(_stmt, "content_text_telugu");
                final int _cursorIndexOfResultYes = h0.h_2.c(_stmt, "result_yes");
                final int _cursorIndexOfResultNo = h0.h_2.c(_stmt, "result_no");
                final int _cursorIndexOfScreenContentImageHb = h0.h_2.c(_stmt, "screen_content_image_hb");
                final List<BoschRecord> _result = new ArrayList<BoschRecord>();
                while (_stmt.h0()) {
                    final BoschRecord _item;
                    _item = new BoschRecord();
                    final int _tmpUid;
                    _tmpUid = (int) (_stmt.getLong(_cursorIndexOfUid));
                    _item.uid = _tmpUid;
                    if (_stmt.isNull(_cursorIndexOfContentTextTamil)) {
                        _item.contentTextTamil = null;
                    } else {
                        _item.contentTextTamil = _stmt.q(_cursorIndexOfContentTextTamil);
                    }
                    final int _tmpNoOfOptions;
                    _tmpNoOfOptions = (int) (_stmt.getLong(_cursorIndexOfNoOfOptions));
                    _item.noOfOptions = _tmpNoOfOptions;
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
                    final int _tmpFlowNo;
                    _tmpFlowNo = (int) (_stmt.getLong(_cursorIndexOfFlowNo));
                    _item.flowNo = _tmpFlowNo;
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
    public List<String> findErrorCodes() {
        return h0.a_2.b(database, true, false, c -> {
            b_2 db = (b_2) c;
            // Duplicates and nulls are kept; column 0 is the only selected column.
            final String _sql = "SELECT error_code FROM BoschTb";
            final d_2 _stmt = db.o0(_sql);
            try {
                final List<String> _result = new ArrayList<String>();
                while (_stmt.h0()) {
                    final String _item;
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
