/*
 * Stores diagnostic flow rows in 26 per-group tables, plus a vehicle table and a tag table of
 * codes, and answers the UI through EventBus posts instead of return values. Each of the 26 tables
 * has three methods. A clear method runs on the calling thread. An insert method queues one write
 * on AppDatabase.executor. A post method queues a read and posts the rows as Bs6ErrorFlow objects
 * inside GetErrorCodes. refreshErrorCodeTable rebuilds the tag table as the de-duplicated union of
 * codes from all 26 tables, and postAllErrorCodes posts its labels. postEcuTypes and
 * filterVehiclesByEcu use the vehicle records to report, respectively, which table kinds a vehicle
 * has and which vehicles' tables contain a given code.
 */
package app.repository;

import app.dao.AlbonairDataAccess;
import app.dao.AlbonairDataAccessAlt;
import app.dao.AlbonairEntity;
import app.dao.AlbonairRecord;
import app.dao.IcvBDelphiRecord;
import app.dao.MhcvBBoschRecord;
import app.dao.AltErrorQueries;
import app.dao.AltErrorRecord;
import app.dao.AltErrorRecordDao;
import app.dao.AuxDaoA;
import app.dao.AuxDaoB;
import app.dao.BoschBs4Entry;
import app.dao.BsTypeEntry;
import app.dao.ContentRecord;
import app.dao.BoschFaultQueries;
import app.dao.BoschFaultRecord;
import app.dao.BoschRecord;
import app.dao.BoschRecordDao;
import app.dao.ChecklistDao;
import app.dao.ChecklistEntity;
import app.dao.DelphiEntity;
import app.dao.AltContentRecord;
import app.dao.DensoFaultQueries;
import app.dao.DensoFaultRecord;
import app.dao.EolDao;
import app.dao.ErrorQueries;
import app.dao.ErrorRecord;
import app.dao.ErrorRecordDao;
import app.dao.HistoryDao;
import app.dao.IcvBDelphiQueries;
import app.dao.IcvBDelphiRow;
import app.dao.LcvDao;
import app.dao.LcvDao2;
import app.dao.LcvRow;
import app.dao.LcvTP15DelphiDao;
import app.dao.LcvTP15DelphiRow;
import app.dao.LegacyDao;
import app.dao.LcvAdvantekA46Entity;
import app.dao.ManualDao;
import app.dao.MhcvBBoschQueries;
import app.dao.MhcvBBoschRow;
import app.dao.MhcvBDenso;
import app.dao.MhcvDao2;
import app.dao.LegacyDaoB;
import app.dao.LegacyEntityB;
import app.dao.MhcvRow;
import app.dao.MhcvTDelphiDinexDao;
import app.dao.MhcvTDelphiDinexRow;
import app.dao.ProcedureDao;
import app.dao.RecordDao;
import app.dao.ReportDao;
import app.dao.Tag;
import app.dao.TagDao;
import app.dao.TroubleShootGuideRecord;

import app.state.EcuTypeMessage;

import config.AppConfig;

import android.app.Application;
import android.util.Log;

