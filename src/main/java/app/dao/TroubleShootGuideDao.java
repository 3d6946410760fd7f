/*
 * Stores and reads TroubleShootGuide rows, each of which carries fifteen boolean flags plus
 * vehicle type and id strings. All work goes through DBUtil.performBlocking, which hands each
 * lambda a connection. The lambda prepares a statement, steps it and closes it in a finally block.
 * On the way in, booleans become 1 or 0. On the way out, any nonzero value becomes true. Inserts
 * reuse one adapter built in the constructor, whose bind positions must follow the column order of
 * its INSERT text. Lookups either return every row or the first row whose vehicle_type matches.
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
 * Only the methods shown here touch the TroubleShootGuide table. Each call opens and closes its
 * own statement, so no cursor state survives between calls.
 */
public final class TroubleShootGuideDao implements RecordDao {
  /**
   * Every method passes this database to performBlocking to get a connection for its work.
   */
  private final RoomDatabase database;

  /**
   * Created once in the constructor and used only by insertAll.
   */
  private final EntityInsertAdapter insertionAdapter;

  /**
   * Only stores the database and builds the adapter. No query runs until a method is called.
   */
  public TroubleShootGuideDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter() {
      // Casts without checking, so a value that is not a TroubleShootGuideRecord throws
      // ClassCastException.
      @Override
      protected void bind(SQLiteStatement db, Object value) {
        bindEntity(db, (TroubleShootGuideRecord) value);
      }

      @Override
      protected String createQuery() {
        // Seventeen columns and seventeen placeholders, in the same order as bindEntity. nullif(?,
        // 0) stores a uid of 0 as NULL and keeps any other uid as given. OR ABORT turns a key
        // conflict into an error.
        return "INSERT OR ABORT INTO `TroubleShootGuide` (`uid`,`bs6`,`bs4`,`treatment_l_type`,`engine_bosch`,`engine_albonair_h6_2v`,`engine_albonair_h6_4v`,`engine_bosch_zd30`,`engine_advantek_A46`,`engine_delphi_dinex`,`engine_dinex_po_dcu`,`engine_denso_h6_4v`,`engine_delphi`,`treatment_s_type`,`engine_denso`,`vehicle_type`,`vehicle_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each bind position n matches the n-th placeholder in createQuery, so inserting a column
      // means renumbering every later position.
      protected void bindEntity(SQLiteStatement statement,
          TroubleShootGuideRecord object) {
        // The int uid is widened to long. A uid of 0 becomes NULL through the nullif in the SQL.
        statement.bindLong(1, (long) object.uid);
        // Each boolean flag is stored as an integer: true is bound as 1 and false as 0.
        final int tmp = object.bs6 ? 1 : 0;
        statement.bindLong(2, (long) tmp);
        final int tmp_1 = object.bs4 ? 1 : 0;
        statement.bindLong(3, (long) tmp_1);
        final int tmp_2 = object.treatmentLType ? 1 : 0;
        statement.bindLong(4, (long) tmp_2);
        final int tmp_3 = object.engineBosch ? 1 : 0;
        statement.bindLong(5, (long) tmp_3);
        final int tmp_4 = object.engineAlbonairH62V ? 1 : 0;
        statement.bindLong(6, (long) tmp_4);
        final int tmp_5 = object.engineAlbonairH64V ? 1 : 0;
        statement.bindLong(7, (long) tmp_5);
        final int tmp_6 = object.engineBoschZd30 ? 1 : 0;
        statement.bindLong(8, (long) tmp_6);
        final int tmp_7 = object.engineAdvantekA46 ? 1 : 0;
        statement.bindLong(9, (long) tmp_7);
        final int tmp_8 = object.engineDelphiDinex ? 1 : 0;
        statement.bindLong(10, (long) tmp_8);
        final int tmp_9 = object.engineDinexPoDcu ? 1 : 0;
        statement.bindLong(11, (long) tmp_9);
        final int tmp_10 = object.engineDensoH64V ? 1 : 0;
        statement.bindLong(12, (long) tmp_10);
        final int tmp_11 = object.engineDelphi ? 1 : 0;
        statement.bindLong(13, (long) tmp_11);
        final int tmp_12 = object.treatmentSType ? 1 : 0;
        statement.bindLong(14, (long) tmp_12);
        final int tmp_13 = object.engineDenso ? 1 : 0;
        statement.bindLong(15, (long) tmp_13);
        // Only the two string columns can be NULL from this side. A null field is bound with
        // bindNull, so bindText always gets a real string.
        if (object.vehicleType == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, object.vehicleType);
        }
        if (object.vehicleId == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, object.vehicleId);
        }
      }
    };
  }

  /**
   * Returns an empty list.
   */
  public static List emptyList() {
    // Hands back the JDK's shared immutable empty list, so add or remove on it throws
    // UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }

  /**
   * Runs the whole batch in one writable transaction, and the adapter binds each record through
   * bindEntity.
   */
  @Override
  public void insertAll(TroubleShootGuideRecord... params) {
    DBUtil.performBlocking(database, /*isReadOnly=*/ false, /*inTransaction=*/ true, (datastore) -> {
      insertionAdapter.insert((SQLiteConnection) datastore, params);
      return null;
    });
  }

  /**
   * Despite the method name, this matches the vehicle_type column. It returns one record, or null
   * when nothing matches.
   */
  @Override
  public TroubleShootGuideRecord findByName(String vehicleType) {
    return (TroubleShootGuideRecord) DBUtil.performBlocking(database, /*isReadOnly=*/ true, /*inTransaction=*/ false, (datastore) -> {
      // There is no ORDER BY or LIMIT. When several rows share the type, the first one SQLite
      // yields is the one returned.
      final String query = "SELECT * FROM TroubleShootGuide where vehicle_type = ?";
      final SQLiteStatement _stmt = ((SQLiteConnection) datastore).prepare(query);
      try {
        // Binding NULL makes vehicle_type = NULL false for every row, so findByName(null) always
        // returns null.
        if (vehicleType == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, vehicleType);
        }
        // Positions are resolved by name up front. A renamed or missing column throws before any
        // row is read.
        final int uidColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int bs6ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bs6");
        final int bs4ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bs4");
        final int treatmentLTypeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "treatment_l_type");
        final int engineBoschColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_bosch");
        final int engineAlbonairH62VColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_albonair_h6_2v");
        final int engineAlbonairH64VColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_albonair_h6_4v");
        final int engineBoschZd30ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_bosch_zd30");
        final int engineAdvantekA46ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_advantek_A46");
        final int engineDelphiDinexColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_delphi_dinex");
        final int engineDinexPoDcuColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_dinex_po_dcu");
        final int engineDensoH64VColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_denso_h6_4v");
        final int engineDelphiColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_delphi");
        final int treatmentSTypeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "treatment_s_type");
        final int engineDensoColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_denso");
        final int vehicleTypeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_type");
        final int vehicleIdColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
        final TroubleShootGuideRecord _result;
        // step is called once, so only the first matching row is mapped and any later matches are
        // ignored.
        if (_stmt.step()) {
          _result = new TroubleShootGuideRecord();
          _result.uid = (int) (_stmt.getLong(uidColumnIndex));
          final int tmp;
          // Flags are read as long and narrowed to int, and any nonzero result counts as true. For
          // example, a stored 1 or 5 gives true, while 0 or NULL gives false.
          tmp = (int) (_stmt.getLong(bs6ColumnIndex));
          _result.bs6 = tmp != 0;
          final int tmp_1;
          tmp_1 = (int) (_stmt.getLong(bs4ColumnIndex));
          _result.bs4 = tmp_1 != 0;
          final int tmp_2;
          tmp_2 = (int) (_stmt.getLong(treatmentLTypeColumnIndex));
          _result.treatmentLType = tmp_2 != 0;
          final int tmp_3;
          tmp_3 = (int) (_stmt.getLong(engineBoschColumnIndex));
          _result.engineBosch = tmp_3 != 0;
          final int tmp_4;
          tmp_4 = (int) (_stmt.getLong(engineAlbonairH62VColumnIndex));
          _result.engineAlbonairH62V = tmp_4 != 0;
          final int tmp_5;
          tmp_5 = (int) (_stmt.getLong(engineAlbonairH64VColumnIndex));
          _result.engineAlbonairH64V = tmp_5 != 0;
          final int tmp_6;
          tmp_6 = (int) (_stmt.getLong(engineBoschZd30ColumnIndex));
          _result.engineBoschZd30 = tmp_6 != 0;
          final int tmp_7;
          tmp_7 = (int) (_stmt.getLong(engineAdvantekA46ColumnIndex));
          _result.engineAdvantekA46 = tmp_7 != 0;
          final int tmp_8;
          tmp_8 = (int) (_stmt.getLong(engineDelphiDinexColumnIndex));
          _result.engineDelphiDinex = tmp_8 != 0;
          final int tmp_9;
          tmp_9 = (int) (_stmt.getLong(engineDinexPoDcuColumnIndex));
          _result.engineDinexPoDcu = tmp_9 != 0;
          final int tmp_10;
          tmp_10 = (int) (_stmt.getLong(engineDensoH64VColumnIndex));
          _result.engineDensoH64V = tmp_10 != 0;
          final int tmp_11;
          tmp_11 = (int) (_stmt.getLong(engineDelphiColumnIndex));
          _result.engineDelphi = tmp_11 != 0;
          final int tmp_12;
          tmp_12 = (int) (_stmt.getLong(treatmentSTypeColumnIndex));
          _result.treatmentSType = tmp_12 != 0;
          final int tmp_13;
          tmp_13 = (int) (_stmt.getLong(engineDensoColumnIndex));
          _result.engineDenso = tmp_13 != 0;
          // vehicle_type and vehicle_id keep SQL NULL as Java null rather than converting it to
          // text.
          if (_stmt.isNull(vehicleTypeColumnIndex)) {
            _result.vehicleType = null;
          } else {
            _result.vehicleType = _stmt.getText(vehicleTypeColumnIndex);
          }
          if (_stmt.isNull(vehicleIdColumnIndex)) {
            _result.vehicleId = null;
          } else {
            _result.vehicleId = _stmt.getText(vehicleIdColumnIndex);
          }
        } else {
          // No matching row leads here. Callers must handle a null result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Removes every row inside a write transaction. An empty table is left unchanged without error.
   */
  @Override
  public void clearAll() {
    DBUtil.performBlocking(database, /*isReadOnly=*/ false, /*inTransaction=*/ true, (datastore) -> {
      // The statement has no WHERE clause, and a single step executes it because DELETE produces
      // no rows.
      final SQLiteStatement db = ((SQLiteConnection) datastore).prepare("DELETE FROM TroubleShootGuide");
      try {
        db.step();
        return null;
      } finally {
        db.close();
      }
    });
  }

  /**
   * Reads every row into a new ArrayList. An empty table yields an empty list, never null.
   */
  @Override
  public List getAll() {
    return (List) DBUtil.performBlocking(database, /*isReadOnly=*/ true, /*inTransaction=*/ false, (datastore) -> {
      final String query = "SELECT * FROM TroubleShootGuide";
      final SQLiteStatement _stmt = ((SQLiteConnection) datastore).prepare(query);
      try {
        final int uidColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int bs6ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bs6");
        final int bs4ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bs4");
        final int treatmentLTypeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "treatment_l_type");
        final int engineBoschColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_bosch");
        final int engineAlbonairH62VColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_albonair_h6_2v");
        final int engineAlbonairH64VColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_albonair_h6_4v");
        final int engineBoschZd30ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_bosch_zd30");
        final int engineAdvantekA46ColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_advantek_A46");
        final int engineDelphiDinexColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_delphi_dinex");
        final int engineDinexPoDcuColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_dinex_po_dcu");
        final int engineDensoH64VColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_denso_h6_4v");
        final int engineDelphiColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_delphi");
        final int treatmentSTypeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "treatment_s_type");
        final int engineDensoColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_denso");
        final int vehicleTypeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_type");
        final int vehicleIdColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
        final List _result = new ArrayList();
        // Loops until step returns false, creating one record per row. The order is whatever
        // SQLite yields.
        while (_stmt.step()) {
          final TroubleShootGuideRecord _item = new TroubleShootGuideRecord();
          _item.uid = (int) (_stmt.getLong(uidColumnIndex));
          // Uses the same 1-or-0 decoding as findByName, so the two mappings must be changed
          // together.
          final int tmp;
          tmp = (int) (_stmt.getLong(bs6ColumnIndex));
          _item.bs6 = tmp != 0;
          final int tmp_1;
          tmp_1 = (int) (_stmt.getLong(bs4ColumnIndex));
          _item.bs4 = tmp_1 != 0;
          final int tmp_2;
          tmp_2 = (int) (_stmt.getLong(treatmentLTypeColumnIndex));
          _item.treatmentLType = tmp_2 != 0;
          final int tmp_3;
          tmp_3 = (int) (_stmt.getLong(engineBoschColumnIndex));
          _item.engineBosch = tmp_3 != 0;
          final int tmp_4;
          tmp_4 = (int) (_stmt.getLong(engineAlbonairH62VColumnIndex));
          _item.engineAlbonairH62V = tmp_4 != 0;
          final int tmp_5;
          tmp_5 = (int) (_stmt.getLong(engineAlbonairH64VColumnIndex));
          _item.engineAlbonairH64V = tmp_5 != 0;
          final int tmp_6;
          tmp_6 = (int) (_stmt.getLong(engineBoschZd30ColumnIndex));
          _item.engineBoschZd30 = tmp_6 != 0;
          final int tmp_7;
          tmp_7 = (int) (_stmt.getLong(engineAdvantekA46ColumnIndex));
          _item.engineAdvantekA46 = tmp_7 != 0;
          final int tmp_8;
          tmp_8 = (int) (_stmt.getLong(engineDelphiDinexColumnIndex));
          _item.engineDelphiDinex = tmp_8 != 0;
          final int tmp_9;
          tmp_9 = (int) (_stmt.getLong(engineDinexPoDcuColumnIndex));
          _item.engineDinexPoDcu = tmp_9 != 0;
          final int tmp_10;
          tmp_10 = (int) (_stmt.getLong(engineDensoH64VColumnIndex));
          _item.engineDensoH64V = tmp_10 != 0;
          final int tmp_11;
          tmp_11 = (int) (_stmt.getLong(engineDelphiColumnIndex));
          _item.engineDelphi = tmp_11 != 0;
          final int tmp_12;
          tmp_12 = (int) (_stmt.getLong(treatmentSTypeColumnIndex));
          _item.treatmentSType = tmp_12 != 0;
          final int tmp_13;
          tmp_13 = (int) (_stmt.getLong(engineDensoColumnIndex));
          _item.engineDenso = tmp_13 != 0;
          if (_stmt.isNull(vehicleTypeColumnIndex)) {
            _item.vehicleType = null;
          } else {
            _item.vehicleType = _stmt.getText(vehicleTypeColumnIndex);
          }
          if (_stmt.isNull(vehicleIdColumnIndex)) {
            _item.vehicleId = null;
          } else {
            _item.vehicleId = _stmt.getText(vehicleIdColumnIndex);
          }
          _result.add(_item);
        }
        // The list is returned from inside try, and the finally block closes the statement before
        // performBlocking hands the result back.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
