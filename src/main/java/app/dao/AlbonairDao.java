/*
 * Maps rows of the MhcvBAlbonairH62VA6 table to AlbonairRecord objects and back through Room's
 * blocking connection helpers. Each public method hands a lambda to DBUtil.performBlocking, which
 * supplies the connection. The lambda prepares one statement, binds any argument, steps through
 * the rows and closes the statement in a finally block. Reads resolve column positions by name
 * once and then copy each row into a new record. Writes run inside a transaction. Inserts go
 * through the shared insertion adapter built in the constructor. The binding order there has to
 * match the column list in its SQL.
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
 * A data access object implementation for {@link AlbonairRecord}.
 *
 * <p>This DAO provides methods to fetch, insert, and delete {@link AlbonairRecord} objects
 * from the database.
 */
public final class AlbonairDao implements BoschRecordDao {
  // A reference to the application database.
  private final RoomDatabase database;

  // An insertion adapter for inserting {@link AlbonairRecord} into the database.
  private final EntityInsertAdapter insertionAdapter;

  /**
   * Initializes the `AlbonairDao` with the given database.
   *
   * @param database the application database.
   */
  public AlbonairDao(RoomDatabase database) {
    // Every method passes this database to performBlocking, which provides the connection the
    // lambda runs on.
    this.database = database;
    // Built once per DAO and reused by every insert call. Room's adapter prepares the SQL from
    // createQuery and calls bind once for each record it is given.
    this.insertionAdapter =
        new EntityInsertAdapter() {
          // The value is cast without a check, so passing anything other than an AlbonairRecord
          // fails with a ClassCastException.
          @Override
          protected void bind(SQLiteStatement db, Object value) {
            bindEntity(db, (AlbonairRecord) value);
          }

          @Override
          protected String createQuery() {
            // The sixteen column names and sixteen placeholders must stay in the same order as the
            // bind positions below. nullif(?, 0) turns a bound 0 into NULL: a record with uid 0 is
            // written with a NULL uid, while uid 7 is written as 7. OR ABORT makes a constraint
            // conflict raise an error instead of replacing the row. The column check is quoted
            // because CHECK is an SQL keyword.
            return "INSERT OR ABORT INTO `MhcvBAlbonairH62VA6` (`uid`,`content_text_tamil`,`no_of_options`,`reaction`,`content_text_malayalam`,`fuel_system`,`flow_no`,`error_code`,`content_text_kannada`,`check`,`content_text_english`,`content_text_hindi`,`content_text_telugu`,`result_yes`,`result_no`,`screen_content_image_hb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
          }

          // Position n here fills the n-th placeholder, so adding a column means adding it to the
          // query and shifting every later index.
          protected void bindEntity(SQLiteStatement statement, AlbonairRecord object) {
            // The int is widened to long for binding. The nullif in the SQL, not this line, is
            // what maps 0 to NULL.
            statement.bindLong(1, (long) object.uid);
            // Each nullable string takes one of two paths. A null field is written as SQL NULL,
            // and bindText only ever receives a real string.
            if (object.contentTextTamil == null) {
              statement.bindNull(2);
            } else {
              statement.bindText(2, object.contentTextTamil);
            }
            // noOfOptions is a primitive int, so there is no null case and it is always bound as a
            // number.
            statement.bindLong(3, (long) object.noOfOptions);
            if (object.reaction == null) {
              statement.bindNull(4);
            } else {
              statement.bindText(4, object.reaction);
            }
            if (object.contentTextMalayalam == null) {
              statement.bindNull(5);
            } else {
              statement.bindText(5, object.contentTextMalayalam);
            }
            if (object.fuelSystem == null) {
              statement.bindNull(6);
            } else {
              statement.bindText(6, object.fuelSystem);
            }
            // flowNo is bound the same way as noOfOptions and cannot be NULL from this side.
            statement.bindLong(7, (long) object.flowNo);
            if (object.errorCode == null) {
              statement.bindNull(8);
            } else {
              statement.bindText(8, object.errorCode);
            }
            if (object.contentTextKannada == null) {
              statement.bindNull(9);
            } else {
              statement.bindText(9, object.contentTextKannada);
            }
            if (object.check == null) {
              statement.bindNull(10);
            } else {
              statement.bindText(10, object.check);
            }
            if (object.contentTextEnglish == null) {
              statement.bindNull(11);
            } else {
              statement.bindText(11, object.contentTextEnglish);
            }
            if (object.contentTextHindi == null) {
              statement.bindNull(12);
            } else {
              statement.bindText(12, object.contentTextHindi);
            }
            if (object.contentTextTelugu == null) {
              statement.bindNull(13);
            } else {
              statement.bindText(13, object.contentTextTelugu);
            }
            if (object.resultYes == null) {
              statement.bindNull(14);
            } else {
              statement.bindText(14, object.resultYes);
            }
            if (object.resultNo == null) {
              statement.bindNull(15);
            } else {
              statement.bindText(15, object.resultNo);
            }
            // Position 16 is the last placeholder. A record field without a matching position here
            // would be left unbound.
            if (object.screenContentImageHb == null) {
              statement.bindNull(16);
            } else {
              statement.bindText(16, object.screenContentImageHb);
            }
          }
        };
  }

