/*
 * Process-wide Room database that holds the app's tables. Callers get the single instance through
 * getInstance and then reach each group of queries through the abstract DAO getters, which Room
 * implements. The shared executor is a four-thread pool for running queries off the main thread,
 * although the builder also allows queries on the main thread.
 */
package com.al.obdroad.database;

import app.dao.AlbonairDataAccess;
import app.dao.AlbonairDataAccessAlt;
import app.dao.AltErrorQueries;
import app.dao.AltErrorRecordDao;
import app.dao.AuxDaoA;
import app.dao.AuxDaoB;
import app.dao.BoschFaultQueries;
import app.dao.BoschRecordDao;
import app.dao.ChecklistDao;
import app.dao.DensoFaultQueries;
import app.dao.EolDao;
import app.dao.ErrorQueries;
import app.dao.ErrorRecordDao;
import app.dao.HistoryDao;
import app.dao.IcvBDelphiQueries;
import app.dao.LcvDao;
import app.dao.LcvDao2;
import app.dao.LcvTP15DelphiDao;
import app.dao.LegacyDao;
import app.dao.LegacyDaoB;
import app.dao.ManualDao;
import app.dao.MhcvBBoschQueries;
import app.dao.MhcvDao2;
import app.dao.MhcvTDelphiDinexDao;
import app.dao.ProcedureDao;
import app.dao.RecordDao;
import app.dao.ReportDao;
import app.dao.TagDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppDatabase extends RoomDatabase {
  /**
   * Declared volatile so that a thread reading it outside the lock sees an instance fully built by
   * another thread.
   */
  private static volatile AppDatabase instance;

  /**
   * Fixed pool of four threads, created when the class loads; tasks beyond four wait in the pool's
   * queue.
   */
  public static final ExecutorService executor = Executors.newFixedThreadPool(4);

  public static AppDatabase getInstance(Context context) {
    // Double-checked locking: the unlocked check skips synchronizing once the database exists, and
    // the second check inside the lock stops two threads that both saw null from building two
    // databases.
    if (instance == null) {
      synchronized (AppDatabase.class) {
        if (instance == null) {
          // The application context keeps the singleton from holding on to an activity.
          // fallbackToDestructiveMigration means that a schema version change with no migration
          // drops and recreates the tables, losing the stored data.
          instance = Room
              .databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                  "ediagnosticsbs")
              .allowMainThreadQueries()
              .fallbackToDestructiveMigration()
              .build();
        }
      }
    }
    return instance;
  }

  public abstract LcvDao getLcvDao();

  public abstract AlbonairDataAccess getAlbonairDataAccess();

  public abstract IcvBDelphiQueries getIcvBDelphiQueries();

  public abstract ChecklistDao getChecklistDao();

  public abstract ErrorRecordDao getErrorRecordDao();

  public abstract LegacyDao getLegacyDao();

  public abstract AuxDaoA getAuxDaoA();

  public abstract EolDao getEolDao();

  public abstract AlbonairDataAccessAlt getAlbonairDataAccessAlt();

  public abstract ManualDao getManualDao();

  public abstract LcvTP15DelphiDao getLcvTP15DelphiDao();

  public abstract BoschFaultQueries getBoschFaultQueries();

  public abstract BoschRecordDao getBoschRecordDao();

  public abstract AuxDaoB getAuxDaoB();

  public abstract MhcvBBoschQueries getMhcvBBoschQueries();

  public abstract ReportDao getReportDao();

  public abstract AltErrorRecordDao getAltErrorRecordDao();

  public abstract HistoryDao getHistoryDao();

  public abstract LcvDao2 getLcvDao2();

  public abstract LegacyDaoB getLegacyDaoB();

  public abstract MhcvDao2 getMhcvDao2();

  public abstract ProcedureDao getProcedureDao();

  public abstract MhcvTDelphiDinexDao getMhcvTDelphiDinexDao();

  public abstract DensoFaultQueries getDensoFaultQueries();

  public abstract AltErrorQueries getAltErrorQueries();

  public abstract ErrorQueries getErrorQueries();

  public abstract RecordDao getRecordDao();

  public abstract TagDao getTagDao();
}