import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.database.AppDatabase;
import com.al.obdroad.model.Bs6ErrorFlow;
import com.al.obdroad.model.GetAllErrorList;
import com.al.obdroad.model.GetErrorCodes;
import com.al.obdroad.model.SelectedEcuReceiver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ErrorCodeRepository {
    /**
     * Log tag passed to every Log.d call in this class, so all of its log lines can be filtered
     * together.
     */
    private static final String TAG = "I0.g0";
    /**
     * This field and the 25 after it, down to icvbCompactLDao, each hold one flow table's DAO. The
     * constructor fixes which table each field reaches through the AppDatabase getter it assigns,
     * so go by that getter rather than by the field's type name. Each field is read by exactly one
     * clear, one insert, one post method, one query in the refresh and one check in
     * filterVehiclesByEcu.
     */
    private final LcvDao mhcvtBoschDao;
    private final MhcvTDelphiDinexDao mhcvtDensoDao;
    private final ErrorQueries mhcvtCompactSDao;
    private final AlbonairDataAccessAlt mhcvbBoschDao;
    private final ReportDao mhcvbDensoDao;
    private final AuxDaoB mhcvbCompactSDao;
    private final BoschRecordDao mhcvbAlbonair2VDao;
    private final HistoryDao mhcvtAlbonair2VDao;
    private final MhcvDao2 mhcvtAlbonair4VDao;
    private final ProcedureDao mhcvtDelphiDinexDao;
    private final MhcvBBoschQueries mhcvbDelphiDinexDao;
    private final AltErrorQueries mhcvtDinexPoDcuDao;
    private final LegacyDaoB mhcvbDinexPoDcuDao;
    private final DensoFaultQueries mhcvtDensoH6Dao;
    private final AltErrorRecordDao mhcvbDensoH6Dao;
    private final ChecklistDao icvtDelphiDao;
    private final ErrorRecordDao icvtCompactLDao;
    /**
     * From here the LCVT group's DAOs are public, so other classes can query them directly; such
     * calls do not pass through this class's executor tasks or the tag lock.
     */
    public final BoschFaultQueries lcvtBoschZd30Dao;
    public final EolDao lcvtBoschDao;
    public final ManualDao lcvtDelphiDao;
    public final LegacyDao lcvtAdvantekA46Dao;
    /**
     * This field and the two after it are public and not final, so another object can replace the
     * DAO after construction. Every task reads the field when it runs on the executor, not when
     * its method is called, so a replacement made in between is the one used.
     */
    public AuxDaoA lcvtBoschBs4Dao;
    public LcvDao2 lcvtDelphiBs4Dao;
    public LcvTP15DelphiDao lcvtBoschZd30Bs4Dao;
    private final AlbonairDataAccess icvbDelphiDao;
    private final IcvBDelphiQueries icvbCompactLDao;
    /**
     * Public and not final like the three BS4 fields above; it backs clearVehicles, insertVehicle,
     * postAllVehicles, postEcuTypes, and the vehicle name lookup that postEcuTypes relies on.
     */
    public RecordDao vehicleDao;
    /**
     * The tag table DAO. refreshErrorCodeTable synchronizes on this object while it clears and
     * refills the table, while clearErrorCodes and postAllErrorCodes use it without taking that
     * lock.
     */
    private final TagDao errorCodeDao;

    /**
     * Takes all 28 DAOs once from the AppDatabase instance for this application: 26 flow tables,
     * the vehicle table and the tag table. No query runs here, so every read and write happens
     * later, in the methods below, through these same DAO objects.
     */
    public ErrorCodeRepository(Application application) {
        AppDatabase db = AppDatabase.getInstance(application);
        mhcvtBoschDao = db.getLcvDao();
        mhcvtDensoDao = db.getMhcvTDelphiDinexDao();
        mhcvtCompactSDao = db.getErrorQueries();
        mhcvbBoschDao = db.getAlbonairDataAccessAlt();
        mhcvbDensoDao = db.getReportDao();
        mhcvbCompactSDao = db.getAuxDaoB();
        mhcvbAlbonair2VDao = db.getBoschRecordDao();
        mhcvtAlbonair2VDao = db.getHistoryDao();
        mhcvtAlbonair4VDao = db.getMhcvDao2();
        mhcvtDelphiDinexDao = db.getProcedureDao();
        mhcvbDelphiDinexDao = db.getMhcvBBoschQueries();
        mhcvtDinexPoDcuDao = db.getAltErrorQueries();
        mhcvbDinexPoDcuDao = db.getLegacyDaoB();
        mhcvtDensoH6Dao = db.getDensoFaultQueries();
        mhcvbDensoH6Dao = db.getAltErrorRecordDao();
        icvtDelphiDao = db.getChecklistDao();
        icvtCompactLDao = db.getErrorRecordDao();
        lcvtBoschZd30Dao = db.getBoschFaultQueries();
        lcvtBoschDao = db.getEolDao();
        lcvtDelphiDao = db.getManualDao();
        lcvtAdvantekA46Dao = db.getLegacyDao();
        lcvtBoschBs4Dao = db.getAuxDaoA();
        lcvtDelphiBs4Dao = db.getLcvDao2();
        lcvtBoschZd30Bs4Dao = db.getLcvTP15DelphiDao();
        icvbDelphiDao = db.getAlbonairDataAccess();
        icvbCompactLDao = db.getIcvBDelphiQueries();
        vehicleDao = db.getRecordDao();
        errorCodeDao = db.getTagDao();
    }
    /**
     * Empties the first MHCVT table directly on the calling thread, while the insert below only
     * queues its work. A clear issued after inserts were queued can therefore run before those
     * inserts and leave their rows behind, so for a clean reload call clear first and queue the
     * inserts after it.
     */
    public void clearMhcvtBosch() {
        mhcvtBoschDao.deleteAll();
    }

    /**
     * Queues one insertAll call carrying this single record on AppDatabase.executor and returns at
     * once. The caller gets no signal when the row is stored, and an exception from the write is
     * raised on the executor thread, not here.
     */
    public void insertMhcvtBosch(BoschRecord record) {
        AppDatabase.executor.execute(() -> mhcvtBoschDao.insertAll(record));
    }

    /**
     * Same direct clear for the second MHCVT table, which filterVehiclesByEcu checks second in its
     * MHCVT branch.
     */
    public void clearMhcvtDenso() {
        mhcvtDensoDao.deleteAll();
    }

    /**
     * Queued insertAll of one record. Rows written here feed both refreshErrorCodeTable's code
     * list and the matching post method.
     */
    public void insertMhcvtDenso(DensoFaultRecord record) {
        AppDatabase.executor.execute(() -> mhcvtDensoDao.insertAll(record));
    }

    /**
     * Clears the MHCVT S-type table, the table behind the treatmentSType flag for MHCVT vehicles.
     */
    public void clearMhcvtCompactS() {
        mhcvtCompactSDao.deleteAll();
    }

    /**
     * Takes ErrorRecord, the same type the ICVT L-type insert takes. The target table is fixed by
     * the DAO field, not by the record, so a record passed to the wrong method lands in the wrong
     * table without any error.
     */
    public void insertMhcvtCompactS(ErrorRecord record) {
        AppDatabase.executor.execute(() -> mhcvtCompactSDao.insertAll(record));
    }

    /**
     * Clears the first MHCVB table, which the MHCVB branch of filterVehiclesByEcu checks first.
     */
    public void clearMhcvbBosch() {
        mhcvbBoschDao.deleteAll();
    }

    /**
     * Queued insertAll. The record type differs from the first MHCVT table's, so the compiler
     * rejects a row of that type here.
     */
    public void insertMhcvbBosch(MhcvBBoschRecord record) {
        AppDatabase.executor.execute(() -> mhcvbBoschDao.insertAll(record));
    }

    /**
     * Clears the second MHCVB table.
     */
    public void clearMhcvbDenso() {
        mhcvbDensoDao.deleteAll();
    }

    /**
     * This DAO's write is named insert rather than insertAll; each queued task still writes one
     * record.
     */
    public void insertMhcvbDenso(MhcvBDenso record) {
        AppDatabase.executor.execute(() -> mhcvbDensoDao.insert(record));
    }

    /**
     * Clears the MHCVB S-type table, behind treatmentSType for MHCVB vehicles.
     */
    public void clearMhcvbCompactS() {
        mhcvbCompactSDao.deleteAll();
    }

    /**
     * Queued insertAll of one record into the MHCVB S-type table.
     */
    public void insertMhcvbCompactS(BsTypeEntry record) {
        AppDatabase.executor.execute(() -> mhcvbCompactSDao.insertAll(record));
    }

    /**
     * Clears the MHCVB 2V table. In filterVehiclesByEcu it sets the same H6 2V flag that the MHCVT
     * 2V table sets for MHCVT vehicles.
     */
    public void clearMhcvbAlbonair2V() {
        mhcvbAlbonair2VDao.deleteAll();
    }

    /**
     * Uses the DAO's insert method, one record per queued task.
     */
    public void insertMhcvbAlbonair2V(AlbonairRecord record) {
        AppDatabase.executor.execute(() -> mhcvbAlbonair2VDao.insert(record));
    }

    /**
     * Clears the MHCVT 2V table. This DAO empties through clearAll rather than deleteAll.
     */
    public void clearMhcvtAlbonair2V() {
        mhcvtAlbonair2VDao.clearAll();
    }

    /**
     * Queued insertAll. Reads on this DAO go through findUnsynced in the refresh and findByKey in
     * the post and filter methods, not through a method named for error codes.
     */
    public void insertMhcvtAlbonair2V(MhcvRow record) {
        AppDatabase.executor.execute(() -> mhcvtAlbonair2VDao.insertAll(record));
    }

    /**
     * Clears the MHCVT 4V table. No MHCVB field mirrors it, and the MHCVB branch of
     * filterVehiclesByEcu makes seven checks against the MHCVT branch's eight.
     */
    public void clearMhcvtAlbonair4V() {
        mhcvtAlbonair4VDao.deleteAll();
    }

    /**
     * Queued insertAll of one record into the 4V table.
     */
    public void insertMhcvtAlbonair4V(AlbonairEntity record) {
        AppDatabase.executor.execute(() -> mhcvtAlbonair4VDao.insertAll(record));
    }

    /**
     * Clears the sixth MHCVT table.
     */
    public void clearMhcvtDelphiDinex() {
        mhcvtDelphiDinexDao.deleteAll();
    }

    /**
     * Queued insert, the single-record method name on this DAO.
     */
    public void insertMhcvtDelphiDinex(MhcvTDelphiDinexRow itemRow) {
        AppDatabase.executor.execute(() -> mhcvtDelphiDinexDao.insert(itemRow));
    }

    /**
     * Clears the MHCVB table that sets the same flag as the sixth MHCVT table.
     */
    public void clearMhcvbDelphiDinex() {
        mhcvbDelphiDinexDao.deleteAll();
    }

    /**
     * Queued insertAll of one record.
     */
    public void insertMhcvbDelphiDinex(MhcvBBoschRow record) {
        AppDatabase.executor.execute(() -> mhcvbDelphiDinexDao.insertAll(record));
    }

    /**
     * Clears the MHCVT PO DCU table.
     */
    public void clearMhcvtDinexPoDcu() {
        mhcvtDinexPoDcuDao.deleteAll();
    }

    /**
     * Takes AltErrorRecord, the same type as the MHCVB H6 insert. As with ErrorRecord, only the
     * chosen method decides the target table.
     */
    public void insertMhcvtDinexPoDcu(AltErrorRecord record) {
        AppDatabase.executor.execute(() -> mhcvtDinexPoDcuDao.insertAll(record));
    }

    /**
     * Clears the MHCVB PO DCU table.
     */
    public void clearMhcvbDinexPoDcu() {
        mhcvbDinexPoDcuDao.deleteAll();
    }

    /**
     * Queued insertAll of one record into the MHCVB PO DCU table.
     */
    public void insertMhcvbDinexPoDcu(LegacyEntityB record) {
        AppDatabase.executor.execute(() -> mhcvbDinexPoDcuDao.insertAll(record));
    }

    /**
     * Clears the MHCVT H6 table, the last table the MHCVT branch of the filter checks.
     */
    public void clearMhcvtDensoH6() {
        mhcvtDensoH6Dao.deleteAll();
    }

    /**
     * Queued insertAll of one record.
     */
    public void insertMhcvtDensoH6(AltContentRecord record) {
        AppDatabase.executor.execute(() -> mhcvtDensoH6Dao.insertAll(record));
    }

    /**
     * Clears the MHCVB H6 table, the last one checked in the MHCVB branch.
     */
    public void clearMhcvbDensoH6() {
        mhcvbDensoH6Dao.deleteAll();
    }

    /**
     * Queued insertAll. Its AltErrorRecord rows share their type with the MHCVT PO DCU table's
     * rows but are stored separately.
     */
    public void insertMhcvbDensoH6(AltErrorRecord record) {
        AppDatabase.executor.execute(() -> mhcvbDensoH6Dao.insertAll(record));
    }

    /**
     * Clears the first ICVT table.
     */
    public void clearIcvtDelphi() {
        icvtDelphiDao.deleteAll();
    }

    /**
     * Uses the DAO's insert method for the single queued record.
     */
    public void insertIcvtDelphi(ChecklistEntity record) {
        AppDatabase.executor.execute(() -> icvtDelphiDao.insert(record));
    }

    /**
     * Clears the ICVT L-type table, behind treatmentLType for ICVT vehicles.
     */
    public void clearIcvtCompactL() {
        icvtCompactLDao.deleteAll();
    }

    /**
     * Takes ErrorRecord, shared with the MHCVT S-type insert; rows from this method go only to the
     * ICVT L-type table.
     */
    public void insertIcvtCompactL(ErrorRecord record) {
        AppDatabase.executor.execute(() -> icvtCompactLDao.insertAll(record));
    }

    /**
     * Clears the LCVT ZD30 table. filterVehiclesByEcu consults it only when
     * DiagnosticsActivity.segmentBs6 is false and AppConfig.restricted is false.
     */
    public void clearLcvtBoschZd30() {
        lcvtBoschZd30Dao.deleteAll();
    }

    /**
     * Queued insertAll of one record into the ZD30 table.
     */
    public void insertLcvtBoschZd30(ContentRecord record) {
        AppDatabase.executor.execute(() -> lcvtBoschZd30Dao.insertAll(record));
    }

    /**
     * Clears an LCVT non-BS4 table through clearAll rather than deleteAll.
     */
    public void clearLcvtBosch() {
        lcvtBoschDao.clearAll();
    }

    /**
     * Queued insertAll. Like the MHCVT 2V DAO, this one is read through findUnsynced and
     * findByKey.
     */
    public void insertLcvtBosch(LcvRow record) {
        AppDatabase.executor.execute(() -> lcvtBoschDao.insertAll(record));
    }

    /**
     * Clears the last LCVT non-BS4 table the filter checks.
     */
    public void clearLcvtDelphi() {
        lcvtDelphiDao.deleteAll();
    }

    /**
     * Uses the DAO's insert method.
     */
    public void insertLcvtDelphi(LcvTP15DelphiRow record) {
        AppDatabase.executor.execute(() -> lcvtDelphiDao.insert(record));
    }

    /**
     * Clears the LCVT A46 table. The filter checks it first in its non-BS6 mode, and it has no BS4
     * counterpart.
     */
    public void clearLcvtAdvantekA46() {
        lcvtAdvantekA46Dao.deleteAll();
    }

    /**
     * Queued insertAll of one record.
     */
    public void insertLcvtAdvantekA46(LcvAdvantekA46Entity record) {
        AppDatabase.executor.execute(() -> lcvtAdvantekA46Dao.insertAll(record));
    }

    /**
     * Clears the first LCVT BS4 table. The filter consults it only when
     * DiagnosticsActivity.segmentBs6 is true and AppConfig.restricted is false.
     */
    public void clearLcvtBoschBs4() {
        lcvtBoschBs4Dao.deleteAll();
    }

    /**
     * Queued insertAll of one record into the first BS4 table.
     */
    public void insertLcvtBoschBs4(BoschBs4Entry record) {
        AppDatabase.executor.execute(() -> lcvtBoschBs4Dao.insertAll(record));
    }

    /**
     * Clears the second LCVT BS4 table.
     */
    public void clearLcvtDelphiBs4() {
        lcvtDelphiBs4Dao.deleteAll();
    }

    /**
     * Queued insertAll of one record.
     */
    public void insertLcvtDelphiBs4(DelphiEntity record) {
        AppDatabase.executor.execute(() -> lcvtDelphiBs4Dao.insertAll(record));
    }

    /**
     * Clears the LCVT ZD30 BS4 table.
     */
    public void clearLcvtBoschZd30Bs4() {
        lcvtBoschZd30Bs4Dao.deleteAll();
    }

    /**
     * Queued insertAll of one record.
     */
    public void insertLcvtBoschZd30Bs4(BoschFaultRecord record) {
        AppDatabase.executor.execute(() -> lcvtBoschZd30Bs4Dao.insertAll(record));
    }

    /**
     * Clears the first ICVB table.
     */
    public void clearIcvbDelphi() {
        icvbDelphiDao.deleteAll();
    }

    /**
     * Queued insertAll of one record.
     */
    public void insertIcvbDelphi(IcvBDelphiRecord record) {
        AppDatabase.executor.execute(() -> icvbDelphiDao.insertAll(record));
    }

    /**
     * Clears the ICVB L-type table, behind treatmentLType for ICVB vehicles.
     */
    public void clearIcvbCompactL() {
        icvbCompactLDao.deleteAll();
    }

    /**
     * Queued insertAll of one record.
     */
    public void insertIcvbCompactL(IcvBDelphiRow record) {
        AppDatabase.executor.execute(() -> icvbCompactLDao.insertAll(record));
    }

    /**
     * Empties the tag table on the calling thread without the errorCodeDao lock that
     * refreshErrorCodeTable holds. A refresh already queued or running can therefore refill the
     * table right after this returns.
     */
    public void clearErrorCodes() {
        errorCodeDao.clear();
    }

    /**
     * Empties the vehicle table directly, through clearAll.
     */
    public void clearVehicles() {
        vehicleDao.clearAll();
    }

    /**
     * Queued insertAll of one vehicle record. postEcuTypes later finds records here by name, and
     * filterVehiclesByEcu reads vehicleId and vehicleType from the records its caller passes in.
     */
    public void insertVehicle(TroubleShootGuideRecord record) {
        AppDatabase.executor.execute(() -> vehicleDao.insertAll(record));
    }

    /**
     * Rebuilds the tag table from the codes in all ECU tables, asynchronously on
     * AppDatabase.executor. It empties the tag table first, and one refresh at a time reads and
     * writes it, so each code stands once however many refreshes overlap.
     */
    public void refreshErrorCodeTable() {
        // The whole rebuild is one executor task, so the method returns before any table is read.
        // A postAllErrorCodes call made right afterwards sees the new tags only if the executor
        // runs tasks in the order they were submitted.
        AppDatabase.executor.execute(() -> {
          // The lock object is the tag DAO itself. Any other code that synchronizes on that object
          // waits for a running refresh, but clearErrorCodes and postAllErrorCodes do not
          // synchronize on it.
          synchronized (errorCodeDao) {
            // Collects every code from all 26 tables. Duplicates are allowed at this point and are
            // removed after the appends.
            final List<String> listAll = new ArrayList<>();
            // Every query here runs on the executor thread, one after another. For the 2V and LCVT
            // Bosch DAOs, findUnsynced is the error-code query.
            List<String> errorCodeList = mhcvtBoschDao.findErrorCodes();
            List<String> mhcvtDensoDaoAll = mhcvtDensoDao.getErrorCodes();
            List<String> mhcvtCompactSDaoAll = mhcvtCompactSDao.getErrorCodes();
            List<String> mhcvbBoschDaoAll = mhcvbBoschDao.getErrorCodes();
            List<String> mhcvbDensoDaoAll = mhcvbDensoDao.getErrorCodes();
            List<String> mhcvbCompactSDaoAll = mhcvbCompactSDao.findErrorCodes();
            List<String> mhcvbAlbonair2VDaoAll = mhcvbAlbonair2VDao.getErrorCodes();
            List<String> mhcvtAlbonair2VDaoAll = mhcvtAlbonair2VDao.findUnsynced();
            List<String> mhcvtAlbonair4VDaoAll = mhcvtAlbonair4VDao.getErrorCodes();
            List<String> mhcvtDelphiDinexDaoAll = mhcvtDelphiDinexDao.getErrorCodes();
            List<String> mhcvbDelphiDinexDaoAll = mhcvbDelphiDinexDao.getErrorCodes();
            List<String> mhcvtDinexPoDcuDaoAll = mhcvtDinexPoDcuDao.getErrorCodes();
            List<String> mhcvbDinexPoDcuDaoAll = mhcvbDinexPoDcuDao.getErrorCodes();
            List<String> mhcvtDensoH6DaoAll = mhcvtDensoH6Dao.getErrorCodes();
            List<String> mhcvbDensoH6DaoAll = mhcvbDensoH6Dao.getErrorCodes();
            List<String> icvtDelphiDaoAll = icvtDelphiDao.getErrorCodes();
            List<String> icvtCompactLDaoAll = icvtCompactLDao.getErrorCodes();
            List<String> lcvtAdvantekA46DaoAll = lcvtAdvantekA46Dao.getErrorCodes();
            List<String> lcvtBoschZd30DaoAll = lcvtBoschZd30Dao.getErrorCodes();
            List<String> lcvtBoschDaoAll = lcvtBoschDao.findUnsynced();
            List<String> lcvtDelphiDaoAll = lcvtDelphiDao.getErrorCodes();
            List<String> lcvtBoschBs4DaoAll = lcvtBoschBs4Dao.findErrorCodes();
            List<String> lcvtDelphiBs4DaoAll = lcvtDelphiBs4Dao.getErrorCodes();
            List<String> lcvtBoschZd30Bs4DaoAll = lcvtBoschZd30Bs4Dao.getErrorCodes();
            List<String> icvbDelphiDaoAll = icvbDelphiDao.getErrorCodes();
            List<String> icvbCompactLDaoAll = icvbCompactLDao.getErrorCodes();

            // The append order decides which copy of a repeated code survives de-duplication, and
            // so the order in which tags are written. Codes from the first MHCVT table come first
            // and codes from the ICVB L-type table come last.
            listAll.addAll(errorCodeList);
            listAll.addAll(mhcvtDensoDaoAll);
            listAll.addAll(mhcvtCompactSDaoAll);
            listAll.addAll(mhcvbBoschDaoAll);
            listAll.addAll(mhcvbDensoDaoAll);
            listAll.addAll(mhcvbCompactSDaoAll);
            listAll.addAll(mhcvbAlbonair2VDaoAll);
            listAll.addAll(mhcvtAlbonair2VDaoAll);
            listAll.addAll(mhcvtAlbonair4VDaoAll);
            listAll.addAll(mhcvtDelphiDinexDaoAll);
            listAll.addAll(mhcvbDelphiDinexDaoAll);
            listAll.addAll(mhcvtDinexPoDcuDaoAll);
            listAll.addAll(mhcvbDinexPoDcuDaoAll);
            listAll.addAll(mhcvtDensoH6DaoAll);
            listAll.addAll(mhcvbDensoH6DaoAll);
            listAll.addAll(icvtDelphiDaoAll);
            listAll.addAll(icvtCompactLDaoAll);
            listAll.addAll(lcvtAdvantekA46DaoAll);
            listAll.addAll(lcvtBoschZd30DaoAll);
            listAll.addAll(lcvtBoschDaoAll);
            listAll.addAll(lcvtDelphiDaoAll);
            // The ZD30 BS4 list is appended ahead of the other two BS4 lists, which differs from
            // the query order above. Moving these lines changes the order in which the tags are
            // inserted.
            listAll.addAll(lcvtBoschZd30Bs4DaoAll);
            listAll.addAll(lcvtBoschBs4DaoAll);
            listAll.addAll(lcvtDelphiBs4DaoAll);
            listAll.addAll(icvbDelphiDaoAll);
            listAll.addAll(icvbCompactLDaoAll);

            // drop duplicate codes, keeping the first occurrence
            for (Object key : listAll.toArray()) {
                // Iterates over a snapshot taken by toArray, so removals do not disturb the loop.
                // A code that appears k times in the snapshot gets k passes, which is enough to
                // remove k-1 copies from the end. For example, with [A, B, A, A]: pass one (A)
                // removes index 3, giving [A, B, A]; pass two (B) finds one copy; pass three (A)
                // removes index 2, giving [A, B]; pass four (A) finds one copy. Matching uses
                // String equals, so codes that differ only in letter case are both kept.
                if (listAll.indexOf(key) != listAll.lastIndexOf(key)) {
                    // lastIndexOf returns an int, so this calls remove by position, not remove by
                    // value, and takes out the last copy. The first copy keeps its place.
                    listAll.remove(listAll.lastIndexOf(key));
                }
            }
            // The table is emptied only after every query above has returned, so an exception from
            // any read leaves the previous tags in place.
            errorCodeDao.clear();
            // Each code is written with its own insert call, in the de-duplicated order. When all
            // 26 tables are empty, the list is empty and the tag table stays empty after the
            // clear.
            for (String errorCode :listAll
                 ) {
                // Only the label field of the new Tag is set; any other field keeps the value the
                // Tag constructor gives it.
                Tag tag = new Tag();
                tag.label = errorCode;
                // The DAO's insert takes an array, so each code is wrapped in a one-element array.
                errorCodeDao.insert(new Tag[]{tag});
            }
          }
        });
    }

    /**
     * Unlike every other reader, this method queries and posts on the calling thread. It posts the
     * raw List, so a subscriber must accept that list type. Under EventBus's default delivery
     * mode, subscribers then run on this same thread before the method returns.
     */
    public void postAllVehicles() {
        List<TroubleShootGuideRecord> vehicleRecords = vehicleDao.getAll();
        EventBus.getDefault().post(vehicleRecords);
    }

    /**
     * Queues a task that loads every row when getAllErrors is true, ignoring errorCode, or
     * otherwise only the rows for that one code. It copies each row into a Bs6ErrorFlow and posts
     * the list inside GetErrorCodes. The 25 post methods below repeat this shape, each bound to
     * its own table, with differences only in DAO method names and logging.
     */
    public void postMhcvtBoschErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            // The null start value is always replaced, since both branches assign a list.
            List<BoschRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtBoschDao.findAll();
            } else {
                // A code that matches no row gives an empty list, and an empty GetErrorCodes is
                // still posted, so a subscriber gets a reply either way as long as the query
                // itself returns.
                itemRows = mhcvtBoschDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            // Fifteen values are copied one to one. The two pairs whose names differ are
            // noOfOptions into setOptions and screenContentImageHb into setScreenContentImageHB;
            // every other field feeds the setter of the same name.
            for (BoschRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            // The flows keep the DAO's result order; nothing here sorts them.
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            // The flag echoes the request mode, so a subscriber can tell an all-rows reply from a
            // single-code reply that happens to hold many rows.
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            // Posted from the executor thread. A subscriber that updates views needs EventBus's
            // main-thread delivery mode, because the default mode delivers on the posting thread.
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the second MHCVT table. This DAO names its queries getAll and getByErrorCode.
     */
    public void postMhcvtDensoErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<DensoFaultRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtDensoDao.getAll();
            } else {
                itemRows = mhcvtDensoDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (DensoFaultRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVT S-type table through getAll and findByErrorCode.
     */
    public void postMhcvtCompactSErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<ErrorRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtCompactSDao.getAll();
            } else {
                itemRows = mhcvtCompactSDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (ErrorRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * The synchronized modifier holds this repository's monitor only while the task is being
     * queued. The query, copy and post run later on the executor without it, so two calls can
     * still have their tasks run in any order the executor allows.
     */
    public synchronized void postMhcvbBoschErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvBBoschRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbBoschDao.getAll();
            } else {
                itemRows = mhcvbBoschDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvBBoschRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the second MHCVB table through getAll and getByErrorCode.
     */
    public void postMhcvbDensoErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvBDenso> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbDensoDao.getAll();
            } else {
                itemRows = mhcvbDensoDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvBDenso item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVB S-type table. Its all-rows query is findAll rather than getAll.
     */
    public void postMhcvbCompactSErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<BsTypeEntry> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbCompactSDao.findAll();
            } else {
                itemRows = mhcvbCompactSDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (BsTypeEntry item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVB 2V table through getAll and findByErrorCode.
     */
    public void postMhcvbAlbonair2VErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AlbonairRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbAlbonair2VDao.getAll();
            } else {
                itemRows = mhcvbAlbonair2VDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AlbonairRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVT 2V table through findAll, or through findByKey for a single code.
     * filterVehiclesByEcu uses the same findByKey, so both agree on what counts as a match for
     * this table.
     */
    public void postMhcvtAlbonair2VErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvRow> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtAlbonair2VDao.findAll();
            } else {
                itemRows = mhcvtAlbonair2VDao.findByKey(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvRow item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVT 4V table, which has no MHCVB counterpart.
     */
    public void postMhcvtAlbonair4VErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AlbonairEntity> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtAlbonair4VDao.getAll();
            } else {
                itemRows = mhcvtAlbonair4VDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AlbonairEntity item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the sixth MHCVT table through getAll and getByErrorCode.
     */
    public void postMhcvtDelphiDinexErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvTDelphiDinexRow> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtDelphiDinexDao.getAll();
            } else {
                itemRows = mhcvtDelphiDinexDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvTDelphiDinexRow item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the matching MHCVB table through getAll and findByErrorCode.
     */
    public void postMhcvbDelphiDinexErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvBBoschRow> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbDelphiDinexDao.getAll();
            } else {
                itemRows = mhcvbDelphiDinexDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvBBoschRow item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVT PO DCU table. Its rows are AltErrorRecord, the same type the MHCVB H6 post
     * reads, so the subscriber cannot tell the two apart from the flows alone.
     */
    public void postMhcvtDinexPoDcuErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AltErrorRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtDinexPoDcuDao.getAll();
            } else {
                itemRows = mhcvtDinexPoDcuDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AltErrorRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVB PO DCU table through getAll and getByErrorCode.
     */
    public void postMhcvbDinexPoDcuErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<LegacyEntityB> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbDinexPoDcuDao.getAll();
            } else {
                itemRows = mhcvbDinexPoDcuDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (LegacyEntityB item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVT H6 table through getAll and findByErrorCode.
     */
    public void postMhcvtDensoH6Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AltContentRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtDensoH6Dao.getAll();
            } else {
                itemRows = mhcvtDensoH6Dao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AltContentRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the MHCVB H6 table through getAll and getByErrorCode.
     */
    public void postMhcvbDensoH6Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AltErrorRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbDensoH6Dao.getAll();
            } else {
                itemRows = mhcvbDensoH6Dao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AltErrorRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the first ICVT table through getAll and getByErrorCode.
     */
    public void postIcvtDelphiErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<ChecklistEntity> itemRows = null;
            if (getAllErrors) {
                itemRows = icvtDelphiDao.getAll();
            } else {
                itemRows = icvtDelphiDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (ChecklistEntity item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the ICVT L-type table. In all-rows mode it logs the row count before copying, and
     * single-code requests are not logged.
     */
    public void postIcvtCompactLErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<ErrorRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = icvtCompactLDao.getAll();
                Log.d(TAG, "List<IcvTLType> getDetails Size: " + itemRows.size());
            } else {
                itemRows = icvtCompactLDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
                for (ErrorRecord item : itemRows) {
                    Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                    errorFlow.setContentTextTamil(item.contentTextTamil);
                    errorFlow.setOptions(item.noOfOptions);
                    errorFlow.setReaction(item.reaction);
                    errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                    errorFlow.setFuelSystem(item.fuelSystem);
                    errorFlow.setFlowNo(item.flowNo);
                    errorFlow.setErrorCode(item.errorCode);
                    errorFlow.setContentTextKannada(item.contentTextKannada);
                    errorFlow.setCheck(item.check);
                    errorFlow.setContentTextEnglish(item.contentTextEnglish);
                    errorFlow.setContentTextHindi(item.contentTextHindi);
                    errorFlow.setContentTextTelugu(item.contentTextTelugu);
                    errorFlow.setResultYes(item.resultYes);
                    errorFlow.setResultNo(item.resultNo);
                    errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                    errorFlowList.add(errorFlow);
                }
                GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
                getErrorCodes.setUniqueErrorCodes(getAllErrors);
                EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the first ICVB table through getAll and findByErrorCode.
     */
    public void postIcvbDelphiErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<IcvBDelphiRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = icvbDelphiDao.getAll();
            } else {
                itemRows = icvbDelphiDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (IcvBDelphiRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the ICVB L-type table through getAll and findByErrorCode.
     */
    public void postIcvbCompactLErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<IcvBDelphiRow> itemRows = null;
            if (getAllErrors) {
                itemRows = icvbCompactLDao.getAll();
            } else {
                itemRows = icvbCompactLDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (IcvBDelphiRow item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the LCVT ZD30 table and logs the row count in all-rows mode. Unlike
     * filterVehiclesByEcu, this method does not check DiagnosticsActivity.segmentBs6 or
     * AppConfig.restricted, so the caller alone decides which LCVT table to read.
     */
    public void postLcvtBoschZd30Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<ContentRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtBoschZd30Dao.getAll();
                Log.d(TAG, "List<LcvTZD30Bosch> getDetails Size: " + itemRows.size());
            } else {
                itemRows = lcvtBoschZd30Dao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (ContentRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the ZD30 BS4 table. It logs in both modes: the row count for all rows, the requested
     * code for a single code, and the flow count after copying.
     */
    public void postLcvtBoschZd30Bs4Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<BoschFaultRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtBoschZd30Bs4Dao.getAll();
                Log.d(TAG, "List<LcvTZD30BoschBS4> getDetails Size: " + itemRows.size());
            } else {
                Log.d(TAG, "errorCode to get ZD30 Bosch BS4 : " + errorCode);
                itemRows = lcvtBoschZd30Bs4Dao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (BoschFaultRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            // Logged after the copy loop, so it equals the number of rows the query returned.
            Log.d(TAG, "errorCodeList.size() ==> " + errorFlowList.size());
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the LCVT A46 table and logs the row count in all-rows mode.
     */
    public void postLcvtAdvantekA46Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<LcvAdvantekA46Entity> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtAdvantekA46Dao.getAll();
                Log.d(TAG, "List<LcvTP15AdvantekA46> getDetails Size: " + itemRows.size());
            } else {
                itemRows = lcvtAdvantekA46Dao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (LcvAdvantekA46Entity item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the LCVT table served by findAll and findByKey, the same pair the filter uses for it.
     */
    public void postLcvtBoschErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<LcvRow> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtBoschDao.findAll();
                Log.d(TAG, "List<LcvTP15Bosch> getDetails Size: " + itemRows.size());
            } else {
                itemRows = lcvtBoschDao.findByKey(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (LcvRow item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the first LCVT BS4 table, with the same three log points as the ZD30 BS4 reader.
     */
    public void postLcvtBoschBs4Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<BoschBs4Entry> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtBoschBs4Dao.findAll();
                Log.d(TAG, "List<LcvTP15BoschBS4> getDetails Size: " + itemRows.size());
            } else {
                Log.d(TAG, "errorCode to get P15 Bosch BS4 : " + errorCode);
                itemRows = lcvtBoschBs4Dao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (BoschBs4Entry item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            Log.d(TAG, "errorCodeList.size() ==> " + errorFlowList.size());
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the last LCVT non-BS4 table through getAll and getByErrorCode, logging the count in
     * all-rows mode.
     */
    public void postLcvtDelphiErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<LcvTP15DelphiRow> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtDelphiDao.getAll();
                Log.d(TAG, "List<LcvTP15Delphi> getDetails Size: " + itemRows.size());
            } else {
                itemRows = lcvtDelphiDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (LcvTP15DelphiRow item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the second LCVT BS4 table, logging the requested code and the resulting flow count.
     */
    public void postLcvtDelphiBs4Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<DelphiEntity> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtDelphiBs4Dao.getAll();
                Log.d(TAG, "List<LcvTP15DelphiBS4> getDetails Size: " + itemRows.size());
            } else {
                Log.d(TAG, "errorCode to get P15 Delphi BS4 : " + errorCode);
                itemRows = lcvtDelphiBs4Dao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (DelphiEntity item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.noOfOptions);
                errorFlow.setReaction(item.reaction);
                errorFlow.setContentTextMalayalam(item.contentTextMalayalam);
                errorFlow.setFuelSystem(item.fuelSystem);
                errorFlow.setFlowNo(item.flowNo);
                errorFlow.setErrorCode(item.errorCode);
                errorFlow.setContentTextKannada(item.contentTextKannada);
                errorFlow.setCheck(item.check);
                errorFlow.setContentTextEnglish(item.contentTextEnglish);
                errorFlow.setContentTextHindi(item.contentTextHindi);
                errorFlow.setContentTextTelugu(item.contentTextTelugu);
                errorFlow.setResultYes(item.resultYes);
                errorFlow.setResultNo(item.resultNo);
                errorFlow.setScreenContentImageHB(item.screenContentImageHb);
                errorFlowList.add(errorFlow);
            }
            Log.d(TAG, "errorCodeList.size() ==> " + errorFlowList.size());
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Reads the tag table that refreshErrorCodeTable builds and posts only the labels, in the
     * DAO's result order, inside GetAllErrorList. It takes no lock, so if it runs alongside a
     * refresh it may see the table empty or partly refilled. An empty tag table posts an empty
     * list.
     */
    public void postAllErrorCodes() {
        AppDatabase.executor.execute(() -> {
            List<Tag> labelList = errorCodeDao.getAll();
            GetAllErrorList getAllErrorList = new GetAllErrorList();
            List<String> errorCodeList = new ArrayList<>();
            for (Tag label : labelList) {
                errorCodeList.add(label.label);
            }
            getAllErrorList.setErrorCodeList(errorCodeList);
            EventBus.getDefault().post(getAllErrorList);
        });
    }

    /**
     * Looks up one vehicle record by name and posts, in EcuTypeMessage, one label for each of the
     * twelve flags that is set, in the fixed order of the checks below. A record with no flag set
     * posts an empty list. For example, a record with treatmentSType and the H6 2V flag set yields
     * the S-type label followed by the H6 2V label, because the S-type check comes first.
     */
    public void postEcuTypes(String item){
        AppDatabase.executor.execute(() -> {
            // Precondition: a record with this name exists in the vehicle table, since its flags
            // are read directly from the result.
            TroubleShootGuideRecord vehicle = vehicleDao.findByName(item);
            EcuTypeMessage ecuTpeRequest = new EcuTypeMessage();
            List<String> ecuTypes = new ArrayList<>();
            // Each flag is tested on its own, so several labels can be posted at once. The labels
            // are fixed strings, so subscribers receive exactly these texts.
            if (vehicle.engineDenso){
                ecuTypes.add("Denso");
            }
            if (vehicle.engineDelphi){
                ecuTypes.add("Delphi");
            }
            if (vehicle.engineBosch){
                ecuTypes.add("Bosch");
            }
            if (vehicle.engineBoschZd30){
                ecuTypes.add("Bosch ZD30");
            }
            if (vehicle.engineAdvantekA46){
                ecuTypes.add("Advantek A46");
            }
            if (vehicle.treatmentSType){
                ecuTypes.add("Compact S Type");
            }
            if (vehicle.treatmentLType){
                ecuTypes.add("Compact L Type");
            }
            if (vehicle.engineAlbonairH62V){
                ecuTypes.add("Albonair H6 2V");
            }
            if (vehicle.engineAlbonairH64V){
                ecuTypes.add("Albonair H6 4V");
            }
            if (vehicle.engineDelphiDinex){
                ecuTypes.add("Delphi Dinex");
            }
            if (vehicle.engineDinexPoDcu){
                ecuTypes.add("Dinex PO DCU");
            }
            if (vehicle.engineDensoH64V){
                ecuTypes.add("Denso H6 4V");
            }
            Log.d(TAG, "EventBus post ecuTypes : ");
            ecuTpeRequest.setItems(ecuTypes);
            EventBus.getDefault().post(ecuTpeRequest);
        });
    }

    /**
     * Queues a task that, for each vehicle in vehiclesList, checks its group's tables for rows
     * with errorCode. For every vehicle with at least one match, it collects a new record carrying
     * that vehicle's id and type and one flag per matching table, then posts the list as
     * SelectedEcuReceiver. The group comes from vehicleId, compared case-insensitively with MHCVT,
     * MHCVB, ICVT, ICVB and LCVT. A vehicle with any other id adds nothing, and output records
     * carry none of the input record's other fields.
     */
    public void filterVehiclesByEcu(String errorCode, List<TroubleShootGuideRecord> vehiclesList){
        AppDatabase.executor.execute(() -> {
            // Output keeps the input order, with vehicles that matched nothing left out.
            List<TroubleShootGuideRecord> vehicles = new ArrayList<>();
            // The caller's list is iterated on the executor thread after this method returns, so
            // it must not be changed until the task has run.
            for (TroubleShootGuideRecord guideRecord :
                    vehiclesList) {
                String vehicleId = guideRecord.vehicleId;
                Log.d(TAG, "vehicleId : " + vehicleId);
                // The queries depend only on errorCode and the branch, not on the vehicle. Two
                // input vehicles with the same id therefore get the same flags, and each one
                // triggers its own full set of queries.
                if (vehicleId.equalsIgnoreCase("MHCVT")){
                    // A fresh record is built per vehicle, and only the flags for matching ECU
                    // tables are set. vehicleId and vehicleType are copied only inside a match, so
                    // a record that gets no match stays blank and is dropped by the check below.
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    // The query result is used only for isEmpty; the rows themselves are
                    // discarded.
                    if(!mhcvtBoschDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineBosch = true;
                    }
                    if(!mhcvtDensoDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDenso = true;
                    }
                    if(!mhcvtCompactSDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.treatmentSType = true;
                    }
                    if(!mhcvtAlbonair2VDao.findByKey(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineAlbonairH62V = true;
                    }
                    if(!mhcvtAlbonair4VDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineAlbonairH64V = true;
                    }
                    if(!mhcvtDelphiDinexDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDelphiDinex = true;
                    }
                    if(!mhcvtDinexPoDcuDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDinexPoDcu = true;
                    }
                    if(!mhcvtDensoH6Dao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDensoH64V = true;
                    }
                    // Adds the record if any of the eight flags this branch can set is true. For
                    // example, a code found only in the S-type and 4V tables gives a record with
                    // treatmentSType and the 4V table's flag true and the other six false.
                    if (troubleShootGuideRecord.engineBosch || troubleShootGuideRecord.engineDenso || troubleShootGuideRecord.treatmentSType || troubleShootGuideRecord.engineAlbonairH62V || troubleShootGuideRecord.engineAlbonairH64V || troubleShootGuideRecord.engineDelphiDinex || troubleShootGuideRecord.engineDinexPoDcu || troubleShootGuideRecord.engineDensoH64V){
                        vehicles.add(troubleShootGuideRecord);
                    }
                } else if (vehicleId.equalsIgnoreCase("MHCVB")) {
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if(!mhcvbBoschDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineBosch = true;
                    }
                    if(!mhcvbDensoDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDenso = true;
                    }
                    if(!mhcvbCompactSDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.treatmentSType = true;
                    }
                    if(!mhcvbAlbonair2VDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineAlbonairH62V = true;
                    }
                    if(!mhcvbDelphiDinexDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDelphiDinex = true;
                    }
                    if(!mhcvbDinexPoDcuDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDinexPoDcu = true;
                    }
                    if(!mhcvbDensoH6Dao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDensoH64V = true;
                    }
                    // Tests exactly the seven flags this branch can set; the 4V flag of the MHCVT
                    // branch is not among them.
                    if (troubleShootGuideRecord.engineBosch || troubleShootGuideRecord.engineDenso || troubleShootGuideRecord.treatmentSType || troubleShootGuideRecord.engineAlbonairH62V || troubleShootGuideRecord.engineDelphiDinex || troubleShootGuideRecord.engineDinexPoDcu || troubleShootGuideRecord.engineDensoH64V){
                        vehicles.add(troubleShootGuideRecord);
                    }
                } else if (vehicleId.equalsIgnoreCase("ICVT")) {
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if(!icvtDelphiDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDelphi = true;
                    }
                    if(!icvtCompactLDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.treatmentLType = true;
                    }
                    if (troubleShootGuideRecord.engineDelphi || troubleShootGuideRecord.treatmentLType){
                        vehicles.add(troubleShootGuideRecord);
                    }
                } else if (vehicleId.equalsIgnoreCase("ICVB")) {
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if(!icvbDelphiDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.engineDelphi = true;
                    }
                    if(!icvbCompactLDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                        troubleShootGuideRecord.treatmentLType = true;
                    }
                    if (troubleShootGuideRecord.engineDelphi || troubleShootGuideRecord.treatmentLType){
                        vehicles.add(troubleShootGuideRecord);
                    }
                }  else if (vehicleId.equalsIgnoreCase("LCVT")){
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if (!DiagnosticsActivity.segmentBs6 && !AppConfig.restricted) {
                        // Each result is kept in a local variable so its size can be logged before
                        // the emptiness test.
                        List<LcvAdvantekA46Entity> lcvTP15AdvantekA46s = lcvtAdvantekA46Dao.getByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15AdvantekA46s size : " + lcvTP15AdvantekA46s.size());
                        if (!lcvTP15AdvantekA46s.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                            troubleShootGuideRecord.engineAdvantekA46 = true;
                        }
                        List<ContentRecord> lcvTZD30Bosches = lcvtBoschZd30Dao.findByErrorCode(errorCode);
                        Log.d(TAG, "lcvTZD30Bosches size : " + lcvTZD30Bosches.size());
                        if (!lcvTZD30Bosches.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                            troubleShootGuideRecord.engineBoschZd30 = true;
                        }
                        List<LcvRow> lcvTP15Bosches = lcvtBoschDao.findByKey(errorCode);
                        Log.d(TAG, "lcvTP15Bosches size : " + lcvTP15Bosches.size());
                        if (!lcvTP15Bosches.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                            troubleShootGuideRecord.engineBosch = true;
                        }
                        List<LcvTP15DelphiRow> lcvTP15Delphies = lcvtDelphiDao.getByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15Delphies size : " + lcvTP15Delphies.size());
                        if (!lcvTP15Delphies.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                            troubleShootGuideRecord.engineDelphi = true;
                        }
                    } else if (DiagnosticsActivity.segmentBs6 && !AppConfig.restricted) {
                        List<BoschBs4Entry> lcvTP15BoschesBS4 = lcvtBoschBs4Dao.findByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15BoschesBS4 size : " + lcvTP15BoschesBS4.size());
                        if (!lcvTP15BoschesBS4.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                            troubleShootGuideRecord.engineBosch = true;
                        }
                        List<DelphiEntity> lcvTP15DelphiBS4 = lcvtDelphiBs4Dao.findByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15DelphiBS4 size : " + lcvTP15DelphiBS4.size());
                        if (!lcvTP15DelphiBS4.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                            troubleShootGuideRecord.engineDelphi = true;
                        }
                        List<BoschFaultRecord> lcvTZD30BoschesBS4 = lcvtBoschZd30Bs4Dao.getByErrorCode(errorCode);
                        Log.d(TAG, "lcvTZD30BoschesBS4 size : " + lcvTZD30BoschesBS4.size());
                        if (!lcvTZD30BoschesBS4.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleType = guideRecord.vehicleType;
                            troubleShootGuideRecord.engineBoschZd30 = true;
                        }
                    }
                    // These four flags cover both modes; the A46 flag can be true only when the
                    // non-BS6 branch ran.
                    if (troubleShootGuideRecord.engineBosch || troubleShootGuideRecord.engineBoschZd30 || troubleShootGuideRecord.engineDelphi || troubleShootGuideRecord.engineAdvantekA46){
                        vehicles.add(troubleShootGuideRecord);
                    }
                }
            }
            // Posted from the executor thread even when no vehicle matched, in which case the
            // receiver holds an empty list.
            SelectedEcuReceiver selectedEcuReceiver = new SelectedEcuReceiver(vehicles);
            EventBus.getDefault().post(selectedEcuReceiver);
        });
    }
}