  /** Returns an empty list. */
  public static List emptyList() {
    // Returns the shared immutable JDK list, so calling add or remove on the result throws
    // UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }

  /** Deletes all records from the database. */
  @Override
  public void deleteAll() {
    // isReadOnly false and inTransaction true, so the delete runs on a writable connection inside
    // a transaction.
    DBUtil.performBlocking(
        database,
        /*isReadOnly=*/ false,
        /*inTransaction=*/ true,
        (datastore) -> {
          // With no WHERE clause, every row of the table is removed. An already empty table is
          // left unchanged without error.
          final SQLiteStatement db = ((SQLiteConnection) datastore).prepare("delete FROM MhcvBAlbonairH62VA6");
          try {
            // A DELETE yields no result rows, so a single step executes it and its return value is
            // not needed.
            db.step();
            return null;
          } finally {
            // Closing in finally releases the statement even when step throws.
            db.close();
          }
        });
  }

  /**
   * Finds records by their error code.
   *
   * @param errorCode the error code to query.
   * @return a list of matching AlbonairRecord objects.
   */
  @Override
  public List findByErrorCode(String errorCode) {
    // performBlocking returns whatever the lambda returns, so the cast relies on the lambda always
    // returning a List.
    return (List)
        DBUtil.performBlocking(
            database,
            /*isReadOnly=*/ true,
            /*inTransaction=*/ false,
            (datastore) -> {
              final String query = "select * from MhcvBAlbonairH62VA6 where error_code = ?";
              final SQLiteStatement _stmt = ((SQLiteConnection) datastore).prepare(query);
              try {
                // A null code is bound as NULL. Because error_code = NULL is never true in SQL,
                // findByErrorCode(null) returns an empty list, even when rows have a NULL
                // error_code.
                if (errorCode == null) {
                  _stmt.bindNull(1);
                } else {
                  _stmt.bindText(1, errorCode);
                }
                // Positions are looked up by name once, before any row is read. A missing column
                // throws here rather than partway through the loop.
                final int uidColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                final int contentTextTamilColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                final int noOfOptionsColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                final int reactionColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                final int contentTextMalayalamColumnIndex =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                final int fuelSystemColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                final int flowNoColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                final int errorCodeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                final int contentTextKannadaColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                final int checkColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                final int contentTextEnglishColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                final int contentTextHindiColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                final int contentTextTeluguColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                final int resultYesColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                final int resultNoColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                final int pathColumnIndex =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                // A fresh ArrayList is returned even when nothing matches, so callers get an empty
                // list, never null.
                final List _result = new ArrayList();
                // step returns true while a row is available and false once the rows run out. Rows
                // arrive in whatever order SQLite yields, because the query has no ORDER BY.
                while (_stmt.step()) {
                  final AlbonairRecord _item = new AlbonairRecord();
                  // Integer columns are read as long and narrowed to int. A NULL in uid,
                  // no_of_options or flow_no reads back as 0, because SQLite reports NULL as 0 for
                  // integer access.
                  _item.uid = (int) (_stmt.getLong(uidColumnIndex));
                  // The isNull check keeps SQL NULL as Java null instead of converting it to text.
                  if (_stmt.isNull(contentTextTamilColumnIndex)) {
                    _item.contentTextTamil = null;
                  } else {
                    _item.contentTextTamil = _stmt.getText(contentTextTamilColumnIndex);
                  }
                  _item.noOfOptions = (int) (_stmt.getLong(noOfOptionsColumnIndex));
                  if (_stmt.isNull(reactionColumnIndex)) {
                    _item.reaction = null;
                  } else {
                    _item.reaction = _stmt.getText(reactionColumnIndex);
                  }
                  if (_stmt.isNull(contentTextMalayalamColumnIndex)) {
                    _item.contentTextMalayalam = null;
                  } else {
                    _item.contentTextMalayalam = _stmt.getText(contentTextMalayalamColumnIndex);
                  }
                  if (_stmt.isNull(fuelSystemColumnIndex)) {
                    _item.fuelSystem = null;
                  } else {
                    _item.fuelSystem = _stmt.getText(fuelSystemColumnIndex);
                  }
                  _item.flowNo = (int) (_stmt.getLong(flowNoColumnIndex));
                  if (_stmt.isNull(errorCodeColumnIndex)) {
                    _item.errorCode = null;
                  } else {
                    _item.errorCode = _stmt.getText(errorCodeColumnIndex);
                  }
                  if (_stmt.isNull(contentTextKannadaColumnIndex)) {
                    _item.contentTextKannada = null;
                  } else {
                    _item.contentTextKannada = _stmt.getText(contentTextKannadaColumnIndex);
                  }
                  if (_stmt.isNull(checkColumnIndex)) {
                    _item.check = null;
                  } else {
                    _item.check = _stmt.getText(checkColumnIndex);
                  }
                  if (_stmt.isNull(contentTextEnglishColumnIndex)) {
                    _item.contentTextEnglish = null;
                  } else {
                    _item.contentTextEnglish = _stmt.getText(contentTextEnglishColumnIndex);
                  }
                  if (_stmt.isNull(contentTextHindiColumnIndex)) {
                    _item.contentTextHindi = null;
                  } else {
                    _item.contentTextHindi = _stmt.getText(contentTextHindiColumnIndex);
                  }
                  if (_stmt.isNull(contentTextTeluguColumnIndex)) {
                    _item.contentTextTelugu = null;
                  } else {
                    _item.contentTextTelugu = _stmt.getText(contentTextTeluguColumnIndex);
                  }
                  if (_stmt.isNull(resultYesColumnIndex)) {
                    _item.resultYes = null;
                  } else {
                    _item.resultYes = _stmt.getText(resultYesColumnIndex);
                  }
                  if (_stmt.isNull(resultNoColumnIndex)) {
                    _item.resultNo = null;
                  } else {
                    _item.resultNo = _stmt.getText(resultNoColumnIndex);
                  }
                  if (_stmt.isNull(pathColumnIndex)) {
                    _item.screenContentImageHb = null;
                  } else {
                    _item.screenContentImageHb = _stmt.getText(pathColumnIndex);
                  }
                  _result.add(_item);
                }
                // The list is returned from inside try, and the finally block still closes the
                // statement before performBlocking returns.
                return _result;
              } finally {
                _stmt.close();
              }
            });
  }

  /**
   * Returns all records in the database.
   *
   * @return a list of all AlbonairRecord objects.
   */
  @Override
  public List getAll() {
    // getAll copies rows exactly as findByErrorCode does, only without a bound argument, so a
    // change to the record mapping must be made in both places.
    return (List)
        DBUtil.performBlocking(
            database,
            /*isReadOnly=*/ true,
            /*inTransaction=*/ false,
            (datastore) -> {
              // Selects every column of every row. The result size equals the table's row count
              // and can be zero.
              final String query = "SELECT * FROM MhcvBAlbonairH62VA6";
              final SQLiteStatement _stmt = ((SQLiteConnection) datastore).prepare(query);
              try {
                // These lookups use the same names as the insert column list, so renaming a column
                // has to be done in all three statements.
                final int uidColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
                final int contentTextTamilColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_tamil");
                final int noOfOptionsColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "no_of_options");
                final int reactionColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reaction");
                final int contentTextMalayalamColumnIndex =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_malayalam");
                final int fuelSystemColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_system");
                final int flowNoColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flow_no");
                final int errorCodeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                final int contentTextKannadaColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_kannada");
                final int checkColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "check");
                final int contentTextEnglishColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_english");
                final int contentTextHindiColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_hindi");
                final int contentTextTeluguColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_telugu");
                final int resultYesColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_yes");
                final int resultNoColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_no");
                final int pathColumnIndex =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "screen_content_image_hb");
                final List _result = new ArrayList();
                // One AlbonairRecord is created per row, so duplicate rows produce separate,
                // equal-valued objects.
                while (_stmt.step()) {
                  final AlbonairRecord _item = new AlbonairRecord();
                  _item.uid = (int) (_stmt.getLong(uidColumnIndex));
                  if (_stmt.isNull(contentTextTamilColumnIndex)) {
                    _item.contentTextTamil = null;
                  } else {
                    _item.contentTextTamil = _stmt.getText(contentTextTamilColumnIndex);
                  }
                  _item.noOfOptions = (int) (_stmt.getLong(noOfOptionsColumnIndex));
                  if (_stmt.isNull(reactionColumnIndex)) {
                    _item.reaction = null;
                  } else {
                    _item.reaction = _stmt.getText(reactionColumnIndex);
                  }
                  if (_stmt.isNull(contentTextMalayalamColumnIndex)) {
                    _item.contentTextMalayalam = null;
                  } else {
                    _item.contentTextMalayalam = _stmt.getText(contentTextMalayalamColumnIndex);
                  }
                  if (_stmt.isNull(fuelSystemColumnIndex)) {
                    _item.fuelSystem = null;
                  } else {
                    _item.fuelSystem = _stmt.getText(fuelSystemColumnIndex);
                  }
                  _item.flowNo = (int) (_stmt.getLong(flowNoColumnIndex));
                  if (_stmt.isNull(errorCodeColumnIndex)) {
                    _item.errorCode = null;
                  } else {
                    _item.errorCode = _stmt.getText(errorCodeColumnIndex);
                  }
                  if (_stmt.isNull(contentTextKannadaColumnIndex)) {
                    _item.contentTextKannada = null;
                  } else {
                    _item.contentTextKannada = _stmt.getText(contentTextKannadaColumnIndex);
                  }
                  if (_stmt.isNull(checkColumnIndex)) {
                    _item.check = null;
                  } else {
                    _item.check = _stmt.getText(checkColumnIndex);
                  }
                  if (_stmt.isNull(contentTextEnglishColumnIndex)) {
                    _item.contentTextEnglish = null;
                  } else {
                    _item.contentTextEnglish = _stmt.getText(contentTextEnglishColumnIndex);
                  }
                  if (_stmt.isNull(contentTextHindiColumnIndex)) {
                    _item.contentTextHindi = null;
                  } else {
                    _item.contentTextHindi = _stmt.getText(contentTextHindiColumnIndex);
                  }
                  if (_stmt.isNull(contentTextTeluguColumnIndex)) {
                    _item.contentTextTelugu = null;
                  } else {
                    _item.contentTextTelugu = _stmt.getText(contentTextTeluguColumnIndex);
                  }
                  if (_stmt.isNull(resultYesColumnIndex)) {
                    _item.resultYes = null;
                  } else {
                    _item.resultYes = _stmt.getText(resultYesColumnIndex);
                  }
                  if (_stmt.isNull(resultNoColumnIndex)) {
                    _item.resultNo = null;
                  } else {
                    _item.resultNo = _stmt.getText(resultNoColumnIndex);
                  }
                  if (_stmt.isNull(pathColumnIndex)) {
                    _item.screenContentImageHb = null;
                  } else {
                    _item.screenContentImageHb = _stmt.getText(pathColumnIndex);
                  }
                  _result.add(_item);
                }
                // The statement is still open here, and the finally block closes it after the list
                // has been built.
                return _result;
              } finally {
                _stmt.close();
              }
            });
  }

  /**
   * Returns all error codes in the database.
   *
   * @return a list of error codes.
   */
  @Override
  public List getErrorCodes() {
    // getErrorCodes returns a List of strings, one per table row, not records.
    return (List)
        DBUtil.performBlocking(
            database,
            /*isReadOnly=*/ true,
            /*inTransaction=*/ false,
            (datastore) -> {
              // There is no DISTINCT, so repeated codes are kept. For example, rows with codes P1,
              // P1 and NULL yield [P1, P1, null].
              final String query = "SELECT error_code FROM MhcvBAlbonairH62VA6";
              final SQLiteStatement _stmt = ((SQLiteConnection) datastore).prepare(query);
              try {
                final List _result = new ArrayList();
                while (_stmt.step()) {
                  final String _item;
                  // Column 0 is the only column selected, so the index is fixed instead of being
                  // looked up by name.
                  if (_stmt.isNull(0)) {
                    _item = null;
                  } else {
                    _item = _stmt.getText(0);
                  }
                  // A NULL error_code is added as a null element, so the list length always equals
                  // the number of rows.
                  _result.add(_item);
                }
                return _result;
              } finally {
                _stmt.close();
              }
            });
  }

  /**
   * Inserts one or more AlbonairRecord objects into the database.
   *
   * @param params varargs array of {@link AlbonairRecord} objects.
   */
  @Override
  public void insert(AlbonairRecord... params) {
    // Runs on a writable connection inside one transaction, so every record in params is written
    // within that single transaction.
    DBUtil.performBlocking(
        database,
        /*isReadOnly=*/ false,
        /*inTransaction=*/ true,
        (datastore) -> {
          // The adapter binds each record in turn through bindEntity. With OR ABORT, a conflicting
          // uid raises an error out of performBlocking.
          insertionAdapter.insert((SQLiteConnection) datastore, params);
          return null;
        });
  }
}
