/*
 * Defines the Room database behind AppDatabase: it creates, drops, clears and validates thirty
 * SQLite tables, and gives out one lazily built DAO object per DAO type. Each getter keeps its DAO
 * in a volatile field, using double-checked locking on this database instance, and passes the
 * database to the DAO's constructor so the DAO's queries run through it. Room works on the schema
 * through the delegate from createOpenDelegate: createAllTables builds the schema, onPreMigrate
 * runs before migrations, onValidateSchema checks every table's layout, and onOpen starts the
 * invalidation tracker. The same thirty table names appear in the tracker, in clearAllTables, in
 * createAllTables and in dropAllTables. The pairs of DAO interface and implementation used by the
 * getters appear again in getRequiredTypeConverters, so each of these lists must change together.
 */
package com.al.obdroad.database;

import app.dao.AltContentDao;
import app.dao.AltErrorQueries;
import app.dao.AltErrorRecordDao;
import app.dao.AlbonairDao;
import app.dao.AlbonairDao2;
import app.dao.AlbonairDataAccess;
import app.dao.AlbonairDataAccessAlt;
import app.dao.AuxDaoA;
import app.dao.AuxDaoB;
import app.dao.BaseDao;
import app.dao.BoschBs4DaoImpl;
import app.dao.BoschDao;
import app.dao.BoschFaultDaoImpl;
import app.dao.BoschFaultQueries;
import app.dao.BoschRecordDao;
import app.dao.BsTypeDaoImpl;
import app.dao.CacheMarker;
import app.dao.ChecklistDao;
import app.dao.ContentDao;
import app.dao.DaoBase;
import app.dao.DelphiDao;
import app.dao.DensoFaultDaoImpl;
import app.dao.DensoFaultQueries;
import app.dao.EmptyListProvider;
import app.dao.EolDao;
import app.dao.ErrorQueries;
import app.dao.ErrorRecordDao;
import app.dao.HistoryDao;
import app.dao.IcvBDelphiDaoImpl;
import app.dao.IcvBDelphiQueries;
import app.dao.IcvBlTypeDaoImpl;
import app.dao.IcvTDelphiDaoImpl;
import app.dao.IcvTlDaoImpl;
import app.dao.LcvDao;
import app.dao.LcvDao2;
import app.dao.LcvQueryDaoImpl;
import app.dao.LcvTP15DelphiDao;
import app.dao.LcvTP15DelphiDaoImpl;
import app.dao.LcvTp15DaoImpl;
import app.dao.LegacyDao;
import app.dao.LegacyDaoB;
import app.dao.ManualDao;
import app.dao.MhcvBBoschDaoImpl;
import app.dao.MhcvBBoschQueries;
import app.dao.MhcvBDelphiDinexDaoImpl;
import app.dao.MhcvBDensoDaoImpl;
import app.dao.MhcvBDensoDaoImpl2;
import app.dao.MhcvDao;
import app.dao.MhcvDao2;
import app.dao.MhcvDinexDaoImpl;
import app.dao.MhcvQueryDaoImpl;
import app.dao.MhcvTDelphiDinexDao;
import app.dao.MhcvTDelphiDinexDaoImpl;
import app.dao.MhcvtsDaoImpl;
import app.dao.ProcedureDao;
import app.dao.RecordDao;
import app.dao.ReportDao;
import app.dao.TagDao;
import app.dao.TroubleShootGuideDao;
import app.dao.UnqErrorCodeDaoImpl;

import androidx.room.RoomOpenDelegate;

import androidx.room.InvalidationTracker;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members override RoomDatabase or AppDatabase methods. This object is handed to every DAO it
 * creates, and its monitor guards the first creation of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field below is null until its getter first runs, and then holds one instance for
     * the life of this object. Because the field is volatile, a getter's unlocked read sees a
     * fully built DAO. settingsDao holds the MhcvDao returned by getAltErrorQueries.
     */
    private volatile AltErrorQueries settingsDao;
    /**
     * Filled by getLegacyDaoB with a MhcvDinexDaoImpl; null before that call.
     */
    private volatile LegacyDaoB optionDao;
    /**
     * Filled by getDensoFaultQueries with an AltContentDao; null before that call.
     */
    private volatile DensoFaultQueries imageDao;
    /**
     * Filled by getAltErrorRecordDao with a MhcvBDensoDaoImpl2, a separate object from the
     * MhcvBDensoDaoImpl kept in flowDao.
     */
    private volatile AltErrorRecordDao contentTextDao;
    /**
     * Filled by getChecklistDao with an IcvTDelphiDaoImpl; null before that call.
     */
    private volatile ChecklistDao boschDao;
    /**
     * Filled by getErrorRecordDao with an IcvTlDaoImpl; null before that call.
     */
    private volatile ErrorRecordDao densoDao;
    /**
     * Filled by getBoschFaultQueries with a ContentDao; null before that call.
     */
    private volatile BoschFaultQueries delphiDao;
    /**
     * Filled by getEolDao with a LcvQueryDaoImpl; null before that call.
     */
    private volatile EolDao dinexDao;
    /**
     * Filled by getManualDao with a LcvTP15DelphiDaoImpl; null before that call.
     */
    private volatile ManualDao albonairDao;
    /**
     * Filled by getLegacyDao with a LcvTp15DaoImpl; null before that call.
     */
    private volatile LegacyDao advantekDao;
    /**
     * Filled by getAuxDaoA with a BoschBs4DaoImpl; null before that call.
     */
    private volatile AuxDaoA sunshineDao;
    /**
     * Filled by getLcvDao2 with a DelphiDao; null before that call.
     */
    private volatile LcvDao2 zd30Dao;
    /**
     * Filled by getLcvTP15DelphiDao with a BoschFaultDaoImpl; null before that call.
     */
    private volatile LcvTP15DelphiDao sTypeDao;
    /**
     * Filled by getAlbonairDataAccess with an IcvBDelphiDaoImpl; null before that call.
     */
    private volatile AlbonairDataAccess lTypeDao;
    /**
     * Filled by getIcvBDelphiQueries with an IcvBlTypeDaoImpl; null before that call.
     */
    private volatile IcvBDelphiQueries flowDetailDao;
    /**
     * Filled by getRecordDao with a TroubleShootGuideDao; null before that call.
     */
    private volatile RecordDao userDao;
    /**
     * Filled by getTagDao with an UnqErrorCodeDaoImpl; null before that call.
     */
    private volatile TagDao troubleDao;
    /**
     * Filled by getLcvDao with a BoschDao; null before that call.
     */
    private volatile LcvDao configDao;
    /**
     * Filled by getMhcvTDelphiDinexDao with a DensoFaultDaoImpl; null before that call.
     */
    private volatile MhcvTDelphiDinexDao treatmentDao;
    /**
     * Filled by getErrorQueries with a MhcvtsDaoImpl; null before that call.
     */
    private volatile ErrorQueries engineDao;
    /**
     * Filled by getAlbonairDataAccessAlt with a MhcvBBoschDaoImpl; null before that call.
     */
    private volatile AlbonairDataAccessAlt errorCodeDao;
    /**
     * Filled by getReportDao with a MhcvBDensoDaoImpl; null before that call.
     */
    private volatile ReportDao flowDao;
    /**
     * Filled by getAuxDaoB with a BsTypeDaoImpl; null before that call.
     */
    private volatile AuxDaoB resultDao;
    /**
     * Filled by getBoschRecordDao with an AlbonairDao; null before that call.
     */
    private volatile BoschRecordDao reactionDao;
    /**
     * Filled by getHistoryDao with a MhcvQueryDaoImpl; null before that call.
     */
    private volatile HistoryDao screenDao;
    /**
     * Filled by getMhcvDao2 with an AlbonairDao2; null before that call.
     */
    private volatile MhcvDao2 vehicleDao;
    /**
     * Filled by getProcedureDao with a MhcvTDelphiDinexDaoImpl; null before that call.
     */
    private volatile ProcedureDao troubleShootDao;
    /**
     * Filled by getMhcvBBoschQueries with a MhcvBDelphiDinexDaoImpl; null before that call.
     */
    private volatile MhcvBBoschQueries contentDao;

    /**
     * Returns the single LcvDao for this database, built as a BoschDao on the first call and
     * cached in configDao. Every getter below repeats this double-checked pattern and differs only
     * in its field and its implementation class.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public LcvDao getLcvDao() {
        // Holds the value read inside the lock, so the return after the block does not read the
        // volatile field a second time.
        LcvDao lcvDao;
        // Fast path: once the DAO exists, a caller gets it with one volatile read and takes no
        // lock.
        if (this.configDao != null) {
            return this.configDao;
        }
        // Locks the database instance itself. Every DAO getter uses this same monitor, so the
        // first creation of different DAOs is serialized across threads, while later reads stay
        // lock-free.
        synchronized (this) {
            // Checks again under the lock, because another thread may have built the DAO between
            // the unlocked check and getting the monitor. Without this check, two BoschDao objects
            // could be made, and one caller would keep an instance that later calls never return.
            if (this.configDao == null) {
                // The new DAO receives this database and runs its queries through it. The volatile
                // field is written only after the constructor returns, which publishes the
                // finished object to other threads.
                this.configDao = new BoschDao(this);
            }
            lcvDao = this.configDao;
        }
        // Never null: either the fast path saw a value, or the locked block has just stored one.
        return lcvDao;
    }

    /**
     * Returns this database's AlbonairDataAccess, an IcvBDelphiDaoImpl created on the first call
     * and kept in lTypeDao. Every later call returns that same object.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public AlbonairDataAccess getAlbonairDataAccess() {
        AlbonairDataAccess albonairDataAccess;
        if (this.lTypeDao != null) {
            return this.lTypeDao;
        }
        synchronized (this) {
            // Only the first thread to arrive while lTypeDao is still null builds the
            // implementation. A thread that waited on the lock finds the field set and skips
            // construction.
            if (this.lTypeDao == null) {
                this.lTypeDao = new IcvBDelphiDaoImpl(this);
            }
            albonairDataAccess = this.lTypeDao;
        }
        return albonairDataAccess;
    }

    /**
     * Returns the IcvBDelphiQueries held in flowDetailDao, creating an IcvBlTypeDaoImpl on first
     * use.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public IcvBDelphiQueries getIcvBDelphiQueries() {
        IcvBDelphiQueries icvBDelphiQueries;
        if (this.flowDetailDao != null) {
            return this.flowDetailDao;
        }
        synchronized (this) {
            if (this.flowDetailDao == null) {
                // The constructor runs while the database monitor is held, so a slow constructor
                // here also delays the first call of any other getter in this class.
                this.flowDetailDao = new IcvBlTypeDaoImpl(this);
            }
            icvBDelphiQueries = this.flowDetailDao;
        }
        return icvBDelphiQueries;
    }

    /**
     * Returns the ChecklistDao kept in boschDao, which is an IcvTDelphiDaoImpl built once on
     * demand.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public ChecklistDao getChecklistDao() {
        ChecklistDao checklistDao;
        if (this.boschDao != null) {
            return this.boschDao;
        }
        synchronized (this) {
            if (this.boschDao == null) {
                // If this constructor called another getter on the same database, Java's reentrant
                // monitors would let the nested synchronized block go ahead on the same thread
                // instead of deadlocking.
                this.boschDao = new IcvTDelphiDaoImpl(this);
            }
            checklistDao = this.boschDao;
        }
        return checklistDao;
    }

    /**
     * Returns the ErrorRecordDao, an IcvTlDaoImpl created the first time and cached in densoDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public ErrorRecordDao getErrorRecordDao() {
        ErrorRecordDao errorRecordDao;
        // This unlocked read relies on densoDao being volatile: a reference seen here comes with
        // all the writes the DAO's constructor made.
        if (this.densoDao != null) {
            return this.densoDao;
        }
        synchronized (this) {
            if (this.densoDao == null) {
                this.densoDao = new IcvTlDaoImpl(this);
            }
            errorRecordDao = this.densoDao;
        }
        return errorRecordDao;
    }

    /**
     * Returns the LegacyDao, which is a LcvTp15DaoImpl created lazily and cached in advantekDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public LegacyDao getLegacyDao() {
        LegacyDao legacyDao;
        if (this.advantekDao != null) {
            return this.advantekDao;
        }
        synchronized (this) {
            if (this.advantekDao == null) {
                this.advantekDao = new LcvTp15DaoImpl(this);
            }
            // Copied while the lock is held. advantekDao is never reset anywhere in this class, so
            // every later call returns this same object.
            legacyDao = this.advantekDao;
        }
        return legacyDao;
    }

    /**
     * Returns the AuxDaoA, a BoschBs4DaoImpl stored in sunshineDao after the first request.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public AuxDaoA getAuxDaoA() {
        AuxDaoA auxDaoA;
        if (this.sunshineDao != null) {
            return this.sunshineDao;
        }
        // When two threads make their first call at the same moment, both miss the fast path. The
        // first to take the lock builds the DAO, and the second returns that DAO after the
        // re-check.
        synchronized (this) {
            if (this.sunshineDao == null) {
                this.sunshineDao = new BoschBs4DaoImpl(this);
            }
            auxDaoA = this.sunshineDao;
        }
        return auxDaoA;
    }

    /**
     * Returns the EolDao, a LcvQueryDaoImpl cached in dinexDao once built.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public EolDao getEolDao() {
        EolDao eolDao;
        if (this.dinexDao != null) {
            return this.dinexDao;
        }
        synchronized (this) {
            if (this.dinexDao == null) {
                // getRequiredTypeConverters pairs EolDao with LcvQueryDaoImpl again, so changing
                // the class here also means changing that entry.
                this.dinexDao = new LcvQueryDaoImpl(this);
            }
            eolDao = this.dinexDao;
        }
        return eolDao;
    }

    /**
     * Returns the LcvDao2, built as a DelphiDao on the first call and kept in zd30Dao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public LcvDao2 getLcvDao2() {
        LcvDao2 lcvDao2;
        if (this.zd30Dao != null) {
            return this.zd30Dao;
        }
        synchronized (this) {
            if (this.zd30Dao == null) {
                // A DelphiDao is built at most once per instance of this class. A second database
                // object would build its own.
                this.zd30Dao = new DelphiDao(this);
            }
            lcvDao2 = this.zd30Dao;
        }
        return lcvDao2;
    }

    /**
     * Returns the ManualDao, a LcvTP15DelphiDaoImpl held in albonairDao after first use.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public ManualDao getManualDao() {
        ManualDao manualDao;
        if (this.albonairDao != null) {
            return this.albonairDao;
        }
        synchronized (this) {
            if (this.albonairDao == null) {
                // If this constructor throws, albonairDao stays null and the exception releases
                // the lock, so the next call tries construction again.
                this.albonairDao = new LcvTP15DelphiDaoImpl(this);
            }
            manualDao = this.albonairDao;
        }
        return manualDao;
    }

    /**
     * Returns the LcvTP15DelphiDao, a BoschFaultDaoImpl created on the first call and cached in
     * sTypeDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public LcvTP15DelphiDao getLcvTP15DelphiDao() {
        LcvTP15DelphiDao lcvTP15DelphiDao;
        // The fast path reads sTypeDao twice, once to test and once to return. Both reads give the
        // same value because the field only goes from null to one object and never changes back.
        if (this.sTypeDao != null) {
            return this.sTypeDao;
        }
        synchronized (this) {
            if (this.sTypeDao == null) {
                this.sTypeDao = new BoschFaultDaoImpl(this);
            }
            lcvTP15DelphiDao = this.sTypeDao;
        }
        return lcvTP15DelphiDao;
    }

    /**
     * Returns the BoschFaultQueries, built as a ContentDao and cached in delphiDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public BoschFaultQueries getBoschFaultQueries() {
        BoschFaultQueries boschFaultQueries;
        if (this.delphiDao != null) {
            return this.delphiDao;
        }
        synchronized (this) {
            if (this.delphiDao == null) {
                // Callers see only the BoschFaultQueries interface; ContentDao is the class that
                // implements it here.
                this.delphiDao = new ContentDao(this);
            }
            boschFaultQueries = this.delphiDao;
        }
        return boschFaultQueries;
    }

    /**
     * Returns the BoschRecordDao, an AlbonairDao kept in reactionDao after the first call.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public BoschRecordDao getBoschRecordDao() {
        BoschRecordDao boschRecordDao;
        if (this.reactionDao != null) {
            return this.reactionDao;
        }
        synchronized (this) {
            if (this.reactionDao == null) {
                // Nothing is allocated for this DAO until the first call, so a database that never
                // uses it never builds an AlbonairDao.
                this.reactionDao = new AlbonairDao(this);
            }
            boschRecordDao = this.reactionDao;
        }
        return boschRecordDao;
    }

    /**
     * Returns the AlbonairDataAccessAlt, a MhcvBBoschDaoImpl cached in errorCodeDao once created.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public AlbonairDataAccessAlt getAlbonairDataAccessAlt() {
        AlbonairDataAccessAlt albonairDataAccessAlt;
        if (this.errorCodeDao != null) {
            return this.errorCodeDao;
        }
        synchronized (this) {
            if (this.errorCodeDao == null) {
                // getRequiredTypeConverters pairs AlbonairDataAccessAlt with this same
                // MhcvBBoschDaoImpl class.
                this.errorCodeDao = new MhcvBBoschDaoImpl(this);
            }
            albonairDataAccessAlt = this.errorCodeDao;
        }
        return albonairDataAccessAlt;
    }

    /**
     * Returns the MhcvBBoschQueries, which is a MhcvBDelphiDinexDaoImpl built lazily and held in
     * contentDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public MhcvBBoschQueries getMhcvBBoschQueries() {
        MhcvBBoschQueries mhcvBBoschQueries;
        if (this.contentDao != null) {
            return this.contentDao;
        }
        synchronized (this) {
            if (this.contentDao == null) {
                // Built with this database, so the DAO shares the database's connections and
                // invalidation tracker rather than opening its own.
                this.contentDao = new MhcvBDelphiDinexDaoImpl(this);
            }
            mhcvBBoschQueries = this.contentDao;
        }
        return mhcvBBoschQueries;
    }

    /**
     * Returns the ReportDao, created as a MhcvBDensoDaoImpl on first use and cached in flowDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public ReportDao getReportDao() {
        ReportDao reportDao;
        if (this.flowDao != null) {
            return this.flowDao;
        }
        synchronized (this) {
            if (this.flowDao == null) {
                // This MhcvBDensoDaoImpl is a different object from the MhcvBDensoDaoImpl2 that
                // getAltErrorRecordDao keeps in contentTextDao.
                this.flowDao = new MhcvBDensoDaoImpl(this);
            }
            reportDao = this.flowDao;
        }
        return reportDao;
    }

    /**
     * Returns the AltErrorRecordDao, a MhcvBDensoDaoImpl2 held in contentTextDao after the first
     * call.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public AltErrorRecordDao getAltErrorRecordDao() {
        AltErrorRecordDao altErrorRecordDao;
        if (this.contentTextDao != null) {
            return this.contentTextDao;
        }
        synchronized (this) {
            if (this.contentTextDao == null) {
                // Its converter entry pairs AltErrorRecordDao with MhcvBDensoDaoImpl2, matching
                // this constructor.
                this.contentTextDao = new MhcvBDensoDaoImpl2(this);
            }
            altErrorRecordDao = this.contentTextDao;
        }
        return altErrorRecordDao;
    }

    /**
     * Returns the LegacyDaoB, a MhcvDinexDaoImpl cached in optionDao once built.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public LegacyDaoB getLegacyDaoB() {
        LegacyDaoB legacyDaoB;
        if (this.optionDao != null) {
            return this.optionDao;
        }
        synchronized (this) {
            if (this.optionDao == null) {
                // Created at most once per database instance. Once the field is set, no later call
                // reaches this line.
                this.optionDao = new MhcvDinexDaoImpl(this);
            }
            legacyDaoB = this.optionDao;
        }
        return legacyDaoB;
    }

    /**
     * Returns the AuxDaoB, which is a BsTypeDaoImpl stored in resultDao on the first request.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public AuxDaoB getAuxDaoB() {
        AuxDaoB auxDaoB;
        if (this.resultDao != null) {
            return this.resultDao;
        }
        synchronized (this) {
            if (this.resultDao == null) {
                // Like the other constructors, this one receives the database while the shared
                // monitor is held.
                this.resultDao = new BsTypeDaoImpl(this);
            }
            auxDaoB = this.resultDao;
        }
        return auxDaoB;
    }

    /**
     * Returns the HistoryDao, a MhcvQueryDaoImpl built on first use and cached in screenDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public HistoryDao getHistoryDao() {
        HistoryDao historyDao;
        if (this.screenDao != null) {
            return this.screenDao;
        }
        synchronized (this) {
            if (this.screenDao == null) {
                // After this store, every other thread's unlocked check of screenDao sees the new
                // object.
                this.screenDao = new MhcvQueryDaoImpl(this);
            }
            historyDao = this.screenDao;
        }
        return historyDao;
    }

    /**
     * Returns the MhcvDao2, an AlbonairDao2 held in vehicleDao after the first call.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public MhcvDao2 getMhcvDao2() {
        MhcvDao2 mhcvDao2;
        if (this.vehicleDao != null) {
            return this.vehicleDao;
        }
        synchronized (this) {
            if (this.vehicleDao == null) {
                // AlbonairDao2 is a separate DAO from the AlbonairDao that getBoschRecordDao keeps
                // in reactionDao.
                this.vehicleDao = new AlbonairDao2(this);
            }
            mhcvDao2 = this.vehicleDao;
        }
        return mhcvDao2;
    }

    /**
     * Returns the ProcedureDao, created as a MhcvTDelphiDinexDaoImpl and cached in
     * troubleShootDao. getMhcvTDelphiDinexDao, below, returns a DensoFaultDaoImpl instead, so the
     * two getters hand out different objects.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public ProcedureDao getProcedureDao() {
        ProcedureDao procedureDao;
        if (this.troubleShootDao != null) {
            return this.troubleShootDao;
        }
        synchronized (this) {
            if (this.troubleShootDao == null) {
                // Built under the database monitor, and built only if troubleShootDao is still
                // null after the lock is taken.
                this.troubleShootDao = new MhcvTDelphiDinexDaoImpl(this);
            }
            procedureDao = this.troubleShootDao;
        }
        return procedureDao;
    }

    /**
     * Returns the MhcvTDelphiDinexDao, a DensoFaultDaoImpl kept in treatmentDao after the first
     * request.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public MhcvTDelphiDinexDao getMhcvTDelphiDinexDao() {
        MhcvTDelphiDinexDao mhcvTDelphiDinexDao;
        if (this.treatmentDao != null) {
            return this.treatmentDao;
        }
        synchronized (this) {
            if (this.treatmentDao == null) {
                // The converter map pairs MhcvTDelphiDinexDao with DensoFaultDaoImpl, matching
                // this constructor.
                this.treatmentDao = new DensoFaultDaoImpl(this);
            }
            mhcvTDelphiDinexDao = this.treatmentDao;
        }
        return mhcvTDelphiDinexDao;
    }

    /**
     * Returns the DensoFaultQueries, built as an AltContentDao on first use and cached in
     * imageDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public DensoFaultQueries getDensoFaultQueries() {
        DensoFaultQueries densoFaultQueries;
        if (this.imageDao != null) {
            return this.imageDao;
        }
        synchronized (this) {
            if (this.imageDao == null) {
                // Created once; repeated calls skip the lock and return imageDao directly.
                this.imageDao = new AltContentDao(this);
            }
            densoFaultQueries = this.imageDao;
        }
        return densoFaultQueries;
    }

    /**
     * Returns the AltErrorQueries, a MhcvDao created lazily and stored in settingsDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public AltErrorQueries getAltErrorQueries() {
        AltErrorQueries altErrorQueries;
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        synchronized (this) {
            if (this.settingsDao == null) {
                // getRequiredTypeConverters pairs AltErrorQueries with MhcvDao, the class built
                // here.
                this.settingsDao = new MhcvDao(this);
            }
            altErrorQueries = this.settingsDao;
        }
        return altErrorQueries;
    }

    /**
     * Returns the ErrorQueries, a MhcvtsDaoImpl held in engineDao once created.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public ErrorQueries getErrorQueries() {
        ErrorQueries errorQueries;
        if (this.engineDao != null) {
            return this.engineDao;
        }
        synchronized (this) {
            if (this.engineDao == null) {
                // Same locking as the other getters: the unlocked check, then a re-check under
                // this database's monitor before construction.
                this.engineDao = new MhcvtsDaoImpl(this);
            }
            errorQueries = this.engineDao;
        }
        return errorQueries;
    }

    /**
     * Returns the RecordDao, built as a TroubleShootGuideDao and cached in userDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public RecordDao getRecordDao() {
        RecordDao recordDao;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                // The converter entry for RecordDao names TroubleShootGuideDao, matching this
                // constructor.
                this.userDao = new TroubleShootGuideDao(this);
            }
            recordDao = this.userDao;
        }
        return recordDao;
    }

    /**
     * Returns the TagDao, an UnqErrorCodeDaoImpl built on first use and kept in troubleDao.
     */
    @Override // com.al.obdroad.database.AppDatabase
    public TagDao getTagDao() {
        TagDao tagDao;
        if (this.troubleDao != null) {
            return this.troubleDao;
        }
        synchronized (this) {
            if (this.troubleDao == null) {
                // Built at most once; after this store, all callers share the same
                // UnqErrorCodeDaoImpl.
                this.troubleDao = new UnqErrorCodeDaoImpl(this);
            }
            tagDao = this.troubleDao;
        }
        return tagDao;
    }

    /**
     * Builds the tracker that records which of the thirty listed tables change, so that observers
     * of those tables can be notified. Both maps are empty with capacity 0 because no table here
     * has FTS shadow tables and no database views are declared. Changes to a table left out of
     * this list are not reported, so a new table must be added here as well as to createAllTables,
     * dropAllTables and clearAllTables.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Each name must match the SQL table name as created, including the all-capitals
        // MHCVTSType. The order follows createAllTables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "BoschTb", "MhcvTDenso", "MHCVTSType", "MhcvBBosch", "MhcvBDenso", "MhcvBSType", "MhcvBAlbonairH62VA6", "MhcvTAlbonairH62VA6", "MhcvTAlbonairH64V", "MhcvTDelphiDinex", "MhcvBDelphiDinex", "MhcvTDinexPODCU", "MhcvBDinexPODCU", "MhcvTDensoH64V", "MhcvBDensoH64V", "IcvTDelphi", "IcvTLType", "IcvBDelphi", "IcvBLType", "LcvTZD30Bosch", "LcvTP15Bosch", "LcvTP15AdvantekA46", "LcvTP15Delphi", "LcvTP15BoschBS4", "LcvTP15DelphiBS4", "LcvTZD30BoschBS4", "SunshineDelphi", "SunshineLType", "TroubleShootGuide", "UnqErrorCodeList");
    }

    /**
     * Deletes every row from the thirty tables but keeps the tables and room_master_table. Passing
     * false tells performClear there are no foreign keys to handle, which agrees with the empty
     * foreign-key sets in onValidateSchema. Because rows are deleted and tables are not dropped,
     * AUTOINCREMENT counters survive: if BoschTb once reached uid 50, the first row inserted after
     * clearing gets uid 51.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        super.performClear(false, "BoschTb", "MhcvTDenso", "MHCVTSType", "MhcvBBosch", "MhcvBDenso", "MhcvBSType", "MhcvBAlbonairH62VA6", "MhcvTAlbonairH62VA6", "MhcvTAlbonairH64V", "MhcvTDelphiDinex", "MhcvBDelphiDinex", "MhcvTDinexPODCU", "MhcvBDinexPODCU", "MhcvTDensoH64V", "MhcvBDensoH64V", "IcvTDelphi", "IcvTLType", "IcvBDelphi", "IcvBLType", "LcvTZD30Bosch", "LcvTP15Bosch", "LcvTP15AdvantekA46", "LcvTP15Delphi", "LcvTP15BoschBS4", "LcvTP15DelphiBS4", "LcvTZD30BoschBS4", "SunshineDelphi", "SunshineLType", "TroubleShootGuide", "UnqErrorCodeList");
    }

    /**
     * Supplies the delegate Room uses to create, migrate and validate the file. The arguments are
     * the schema version, 7, then the identity hash and a legacy identity hash. On open, Room
     * compares the hash stored in room_master_table with these and fails the open on a mismatch,
     * so the first string must stay identical to the one createAllTables inserts.
     */
    @Override // androidx.room.RoomDatabase
    protected RoomOpenDelegate createOpenDelegate() {
        return new RoomOpenDelegate(7, "2c8ebaccac064fc3130190ea5d2433d7", "c74f8b3f836b46002c43681ed1721a69") {
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(SQLiteConnection db) {
                // The first 28 tables share one identical column layout. Any change to one of them
                // must also be made in the matching block of onValidateSchema, or validation will
                // fail. `check` is backquoted because it is an SQL keyword.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `BoschTb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                // AUTOINCREMENT on uid stops SQLite from reusing the key of a deleted row, because
                // SQLite keeps the highest uid ever used for each table in sqlite_sequence.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvTDenso` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                // no_of_options and flow_no are the only NOT NULL columns besides uid, so an
                // insert that leaves either one null is rejected by SQLite. Every TEXT column
                // accepts NULL.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MHCVTSType` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvBBosch` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvBDenso` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvBSType` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvBAlbonairH62VA6` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvTAlbonairH62VA6` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvTAlbonairH64V` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvTDelphiDinex` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvBDelphiDinex` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvTDinexPODCU` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvBDinexPODCU` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvTDensoH64V` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MhcvBDensoH64V` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `IcvTDelphi` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `IcvTLType` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `IcvBDelphi` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `IcvBLType` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `LcvTZD30Bosch` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `LcvTP15Bosch` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `LcvTP15AdvantekA46` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `LcvTP15Delphi` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `LcvTP15BoschBS4` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `LcvTP15DelphiBS4` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `LcvTZD30BoschBS4` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `SunshineDelphi` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `SunshineLType` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_text_tamil` TEXT, `no_of_options` INTEGER NOT NULL, `reaction` TEXT, `content_text_malayalam` TEXT, `fuel_system` TEXT, `flow_no` INTEGER NOT NULL, `error_code` TEXT, `content_text_kannada` TEXT, `check` TEXT, `content_text_english` TEXT, `content_text_hindi` TEXT, `content_text_telugu` TEXT, `result_yes` TEXT, `result_no` TEXT, `screen_content_image_hb` TEXT)");
                // TroubleShootGuide has its own layout: uid, fourteen INTEGER NOT NULL columns,
                // and the two nullable TEXT columns vehicle_type and vehicle_id. The columns29
                // block in onValidateSchema must match it column for column.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `TroubleShootGuide` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bs6` INTEGER NOT NULL, `bs4` INTEGER NOT NULL, `treatment_l_type` INTEGER NOT NULL, `engine_bosch` INTEGER NOT NULL, `engine_albonair_h6_2v` INTEGER NOT NULL, `engine_albonair_h6_4v` INTEGER NOT NULL, `engine_bosch_zd30` INTEGER NOT NULL, `engine_advantek_A46` INTEGER NOT NULL, `engine_delphi_dinex` INTEGER NOT NULL, `engine_dinex_po_dcu` INTEGER NOT NULL, `engine_denso_h6_4v` INTEGER NOT NULL, `engine_delphi` INTEGER NOT NULL, `treatment_s_type` INTEGER NOT NULL, `engine_denso` INTEGER NOT NULL, `vehicle_type` TEXT, `vehicle_id` TEXT)");
                // UnqErrorCodeList has only uid and a nullable error_code. No UNIQUE constraint is
                // declared, so the table itself does not reject repeated error_code values.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `UnqErrorCodeList` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_code` TEXT)");
                // Room's own bookkeeping table. It stores the identity hash that is checked on
                // every later open, and it is not part of the thirty tables listed elsewhere.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row id is fixed, and INSERT OR REPLACE overwrites that one row on each run
                // instead of adding another. The hash literal must equal the first hash given to
                // RoomOpenDelegate.
                SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c8ebaccac064fc3130190ea5d2433d7')");
            }

            // Drops the thirty data tables; IF EXISTS keeps a table that was never created from
            // causing an error. room_master_table is left in place, and the next createAllTables
            // overwrites its row. No drop order is needed because no table references another.
            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(SQLiteConnection db) {
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `BoschTb`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvTDenso`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MHCVTSType`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvBBosch`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvBDenso`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvBSType`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvBAlbonairH62VA6`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvTAlbonairH62VA6`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvTAlbonairH64V`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvTDelphiDinex`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvBDelphiDinex`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvTDinexPODCU`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvBDinexPODCU`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvTDensoH64V`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `MhcvBDensoH64V`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `IcvTDelphi`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `IcvTLType`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `IcvBDelphi`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `IcvBLType`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `LcvTZD30Bosch`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `LcvTP15Bosch`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `LcvTP15AdvantekA46`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `LcvTP15Delphi`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `LcvTP15BoschBS4`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `LcvTP15DelphiBS4`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `LcvTZD30BoschBS4`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `SunshineDelphi`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `SunshineLType`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `TroubleShootGuide`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `UnqErrorCodeList`");
            }

            // No post-migration work, since the tracker maps show no FTS shadow tables or views
            // that would need rebuilding.
            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(SQLiteConnection db) {
            }

            // Hands the opened connection to the invalidation tracker from
            // createInvalidationTracker, so it can begin recording changes to the listed tables.
            // Without this call, observers of those tables would not hear of writes.
            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(SQLiteConnection db) {
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            // Nothing is seeded when the file is first created, so all thirty tables start empty.
            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(SQLiteConnection db) {
            }

            // Before any migration step runs, drops the triggers Room uses to keep FTS tables in
            // sync, so that migration statements run without those triggers firing.
            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(SQLiteConnection db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table's expected schema with the one read from the database.
            @Override // androidx.room.RoomOpenDelegate
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
                // Expected layout of BoschTb, the first of the twenty-eight tables that share the
                // sixteen-column layout; the capacity 16 is that column count. Each Column gives
                // the name, declared type, NOT NULL flag, primary-key position and a null default.
                // Tables are checked in creation order and the method returns at the first
                // mismatch, so a broken BoschTb hides the state of the other twenty-nine tables.
                Map<String, TableInfo.Column> columns = new HashMap<>(16);
                // uid is the only column with primary-key position 1; every other column uses 0,
                // meaning it is not part of the key. Its NOT NULL flag is true, matching the
                // INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL declaration.
                columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                // no_of_options and flow_no are the only non-key columns flagged NOT NULL,
                // matching the SQL. Every TEXT column below is marked nullable.
                columns.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                // The map key and the column name are plain check; backquotes appear only in the
                // SQL text.
                columns.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                // Both sets are empty because the CREATE TABLE statement declares no foreign keys
                // and no indices.
                Set foreignKeys = new HashSet<>(0);
                Set indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("BoschTb", columns, foreignKeys, indices);
                // Reads the table's actual columns from the open connection, so the comparison
                // sees the file as it stands after any migrations have run.
                TableInfo found = TableInfo.read(db, "BoschTb");
                // On a mismatch, the result carries false and a message with both layouts, and
                // Room raises an error with this text instead of finishing the open. For this
                // table the message begins BoschTb(com.al.obdroad.database.BoschTb), followed by
                // the Expected and Found dumps on separate lines.
                if (!expected.equals(found)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BoschTb(com.al.obdroad.database.BoschTb).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                // MhcvTDenso gets its own new map with the same sixteen entries; nothing is shared
                // with the BoschTb block. It is checked only if BoschTb matched.
                Map<String, TableInfo.Column> columns2 = new HashMap<>(16);
                columns2.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns2.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns2.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns2.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns2.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns2.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns2.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns2.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns2.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns2.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns2.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns2.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns2.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns2.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns2.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns2.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys2 = new HashSet<>(0);
                Set indices2 = new HashSet<>(0);
                TableInfo expected2 = new TableInfo("MhcvTDenso", columns2, foreignKeys2, indices2);
                TableInfo found2 = TableInfo.read(db, "MhcvTDenso");
                // The text in parentheses after the table name only labels the message and plays
                // no part in the comparison.
                if (!expected2.equals(found2)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvTDenso(com.al.obdroad.database.MhcvTDenso).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                // Expected layout of MHCVTSType, spelled in capitals here as in every statement
                // that names it. It is reached only after the first two tables matched.
                Map<String, TableInfo.Column> columns3 = new HashMap<>(16);
                columns3.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns3.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns3.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns3.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns3.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns3.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns3.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns3.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns3.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns3.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns3.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns3.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns3.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns3.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns3.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns3.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys3 = new HashSet<>(0);
                Set indices3 = new HashSet<>(0);
                TableInfo expected3 = new TableInfo("MHCVTSType", columns3, foreignKeys3, indices3);
                TableInfo found3 = TableInfo.read(db, "MHCVTSType");
                if (!expected3.equals(found3)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MHCVTSType(com.al.obdroad.database.MHCVTSType).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
                }
                // Fourth table checked. Suppose a migration had left no_of_options nullable in
                // MhcvBBosch: the column read from the file would have NOT NULL false against true
                // here, equals would fail, and the method would return here without checking
                // MhcvBDenso or any later table.
                Map<String, TableInfo.Column> columns4 = new HashMap<>(16);
                columns4.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns4.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns4.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns4.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns4.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns4.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns4.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns4.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns4.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns4.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns4.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns4.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns4.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns4.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns4.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns4.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys4 = new HashSet<>(0);
                Set indices4 = new HashSet<>(0);
                TableInfo expected4 = new TableInfo("MhcvBBosch", columns4, foreignKeys4, indices4);
                TableInfo found4 = TableInfo.read(db, "MhcvBBosch");
                if (!expected4.equals(found4)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvBBosch(com.al.obdroad.database.MhcvBBosch).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
                }
                // Fifth table. The map is keyed by column name, so the order of the put calls
                // means nothing, and a table whose columns sit in a different order in the file
                // still matches if every name and attribute agrees.
                Map<String, TableInfo.Column> columns5 = new HashMap<>(16);
                columns5.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns5.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns5.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns5.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns5.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns5.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns5.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns5.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns5.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns5.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns5.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns5.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns5.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns5.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns5.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns5.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys5 = new HashSet<>(0);
                Set indices5 = new HashSet<>(0);
                TableInfo expected5 = new TableInfo("MhcvBDenso", columns5, foreignKeys5, indices5);
                TableInfo found5 = TableInfo.read(db, "MhcvBDenso");
                if (!expected5.equals(found5)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvBDenso(com.al.obdroad.database.MhcvBDenso).\n Expected:\n" + expected5 + "\n Found:\n" + found5);
                }
                // Sixth table, with the same sixteen columns. Adding a column to the MhcvBSType
                // statement without a matching put here, or the reverse, leaves the expected and
                // found column maps one entry apart and fails validation.
                Map<String, TableInfo.Column> columns6 = new HashMap<>(16);
                columns6.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns6.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns6.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns6.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns6.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns6.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns6.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns6.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns6.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns6.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns6.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns6.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns6.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns6.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns6.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns6.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys6 = new HashSet<>(0);
                Set indices6 = new HashSet<>(0);
                TableInfo expected6 = new TableInfo("MhcvBSType", columns6, foreignKeys6, indices6);
                TableInfo found6 = TableInfo.read(db, "MhcvBSType");
                if (!expected6.equals(found6)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvBSType(com.al.obdroad.database.MhcvBSType).\n Expected:\n" + expected6 + "\n Found:\n" + found6);
                }
                // Seventh table, MhcvBAlbonairH62VA6, checked only after the six before it
                // matched.
                Map<String, TableInfo.Column> columns7 = new HashMap<>(16);
                columns7.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns7.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns7.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns7.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns7.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns7.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns7.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns7.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns7.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns7.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns7.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns7.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns7.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns7.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns7.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns7.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys7 = new HashSet<>(0);
                Set indices7 = new HashSet<>(0);
                TableInfo expected7 = new TableInfo("MhcvBAlbonairH62VA6", columns7, foreignKeys7, indices7);
                TableInfo found7 = TableInfo.read(db, "MhcvBAlbonairH62VA6");
                if (!expected7.equals(found7)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvBAlbonairH62VA6(com.al.obdroad.database.MhcvBAlbonairH62VA6).\n Expected:\n" + expected7 + "\n Found:\n" + found7);
                }
                // Eighth table, MhcvTAlbonairH62VA6. Its layout is identical to that of
                // MhcvBAlbonairH62VA6, but each table gets its own check.
                Map<String, TableInfo.Column> columns8 = new HashMap<>(16);
                columns8.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns8.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns8.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns8.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns8.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns8.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns8.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns8.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns8.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns8.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns8.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns8.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns8.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns8.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns8.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns8.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys8 = new HashSet<>(0);
                Set indices8 = new HashSet<>(0);
                TableInfo expected8 = new TableInfo("MhcvTAlbonairH62VA6", columns8, foreignKeys8, indices8);
                TableInfo found8 = TableInfo.read(db, "MhcvTAlbonairH62VA6");
                if (!expected8.equals(found8)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvTAlbonairH62VA6(com.al.obdroad.database.MhcvTAlbonairH62VA6).\n Expected:\n" + expected8 + "\n Found:\n" + found8);
                }
                // Ninth table, MhcvTAlbonairH64V, with the shared sixteen-column layout.
                Map<String, TableInfo.Column> columns9 = new HashMap<>(16);
                columns9.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns9.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns9.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns9.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns9.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns9.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns9.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns9.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns9.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns9.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns9.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns9.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns9.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns9.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns9.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns9.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys9 = new HashSet<>(0);
                Set indices9 = new HashSet<>(0);
                TableInfo expected9 = new TableInfo("MhcvTAlbonairH64V", columns9, foreignKeys9, indices9);
                TableInfo found9 = TableInfo.read(db, "MhcvTAlbonairH64V");
                if (!expected9.equals(found9)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvTAlbonairH64V(com.al.obdroad.database.MhcvTAlbonairH64V).\n Expected:\n" + expected9 + "\n Found:\n" + found9);
                }
                // Tenth table, MhcvTDelphiDinex. Each block uses fresh numbered variables, so
                // editing one block cannot change the expectation of another.
                Map<String, TableInfo.Column> columns10 = new HashMap<>(16);
                columns10.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns10.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns10.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns10.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns10.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns10.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns10.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns10.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns10.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns10.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns10.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns10.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns10.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns10.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns10.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns10.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys10 = new HashSet<>(0);
                Set indices10 = new HashSet<>(0);
                TableInfo expected10 = new TableInfo("MhcvTDelphiDinex", columns10, foreignKeys10, indices10);
                TableInfo found10 = TableInfo.read(db, "MhcvTDelphiDinex");
                // The message string is only built when the comparison fails; a matching table
                // costs only the read and the equals call.
                if (!expected10.equals(found10)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvTDelphiDinex(com.al.obdroad.database.MhcvTDelphiDinex).\n Expected:\n" + expected10 + "\n Found:\n" + found10);
                }
                // Eleventh table, MhcvBDelphiDinex, with the same columns and the same flags as
                // the tables before it.
                Map<String, TableInfo.Column> columns11 = new HashMap<>(16);
                columns11.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns11.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns11.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns11.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns11.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns11.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns11.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns11.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns11.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns11.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns11.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns11.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns11.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns11.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns11.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns11.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys11 = new HashSet<>(0);
                Set indices11 = new HashSet<>(0);
                TableInfo expected11 = new TableInfo("MhcvBDelphiDinex", columns11, foreignKeys11, indices11);
                TableInfo found11 = TableInfo.read(db, "MhcvBDelphiDinex");
                if (!expected11.equals(found11)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvBDelphiDinex(com.al.obdroad.database.MhcvBDelphiDinex).\n Expected:\n" + expected11 + "\n Found:\n" + found11);
                }
                // Twelfth table, MhcvTDinexPODCU. The same three NOT NULL columns apply here: uid,
                // no_of_options and flow_no.
                Map<String, TableInfo.Column> columns12 = new HashMap<>(16);
                columns12.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns12.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns12.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns12.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns12.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns12.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns12.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns12.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns12.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns12.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns12.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns12.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns12.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns12.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns12.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns12.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys12 = new HashSet<>(0);
                Set indices12 = new HashSet<>(0);
                TableInfo expected12 = new TableInfo("MhcvTDinexPODCU", columns12, foreignKeys12, indices12);
                TableInfo found12 = TableInfo.read(db, "MhcvTDinexPODCU");
                if (!expected12.equals(found12)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvTDinexPODCU(com.al.obdroad.database.MhcvTDinexPODCU).\n Expected:\n" + expected12 + "\n Found:\n" + found12);
                }
                // Thirteenth table, MhcvBDinexPODCU, checked only if the twelve before it matched.
                Map<String, TableInfo.Column> columns13 = new HashMap<>(16);
                columns13.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns13.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns13.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns13.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns13.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns13.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns13.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns13.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns13.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns13.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns13.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns13.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns13.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns13.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns13.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns13.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys13 = new HashSet<>(0);
                Set indices13 = new HashSet<>(0);
                TableInfo expected13 = new TableInfo("MhcvBDinexPODCU", columns13, foreignKeys13, indices13);
                TableInfo found13 = TableInfo.read(db, "MhcvBDinexPODCU");
                if (!expected13.equals(found13)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvBDinexPODCU(com.al.obdroad.database.MhcvBDinexPODCU).\n Expected:\n" + expected13 + "\n Found:\n" + found13);
                }
                // Fourteenth table, MhcvTDensoH64V, the same sixteen-entry layout.
                Map<String, TableInfo.Column> columns14 = new HashMap<>(16);
                columns14.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns14.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns14.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns14.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns14.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns14.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns14.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns14.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns14.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns14.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns14.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns14.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns14.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns14.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns14.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns14.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys14 = new HashSet<>(0);
                Set indices14 = new HashSet<>(0);
                TableInfo expected14 = new TableInfo("MhcvTDensoH64V", columns14, foreignKeys14, indices14);
                TableInfo found14 = TableInfo.read(db, "MhcvTDensoH64V");
                if (!expected14.equals(found14)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvTDensoH64V(com.al.obdroad.database.MhcvTDensoH64V).\n Expected:\n" + expected14 + "\n Found:\n" + found14);
                }
                // Fifteenth table, MhcvBDensoH64V. It is the last of the tables whose names start
                // with Mhcv.
                Map<String, TableInfo.Column> columns15 = new HashMap<>(16);
                columns15.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns15.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns15.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns15.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns15.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns15.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns15.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns15.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns15.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns15.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns15.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns15.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns15.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns15.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns15.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns15.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys15 = new HashSet<>(0);
                Set indices15 = new HashSet<>(0);
                TableInfo expected15 = new TableInfo("MhcvBDensoH64V", columns15, foreignKeys15, indices15);
                TableInfo found15 = TableInfo.read(db, "MhcvBDensoH64V");
                if (!expected15.equals(found15)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MhcvBDensoH64V(com.al.obdroad.database.MhcvBDensoH64V).\n Expected:\n" + expected15 + "\n Found:\n" + found15);
                }
                // Sixteenth table, IcvTDelphi, with the shared layout, starting the run of four
                // Icv tables.
                Map<String, TableInfo.Column> columns16 = new HashMap<>(16);
                columns16.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns16.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns16.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns16.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns16.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns16.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns16.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns16.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns16.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns16.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns16.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns16.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns16.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns16.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns16.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns16.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys16 = new HashSet<>(0);
                Set indices16 = new HashSet<>(0);
                TableInfo expected16 = new TableInfo("IcvTDelphi", columns16, foreignKeys16, indices16);
                TableInfo found16 = TableInfo.read(db, "IcvTDelphi");
                if (!expected16.equals(found16)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IcvTDelphi(com.al.obdroad.database.IcvTDelphi).\n Expected:\n" + expected16 + "\n Found:\n" + found16);
                }
                // Seventeenth table, IcvTLType, the same sixteen columns.
                Map<String, TableInfo.Column> columns17 = new HashMap<>(16);
                columns17.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns17.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns17.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns17.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns17.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns17.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns17.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns17.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns17.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns17.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns17.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns17.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns17.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns17.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns17.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns17.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys17 = new HashSet<>(0);
                Set indices17 = new HashSet<>(0);
                TableInfo expected17 = new TableInfo("IcvTLType", columns17, foreignKeys17, indices17);
                TableInfo found17 = TableInfo.read(db, "IcvTLType");
                if (!expected17.equals(found17)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IcvTLType(com.al.obdroad.database.IcvTLType).\n Expected:\n" + expected17 + "\n Found:\n" + found17);
                }
                // Eighteenth table, IcvBDelphi, checked only after seventeen earlier matches.
                Map<String, TableInfo.Column> columns18 = new HashMap<>(16);
                columns18.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns18.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns18.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns18.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns18.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns18.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns18.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns18.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns18.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns18.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns18.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns18.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns18.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns18.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns18.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns18.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys18 = new HashSet<>(0);
                Set indices18 = new HashSet<>(0);
                TableInfo expected18 = new TableInfo("IcvBDelphi", columns18, foreignKeys18, indices18);
                TableInfo found18 = TableInfo.read(db, "IcvBDelphi");
                if (!expected18.equals(found18)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IcvBDelphi(com.al.obdroad.database.IcvBDelphi).\n Expected:\n" + expected18 + "\n Found:\n" + found18);
                }
                // Nineteenth table, IcvBLType, the last Icv table, with the same column set.
                Map<String, TableInfo.Column> columns19 = new HashMap<>(16);
                columns19.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns19.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns19.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns19.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns19.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns19.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns19.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns19.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns19.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns19.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns19.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns19.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns19.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns19.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns19.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns19.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys19 = new HashSet<>(0);
                Set indices19 = new HashSet<>(0);
                TableInfo expected19 = new TableInfo("IcvBLType", columns19, foreignKeys19, indices19);
                TableInfo found19 = TableInfo.read(db, "IcvBLType");
                if (!expected19.equals(found19)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IcvBLType(com.al.obdroad.database.IcvBLType).\n Expected:\n" + expected19 + "\n Found:\n" + found19);
                }
                // Twentieth table, LcvTZD30Bosch, starting the run of seven Lcv tables with the
                // shared layout.
                Map<String, TableInfo.Column> columns20 = new HashMap<>(16);
                columns20.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns20.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns20.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns20.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns20.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns20.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns20.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns20.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns20.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns20.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns20.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns20.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns20.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns20.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns20.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns20.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys20 = new HashSet<>(0);
                Set indices20 = new HashSet<>(0);
                TableInfo expected20 = new TableInfo("LcvTZD30Bosch", columns20, foreignKeys20, indices20);
                TableInfo found20 = TableInfo.read(db, "LcvTZD30Bosch");
                if (!expected20.equals(found20)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LcvTZD30Bosch(com.al.obdroad.database.LcvTZD30Bosch).\n Expected:\n" + expected20 + "\n Found:\n" + found20);
                }
                // Twenty-first table, LcvTP15Bosch, the same sixteen columns.
                Map<String, TableInfo.Column> columns21 = new HashMap<>(16);
                columns21.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns21.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns21.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns21.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns21.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns21.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns21.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns21.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns21.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns21.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns21.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns21.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns21.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns21.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns21.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns21.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys21 = new HashSet<>(0);
                Set indices21 = new HashSet<>(0);
                TableInfo expected21 = new TableInfo("LcvTP15Bosch", columns21, foreignKeys21, indices21);
                TableInfo found21 = TableInfo.read(db, "LcvTP15Bosch");
                if (!expected21.equals(found21)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LcvTP15Bosch(com.al.obdroad.database.LcvTP15Bosch).\n Expected:\n" + expected21 + "\n Found:\n" + found21);
                }
                // Twenty-second table, LcvTP15AdvantekA46, with the shared layout.
                Map<String, TableInfo.Column> columns22 = new HashMap<>(16);
                columns22.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns22.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns22.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns22.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns22.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns22.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns22.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns22.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns22.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns22.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns22.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns22.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns22.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns22.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns22.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns22.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys22 = new HashSet<>(0);
                Set indices22 = new HashSet<>(0);
                TableInfo expected22 = new TableInfo("LcvTP15AdvantekA46", columns22, foreignKeys22, indices22);
                TableInfo found22 = TableInfo.read(db, "LcvTP15AdvantekA46");
                if (!expected22.equals(found22)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LcvTP15AdvantekA46(com.al.obdroad.database.LcvTP15AdvantekA46).\n Expected:\n" + expected22 + "\n Found:\n" + found22);
                }
                // Twenty-third table, LcvTP15Delphi. Its uid is again the sole primary-key column
                // at position 1.
                Map<String, TableInfo.Column> columns23 = new HashMap<>(16);
                columns23.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns23.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns23.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns23.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns23.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns23.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns23.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns23.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns23.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns23.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns23.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns23.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns23.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns23.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns23.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns23.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys23 = new HashSet<>(0);
                Set indices23 = new HashSet<>(0);
                TableInfo expected23 = new TableInfo("LcvTP15Delphi", columns23, foreignKeys23, indices23);
                TableInfo found23 = TableInfo.read(db, "LcvTP15Delphi");
                if (!expected23.equals(found23)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LcvTP15Delphi(com.al.obdroad.database.LcvTP15Delphi).\n Expected:\n" + expected23 + "\n Found:\n" + found23);
                }
                // Twenty-fourth table, LcvTP15BoschBS4, with the shared layout.
                Map<String, TableInfo.Column> columns24 = new HashMap<>(16);
                columns24.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns24.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns24.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns24.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns24.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns24.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns24.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns24.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns24.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns24.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns24.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns24.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns24.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns24.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns24.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns24.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys24 = new HashSet<>(0);
                Set indices24 = new HashSet<>(0);
                TableInfo expected24 = new TableInfo("LcvTP15BoschBS4", columns24, foreignKeys24, indices24);
                TableInfo found24 = TableInfo.read(db, "LcvTP15BoschBS4");
                if (!expected24.equals(found24)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LcvTP15BoschBS4(com.al.obdroad.database.LcvTP15BoschBS4).\n Expected:\n" + expected24 + "\n Found:\n" + found24);
                }
                // Twenty-fifth table, LcvTP15DelphiBS4, the same sixteen columns.
                Map<String, TableInfo.Column> columns25 = new HashMap<>(16);
                columns25.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns25.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns25.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns25.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns25.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns25.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns25.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns25.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns25.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns25.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns25.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns25.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns25.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns25.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns25.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns25.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys25 = new HashSet<>(0);
                Set indices25 = new HashSet<>(0);
                TableInfo expected25 = new TableInfo("LcvTP15DelphiBS4", columns25, foreignKeys25, indices25);
                TableInfo found25 = TableInfo.read(db, "LcvTP15DelphiBS4");
                if (!expected25.equals(found25)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LcvTP15DelphiBS4(com.al.obdroad.database.LcvTP15DelphiBS4).\n Expected:\n" + expected25 + "\n Found:\n" + found25);
                }
                // Twenty-sixth table, LcvTZD30BoschBS4, the last of the Lcv tables.
                Map<String, TableInfo.Column> columns26 = new HashMap<>(16);
                columns26.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns26.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns26.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns26.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns26.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns26.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns26.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns26.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns26.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns26.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns26.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns26.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns26.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns26.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns26.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns26.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys26 = new HashSet<>(0);
                Set indices26 = new HashSet<>(0);
                TableInfo expected26 = new TableInfo("LcvTZD30BoschBS4", columns26, foreignKeys26, indices26);
                TableInfo found26 = TableInfo.read(db, "LcvTZD30BoschBS4");
                if (!expected26.equals(found26)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LcvTZD30BoschBS4(com.al.obdroad.database.LcvTZD30BoschBS4).\n Expected:\n" + expected26 + "\n Found:\n" + found26);
                }
                // Twenty-seventh table, SunshineDelphi, with the shared sixteen-column layout.
                Map<String, TableInfo.Column> columns27 = new HashMap<>(16);
                columns27.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns27.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns27.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns27.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns27.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns27.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns27.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns27.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns27.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns27.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns27.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns27.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns27.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns27.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns27.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns27.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys27 = new HashSet<>(0);
                Set indices27 = new HashSet<>(0);
                TableInfo expected27 = new TableInfo("SunshineDelphi", columns27, foreignKeys27, indices27);
                TableInfo found27 = TableInfo.read(db, "SunshineDelphi");
                if (!expected27.equals(found27)) {
                    return new RoomOpenDelegate.ValidationResult(false, "SunshineDelphi(com.al.obdroad.database.SunshineDelphi).\n Expected:\n" + expected27 + "\n Found:\n" + found27);
                }
                // Twenty-eighth table, SunshineLType, the last table with the shared layout. The
                // layouts that follow differ.
                Map<String, TableInfo.Column> columns28 = new HashMap<>(16);
                columns28.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns28.put("content_text_tamil", new TableInfo.Column("content_text_tamil", "TEXT", false, 0, null, 1));
                columns28.put("no_of_options", new TableInfo.Column("no_of_options", "INTEGER", true, 0, null, 1));
                columns28.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, 1));
                columns28.put("content_text_malayalam", new TableInfo.Column("content_text_malayalam", "TEXT", false, 0, null, 1));
                columns28.put("fuel_system", new TableInfo.Column("fuel_system", "TEXT", false, 0, null, 1));
                columns28.put("flow_no", new TableInfo.Column("flow_no", "INTEGER", true, 0, null, 1));
                columns28.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                columns28.put("content_text_kannada", new TableInfo.Column("content_text_kannada", "TEXT", false, 0, null, 1));
                columns28.put("check", new TableInfo.Column("check", "TEXT", false, 0, null, 1));
                columns28.put("content_text_english", new TableInfo.Column("content_text_english", "TEXT", false, 0, null, 1));
                columns28.put("content_text_hindi", new TableInfo.Column("content_text_hindi", "TEXT", false, 0, null, 1));
                columns28.put("content_text_telugu", new TableInfo.Column("content_text_telugu", "TEXT", false, 0, null, 1));
                columns28.put("result_yes", new TableInfo.Column("result_yes", "TEXT", false, 0, null, 1));
                columns28.put("result_no", new TableInfo.Column("result_no", "TEXT", false, 0, null, 1));
                columns28.put("screen_content_image_hb", new TableInfo.Column("screen_content_image_hb", "TEXT", false, 0, null, 1));
                Set foreignKeys28 = new HashSet<>(0);
                Set indices28 = new HashSet<>(0);
                TableInfo expected28 = new TableInfo("SunshineLType", columns28, foreignKeys28, indices28);
                TableInfo found28 = TableInfo.read(db, "SunshineLType");
                if (!expected28.equals(found28)) {
                    return new RoomOpenDelegate.ValidationResult(false, "SunshineLType(com.al.obdroad.database.SunshineLType).\n Expected:\n" + expected28 + "\n Found:\n" + found28);
                }
                // TroubleShootGuide has its own seventeen-column layout, hence the capacity 17. It
                // is reached only after all twenty-eight shared-layout tables matched.
                Map<String, TableInfo.Column> columns29 = new HashMap<>(17);
                columns29.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                // Every INTEGER column except uid has primary-key position 0 and NOT NULL true,
                // matching its CREATE statement.
                columns29.put("bs6", new TableInfo.Column("bs6", "INTEGER", true, 0, null, 1));
                columns29.put("bs4", new TableInfo.Column("bs4", "INTEGER", true, 0, null, 1));
                columns29.put("treatment_l_type", new TableInfo.Column("treatment_l_type", "INTEGER", true, 0, null, 1));
                columns29.put("engine_bosch", new TableInfo.Column("engine_bosch", "INTEGER", true, 0, null, 1));
                columns29.put("engine_albonair_h6_2v", new TableInfo.Column("engine_albonair_h6_2v", "INTEGER", true, 0, null, 1));
                columns29.put("engine_albonair_h6_4v", new TableInfo.Column("engine_albonair_h6_4v", "INTEGER", true, 0, null, 1));
                columns29.put("engine_bosch_zd30", new TableInfo.Column("engine_bosch_zd30", "INTEGER", true, 0, null, 1));
                columns29.put("engine_advantek_A46", new TableInfo.Column("engine_advantek_A46", "INTEGER", true, 0, null, 1));
                columns29.put("engine_delphi_dinex", new TableInfo.Column("engine_delphi_dinex", "INTEGER", true, 0, null, 1));
                columns29.put("engine_dinex_po_dcu", new TableInfo.Column("engine_dinex_po_dcu", "INTEGER", true, 0, null, 1));
                columns29.put("engine_denso_h6_4v", new TableInfo.Column("engine_denso_h6_4v", "INTEGER", true, 0, null, 1));
                columns29.put("engine_delphi", new TableInfo.Column("engine_delphi", "INTEGER", true, 0, null, 1));
                columns29.put("treatment_s_type", new TableInfo.Column("treatment_s_type", "INTEGER", true, 0, null, 1));
                columns29.put("engine_denso", new TableInfo.Column("engine_denso", "INTEGER", true, 0, null, 1));
                // The two TEXT columns are the only nullable ones in TroubleShootGuide.
                columns29.put("vehicle_type", new TableInfo.Column("vehicle_type", "TEXT", false, 0, null, 1));
                columns29.put("vehicle_id", new TableInfo.Column("vehicle_id", "TEXT", false, 0, null, 1));
                Set foreignKeys29 = new HashSet<>(0);
                Set indices29 = new HashSet<>(0);
                TableInfo expected29 = new TableInfo("TroubleShootGuide", columns29, foreignKeys29, indices29);
                TableInfo found29 = TableInfo.read(db, "TroubleShootGuide");
                if (!expected29.equals(found29)) {
                    return new RoomOpenDelegate.ValidationResult(false, "TroubleShootGuide(com.al.obdroad.database.TroubleShootGuide).\n Expected:\n" + expected29 + "\n Found:\n" + found29);
                }
                // UnqErrorCodeList has capacity 2 for its two columns, uid and a nullable
                // error_code. It is the last table checked.
                Map<String, TableInfo.Column> columns30 = new HashMap<>(2);
                columns30.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns30.put("error_code", new TableInfo.Column("error_code", "TEXT", false, 0, null, 1));
                Set foreignKeys30 = new HashSet<>(0);
                Set indices30 = new HashSet<>(0);
                TableInfo expected30 = new TableInfo("UnqErrorCodeList", columns30, foreignKeys30, indices30);
                TableInfo found30 = TableInfo.read(db, "UnqErrorCodeList");
                if (!expected30.equals(found30)) {
                    return new RoomOpenDelegate.ValidationResult(false, "UnqErrorCodeList(com.al.obdroad.database.UnqErrorCodeList).\n Expected:\n" + expected30 + "\n Found:\n" + found30);
                }
                // Reached only when all thirty tables match; a successful result carries no
                // message.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    /**
     * No auto-migrations are declared. A new empty list is returned on each call, and the specs
     * map passed in is not read.
     */
    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * No auto-migration spec classes are required; a new empty set is returned on each call.
     */
    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Tells Room which type-converter classes each DAO type needs. Each entry is keyed by a DAO
     * interface and filled from the static emptyList() of the class that implements it. The
     * twenty-eight entries for DAOs with getters pair each interface with exactly the class its
     * getter builds, so a getter's implementation and its entry here must change together.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(LcvDao.class, BoschDao.emptyList());
        map.put(MhcvTDelphiDinexDao.class, DensoFaultDaoImpl.emptyList());
        map.put(ErrorQueries.class, MhcvtsDaoImpl.emptyList());
        map.put(AlbonairDataAccessAlt.class, MhcvBBoschDaoImpl.emptyList());
        map.put(ReportDao.class, MhcvBDensoDaoImpl.emptyList());
        map.put(AuxDaoB.class, BsTypeDaoImpl.emptyList());
        map.put(BoschRecordDao.class, AlbonairDao.emptyList());
        map.put(HistoryDao.class, MhcvQueryDaoImpl.emptyList());
        map.put(MhcvDao2.class, AlbonairDao2.emptyList());
        // ProcedureDao maps to MhcvTDelphiDinexDaoImpl, while MhcvTDelphiDinexDao maps to
        // DensoFaultDaoImpl, the same pairing their getters use.
        map.put(ProcedureDao.class, MhcvTDelphiDinexDaoImpl.emptyList());
        map.put(MhcvBBoschQueries.class, MhcvBDelphiDinexDaoImpl.emptyList());
        map.put(AltErrorQueries.class, MhcvDao.emptyList());
        map.put(LegacyDaoB.class, MhcvDinexDaoImpl.emptyList());
        map.put(DensoFaultQueries.class, AltContentDao.emptyList());
        map.put(AltErrorRecordDao.class, MhcvBDensoDaoImpl2.emptyList());
        map.put(ChecklistDao.class, IcvTDelphiDaoImpl.emptyList());
        map.put(ErrorRecordDao.class, IcvTlDaoImpl.emptyList());
        map.put(BoschFaultQueries.class, ContentDao.emptyList());
        map.put(EolDao.class, LcvQueryDaoImpl.emptyList());
        map.put(ManualDao.class, LcvTP15DelphiDaoImpl.emptyList());
        map.put(LegacyDao.class, LcvTp15DaoImpl.emptyList());
        map.put(AuxDaoA.class, BoschBs4DaoImpl.emptyList());
        map.put(LcvDao2.class, DelphiDao.emptyList());
        map.put(LcvTP15DelphiDao.class, BoschFaultDaoImpl.emptyList());
        map.put(AlbonairDataAccess.class, IcvBDelphiDaoImpl.emptyList());
        map.put(IcvBDelphiQueries.class, IcvBlTypeDaoImpl.emptyList());
        // DaoBase and CacheMarker have no getter in this class; their lists come from BaseDao and
        // EmptyListProvider.
        map.put(DaoBase.class, BaseDao.emptyList());
        map.put(CacheMarker.class, EmptyListProvider.emptyList());
        map.put(RecordDao.class, TroubleShootGuideDao.emptyList());
        map.put(TagDao.class, UnqErrorCodeDaoImpl.emptyList());
        // The map is rebuilt on each call; nothing here is cached.
        return map;
    }
}
