package app.repository;

import app.dao.AlbonairDataAccess;
import app.dao.AlbonairDataAccessAlt;
import app.dao.AlbonairEntity;
import app.dao.AlbonairRecord;
import app.dao.AlbonairRecordLegacy;
import app.dao.AlbonairRecordLegacyAlt;
import app.dao.AltErrorQueries;
import dao.AltErrorRecord;
import app.dao.AltErrorRecordDao;
import app.dao.AuxDaoA;
import app.dao.AuxDaoB;
import dao.AuxRowA;
import dao.AuxRowB;
import app.dao.BoschFault;
import app.dao.BoschFaultQueries;
import app.dao.BoschFaultRecord;
import app.dao.BoschRecord;
import app.dao.BoschRecordDao;
import app.dao.ChecklistDao;
import app.dao.ChecklistEntity;
import app.dao.DelphiEntity;
import app.dao.DensoFault;
import app.dao.DensoFaultQueries;
import app.dao.DensoFaultRecord;
import app.dao.EolDao;
import app.dao.ErrorQueries;
import dao.ErrorRecord;
import app.dao.ErrorRecordDao;
import app.dao.HistoryDao;
import app.dao.IcvBDelphiQueries;
import app.dao.IcvBDelphiRow;
import app.dao.LcvDao;
import app.dao.LcvDao2;
import app.dao.LcvRow;
import app.dao.LcvTP15DelphiDao;
import app.dao.LcvTP15DelphiRow;
import dao.LcvTp15Dao;
import dao.LcvTp15Row;
import app.dao.ManualDao;
import app.dao.MhcvBBoschQueries;
import app.dao.MhcvBBoschRow;
import app.dao.MhcvBDenso;
import app.dao.MhcvDao2;
import dao.MhcvDinexDao;
import dao.MhcvDinexRow;
import app.dao.MhcvRecord;
import app.dao.MhcvRow;
import app.dao.MhcvTDelphiDinexDao;
import app.dao.MhcvTDelphiDinexRow;
import app.dao.MhcvtCompactSEntity;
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
     * Log tag used by every Log.d call in this class.
     */
    private static final String TAG = "I0.g0";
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
    private final MhcvDinexDao mhcvbDinexPoDcuDao;
    private final DensoFaultQueries mhcvtDensoH6Dao;
    private final AltErrorRecordDao mhcvbDensoH6Dao;
    private final ChecklistDao icvtDelphiDao;
    private final ErrorRecordDao icvtCompactLDao;
    public final BoschFaultQueries lcvtBoschZd30Dao;
    public final EolDao lcvtBoschDao;
    public final ManualDao lcvtDelphiDao;
    public final LcvTp15Dao lcvtAdvantekA46Dao;
    /**
     * These LCVT BS4 DAOs and vehicleDao are public and non-final, so code outside this class can
     * replace them after construction.
     */
    public AuxDaoA lcvtBoschBs4Dao;
    public LcvDao2 lcvtDelphiBs4Dao;
    public LcvTP15DelphiDao lcvtBoschZd30Bs4Dao;
    private final AlbonairDataAccess icvbDelphiDao;
    private final IcvBDelphiQueries icvbCompactLDao;
    public RecordDao vehicleDao;
    private final TagDao errorCodeDao;

    /**
     * Takes every DAO from the single AppDatabase instance once. All reads and writes in this
     * class go through these fields.
     */
    public ErrorCodeRepository(Application application) {
        AppDatabase db = AppDatabase.getInstance(application);
        mhcvtBoschDao = db.getMhcvtBoschDao();
        mhcvtDensoDao = db.getMhcvtDensoDao();
        mhcvtCompactSDao = db.getMhcvtCompactSDao();
        mhcvbBoschDao = db.getMhcvbBoschDao();
        mhcvbDensoDao = db.getMhcvbDensoDao();
        mhcvbCompactSDao = db.getMhcvbCompactSDao();
        mhcvbAlbonair2VDao = db.getMhcvbAlbonair2VDao();
        mhcvtAlbonair2VDao = db.getMhcvtAlbonair2VDao();
        mhcvtAlbonair4VDao = db.getMhcvtAlbonair4VDao();
        mhcvtDelphiDinexDao = db.getMhcvtDelphiDinexDao();
        mhcvbDelphiDinexDao = db.getMhcvbDelphiDinexDao();
        mhcvtDinexPoDcuDao = db.getMhcvtDinexPoDcuDao();
        mhcvbDinexPoDcuDao = db.getMhcvbDinexPoDcuDao();
        mhcvtDensoH6Dao = db.getMhcvtDensoH6Dao();
        mhcvbDensoH6Dao = db.getMhcvbDensoH6Dao();
        icvtDelphiDao = db.getIcvtDelphiDao();
        icvtCompactLDao = db.getIcvtCompactLDao();
        lcvtBoschZd30Dao = db.getLcvtBoschZd30Dao();
        lcvtBoschDao = db.getLcvtBoschDao();
        lcvtDelphiDao = db.getLcvtDelphiDao();
        lcvtAdvantekA46Dao = db.getLcvtAdvantekA46Dao();
        lcvtBoschBs4Dao = db.getLcvtBoschBs4Dao();
        lcvtDelphiBs4Dao = db.getLcvtDelphiBs4Dao();
        lcvtBoschZd30Bs4Dao = db.getLcvtBoschZd30Bs4Dao();
        icvbDelphiDao = db.getIcvbDelphiDao();
        icvbCompactLDao = db.getIcvbCompactLDao();
        vehicleDao = db.getVehicleDao();
        errorCodeDao = db.getErrorCodeDao();
    }
    /**
     * The clear methods run their delete synchronously on the calling thread, while the insert
     * methods only queue work on AppDatabase.executor. So a clear followed by inserts from the
     * same thread always finishes the delete before any of those inserts start.
     */
    public void clearMhcvtBosch() {
        mhcvtBoschDao.deleteAll();
    }

    /**
     * Returns at once. The row is written later on the executor thread, so a read issued right
     * after this call on another thread may not see it yet.
     */
    public void insertMhcvtBosch(BoschRecord record) {
        AppDatabase.executor.execute(() -> mhcvtBoschDao.insertAll(record));
    }

    public void clearMhcvtDenso() {
        mhcvtDensoDao.deleteAll();
    }

    public void insertMhcvtDenso(DensoFaultRecord record) {
        AppDatabase.executor.execute(() -> mhcvtDensoDao.insertAll(record));
    }

    public void clearMhcvtCompactS() {
        mhcvtCompactSDao.deleteAll();
    }

    public void insertMhcvtCompactS(MhcvtCompactSEntity record) {
        AppDatabase.executor.execute(() -> mhcvtCompactSDao.insertAll(record));
    }

    public void clearMhcvbBosch() {
        mhcvbBoschDao.deleteAll();
    }

    public void insertMhcvbBosch(AlbonairRecordLegacyAlt record) {
        AppDatabase.executor.execute(() -> mhcvbBoschDao.insertAll(record));
    }

    public void clearMhcvbDenso() {
        mhcvbDensoDao.deleteAll();
    }

    public void insertMhcvbDenso(MhcvBDenso record) {
        AppDatabase.executor.execute(() -> mhcvbDensoDao.insert(record));
    }

    public void clearMhcvbCompactS() {
        mhcvbCompactSDao.deleteAll();
    }

    public void insertMhcvbCompactS(AuxRowB record) {
        AppDatabase.executor.execute(() -> mhcvbCompactSDao.insertAll(record));
    }

    public void clearMhcvbAlbonair2V() {
        mhcvbAlbonair2VDao.deleteAll();
    }

    public void insertMhcvbAlbonair2V(AlbonairRecord record) {
        AppDatabase.executor.execute(() -> mhcvbAlbonair2VDao.insert(record));
    }

    public void clearMhcvtAlbonair2V() {
        mhcvtAlbonair2VDao.clearAll();
    }

    public void insertMhcvtAlbonair2V(MhcvRow record) {
        AppDatabase.executor.execute(() -> mhcvtAlbonair2VDao.insertAll(record));
    }

    public void clearMhcvtAlbonair4V() {
        mhcvtAlbonair4VDao.deleteAll();
    }

    public void insertMhcvtAlbonair4V(AlbonairEntity record) {
        AppDatabase.executor.execute(() -> mhcvtAlbonair4VDao.insertAll(record));
    }

    public void clearMhcvtDelphiDinex() {
        mhcvtDelphiDinexDao.deleteAll();
    }

    public void insertMhcvtDelphiDinex(MhcvTDelphiDinexRow itemRow) {
        AppDatabase.executor.execute(() -> mhcvtDelphiDinexDao.insert(itemRow));
    }

    public void clearMhcvbDelphiDinex() {
        mhcvbDelphiDinexDao.deleteAll();
    }

    public void insertMhcvbDelphiDinex(MhcvBBoschRow record) {
        AppDatabase.executor.execute(() -> mhcvbDelphiDinexDao.insertAll(record));
    }

    public void clearMhcvtDinexPoDcu() {
        mhcvtDinexPoDcuDao.deleteAll();
    }

    public void insertMhcvtDinexPoDcu(MhcvRecord record) {
        AppDatabase.executor.execute(() -> mhcvtDinexPoDcuDao.insertAll(record));
    }

    public void clearMhcvbDinexPoDcu() {
        mhcvbDinexPoDcuDao.deleteAll();
    }

    public void insertMhcvbDinexPoDcu(MhcvDinexRow record) {
        AppDatabase.executor.execute(() -> mhcvbDinexPoDcuDao.insertAll(record));
    }

    public void clearMhcvtDensoH6() {
        mhcvtDensoH6Dao.deleteAll();
    }

    public void insertMhcvtDensoH6(DensoFault record) {
        AppDatabase.executor.execute(() -> mhcvtDensoH6Dao.insertAll(record));
    }

    public void clearMhcvbDensoH6() {
        mhcvbDensoH6Dao.deleteAll();
    }

    public void insertMhcvbDensoH6(AltErrorRecord record) {
        AppDatabase.executor.execute(() -> mhcvbDensoH6Dao.insertAll(record));
    }

    public void clearIcvtDelphi() {
        icvtDelphiDao.deleteAll();
    }

    public void insertIcvtDelphi(ChecklistEntity record) {
        AppDatabase.executor.execute(() -> icvtDelphiDao.insert(record));
    }

    public void clearIcvtCompactL() {
        icvtCompactLDao.deleteAll();
    }

    public void insertIcvtCompactL(ErrorRecord record) {
        AppDatabase.executor.execute(() -> icvtCompactLDao.insertAll(record));
    }

    public void clearLcvtBoschZd30() {
        lcvtBoschZd30Dao.deleteAll();
    }

    public void insertLcvtBoschZd30(BoschFault record) {
        AppDatabase.executor.execute(() -> lcvtBoschZd30Dao.insertAll(record));
    }

    public void clearLcvtBosch() {
        lcvtBoschDao.clearAll();
    }

    public void insertLcvtBosch(LcvRow record) {
        AppDatabase.executor.execute(() -> lcvtBoschDao.insertAll(record));
    }

    public void clearLcvtDelphi() {
        lcvtDelphiDao.deleteAll();
    }

    public void insertLcvtDelphi(LcvTP15DelphiRow record) {
        AppDatabase.executor.execute(() -> lcvtDelphiDao.insert(record));
    }

    public void clearLcvtAdvantekA46() {
        lcvtAdvantekA46Dao.deleteAll();
    }

    public void insertLcvtAdvantekA46(LcvTp15Row record) {
        AppDatabase.executor.execute(() -> lcvtAdvantekA46Dao.insertAll(record));
    }

    public void clearLcvtBoschBs4() {
        lcvtBoschBs4Dao.deleteAll();
    }

    public void insertLcvtBoschBs4(AuxRowA record) {
        AppDatabase.executor.execute(() -> lcvtBoschBs4Dao.insertAll(record));
    }

    public void clearLcvtDelphiBs4() {
        lcvtDelphiBs4Dao.deleteAll();
    }

    public void insertLcvtDelphiBs4(DelphiEntity record) {
        AppDatabase.executor.execute(() -> lcvtDelphiBs4Dao.insertAll(record));
    }

    public void clearLcvtBoschZd30Bs4() {
        lcvtBoschZd30Bs4Dao.deleteAll();
    }

    public void insertLcvtBoschZd30Bs4(BoschFaultRecord record) {
        AppDatabase.executor.execute(() -> lcvtBoschZd30Bs4Dao.insertAll(record));
    }

    public void clearIcvbDelphi() {
        icvbDelphiDao.deleteAll();
    }

    public void insertIcvbDelphi(AlbonairRecordLegacy record) {
        AppDatabase.executor.execute(() -> icvbDelphiDao.insertAll(record));
    }

    public void clearIcvbCompactL() {
        icvbCompactLDao.deleteAll();
    }

    public void insertIcvbCompactL(IcvBDelphiRow record) {
        AppDatabase.executor.execute(() -> icvbCompactLDao.insertAll(record));
    }

    /**
     * Empties the tag table synchronously on the calling thread. Nothing refills it until
     * refreshErrorCodeTable runs.
     */
    public void clearErrorCodes() {
        errorCodeDao.clear();
    }

    public void clearVehicles() {
        vehicleDao.clearAll();
    }

    /**
     * Queued on the executor like the other inserts. A clearVehicles call made afterwards on the
     * caller thread can run before this write.
     */
    public void insertVehicle(TroubleShootGuideRecord record) {
        AppDatabase.executor.execute(() -> vehicleDao.insertAll(record));
    }

    /**
     * Rebuilds the tag table from the codes in all ECU tables, asynchronously on
     * AppDatabase.executor. It does not clear the tag table first. Callers that want a fresh list
     * call clearErrorCodes before this.
     */
    public void refreshErrorCodeTable() {
        AppDatabase.executor.execute(() -> {
            final List<String> listAll = new ArrayList<>();
            // Every query here runs on the executor thread, one after another. The 2V and LCVT
            // Bosch sources use findUnsynced rather than an error-code query, so their lists
            // contribute whatever that call returns.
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

            // The order of these addAll calls decides which copy of a shared code survives
            // de-duplication, and so the order in which labels reach the tag table. It is not the
            // same as the query order above: the ZD30 BS4 list is appended before the P15 BS4
            // list.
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
            listAll.addAll(lcvtBoschZd30Bs4DaoAll);
            listAll.addAll(lcvtBoschBs4DaoAll);
            listAll.addAll(lcvtDelphiBs4DaoAll);
            listAll.addAll(icvbDelphiDaoAll);
            listAll.addAll(icvbCompactLDaoAll);

            // drop duplicate codes, keeping the first occurrence
            for (Object key : listAll.toArray()) {
                // Drops duplicate codes, keeping the first occurrence. The loop walks a snapshot
                // from toArray(), so a code that appears k times is visited k times, and each
                // visit removes one later copy. Example: [A, B, A, A]. The first A removes index
                // 3, giving [A, B, A]. B is unique. The second A removes index 2, giving [A, B].
                // The third A finds indexOf == lastIndexOf and does nothing. Each
                // indexOf/lastIndexOf scan is linear, so the whole pass is quadratic in the total
                // number of codes.
                if (listAll.indexOf(key) != listAll.lastIndexOf(key)) {
                    listAll.remove(listAll.lastIndexOf(key));
                }
            }
            // Inserts one Tag per distinct code, each in its own insert call. Duplicates across
            // tables were already removed above, so each label is written once per refresh.
            for (String errorCode :listAll
                 ) {
                Tag tag = new Tag();
                tag.label = errorCode;
                errorCodeDao.insert(new Tag[]{tag});
            }
        });
    }

    /**
     * Unlike the other post methods, this queries and posts on the calling thread rather than on
     * AppDatabase.executor.
     */
    public void postAllVehicles() {
        List<TroubleShootGuideRecord> vehicleRecords = vehicleDao.getAll();
        EventBus.getDefault().post(vehicleRecords);
    }

    /**
     * Loads either every row (getAllErrors true) or only the rows for errorCode, on the executor.
     * It maps each row field by field into a Bs6ErrorFlow and posts the list as GetErrorCodes. The
     * other post*Errors methods follow the same pattern against their own table.
     */
    public void postMhcvtBoschErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<BoschRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtBoschDao.findAll();
            } else {
                itemRows = mhcvtBoschDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (BoschRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            // The flag on the event mirrors the query mode, so the receiver can tell a full
            // listing from a single-code lookup. A lookup with no matching rows still posts an
            // empty list.
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postMhcvtCompactSErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvtCompactSEntity> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtCompactSDao.getAll();
            } else {
                itemRows = mhcvtCompactSDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvtCompactSEntity item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * synchronized only guards submitting the task. The query and the post run later on the
     * executor, outside the lock.
     */
    public synchronized void postMhcvbBoschErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AlbonairRecordLegacyAlt> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbBoschDao.getAll();
            } else {
                itemRows = mhcvbBoschDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AlbonairRecordLegacyAlt item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postMhcvbCompactSErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AuxRowB> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbCompactSDao.findAll();
            } else {
                itemRows = mhcvbCompactSDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AuxRowB item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postMhcvtDinexPoDcuErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtDinexPoDcuDao.getAll();
            } else {
                itemRows = mhcvtDinexPoDcuDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postMhcvbDinexPoDcuErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<MhcvDinexRow> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvbDinexPoDcuDao.getAll();
            } else {
                itemRows = mhcvbDinexPoDcuDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (MhcvDinexRow item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postMhcvtDensoH6Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<DensoFault> itemRows = null;
            if (getAllErrors) {
                itemRows = mhcvtDensoH6Dao.getAll();
            } else {
                itemRows = mhcvtDensoH6Dao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (DensoFault item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postIcvtCompactLErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<ErrorRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = icvtCompactLDao.getAll();
                // itemRows.size() is logged before the loop. An empty table logs 0 and posts an
                // empty list.
                Log.d(TAG, "List<IcvTLType> getDetails Size: " + itemRows.size());
            } else {
                itemRows = icvtCompactLDao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
                for (ErrorRecord item : itemRows) {
                    Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                    errorFlow.setContentTextTamil(item.contentTextTamil);
                    errorFlow.setOptions(item.options);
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
                    errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                    errorFlowList.add(errorFlow);
                }
                GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
                getErrorCodes.setUniqueErrorCodes(getAllErrors);
                EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postIcvbDelphiErrors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AlbonairRecordLegacy> itemRows = null;
            if (getAllErrors) {
                itemRows = icvbDelphiDao.getAll();
            } else {
                itemRows = icvbDelphiDao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AlbonairRecordLegacy item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postLcvtBoschZd30Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<BoschFault> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtBoschZd30Dao.getAll();
                Log.d(TAG, "List<LcvTZD30Bosch> getDetails Size: " + itemRows.size());
            } else {
                itemRows = lcvtBoschZd30Dao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (BoschFault item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postLcvtBoschZd30Bs4Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<BoschFaultRecord> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtBoschZd30Bs4Dao.getAll();
                Log.d(TAG, "List<LcvTZD30BoschBS4> getDetails Size: " + itemRows.size());
            } else {
                // errorCode is logged as passed in, before the lookup, so a null or unmatched code
                // shows here with a zero-size result below.
                Log.d(TAG, "errorCode to get ZD30 Bosch BS4 : " + errorCode);
                itemRows = lcvtBoschZd30Bs4Dao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (BoschFaultRecord item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            // The size logged is the number of mapped flows, which equals the number of rows
            // returned.
            Log.d(TAG, "errorCodeList.size() ==> " + errorFlowList.size());
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postLcvtAdvantekA46Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<LcvTp15Row> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtAdvantekA46Dao.getAll();
                Log.d(TAG, "List<LcvTP15AdvantekA46> getDetails Size: " + itemRows.size());
            } else {
                itemRows = lcvtAdvantekA46Dao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (LcvTp15Row item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postLcvtBoschBs4Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<AuxRowA> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtBoschBs4Dao.findAll();
                Log.d(TAG, "List<LcvTP15BoschBS4> getDetails Size: " + itemRows.size());
            } else {
                Log.d(TAG, "errorCode to get P15 Bosch BS4 : " + errorCode);
                itemRows = lcvtBoschBs4Dao.findByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (AuxRowA item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            Log.d(TAG, "errorCodeList.size() ==> " + errorFlowList.size());
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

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
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    public void postLcvtDelphiBs4Errors(String errorCode, boolean getAllErrors) {
        AppDatabase.executor.execute(() -> {
            List<DelphiEntity> itemRows = null;
            if (getAllErrors) {
                itemRows = lcvtDelphiBs4Dao.getAll();
                Log.d(TAG, "List<LcvTP15DelphiBS4> getDetails Size: " + itemRows.size());
            } else {
                Log.d(TAG, "errorCode to get P15 Delphi BS4 : " + errorCode);
                itemRows = lcvtDelphiBs4Dao.getByErrorCode(errorCode);
            }
            List<Bs6ErrorFlow> errorFlowList = new ArrayList<>();
            for (DelphiEntity item : itemRows) {
                Bs6ErrorFlow errorFlow = new Bs6ErrorFlow();
                errorFlow.setContentTextTamil(item.contentTextTamil);
                errorFlow.setOptions(item.options);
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
                errorFlow.setScreenContentImageHB(item.screenContentImageHB);
                errorFlowList.add(errorFlow);
            }
            Log.d(TAG, "errorCodeList.size() ==> " + errorFlowList.size());
            GetErrorCodes getErrorCodes = new GetErrorCodes(errorFlowList);
            getErrorCodes.setUniqueErrorCodes(getAllErrors);
            EventBus.getDefault().post(getErrorCodes);
        });
    }

    /**
     * Posts every label in the tag table, in the order getAll returns them, as a GetAllErrorList.
     * Run refreshErrorCodeTable first for the list to reflect the ECU tables.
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
     * Looks up a vehicle by name on the executor and posts its ECU labels as an EcuTypeMessage.
     * findByName is expected to return a record, because its fields are read without a null check.
     */
    public void postEcuTypes(String item){
        AppDatabase.executor.execute(() -> {
            TroubleShootGuideRecord vehicle = vehicleDao.findByName(item);
            EcuTypeMessage ecuTpeRequest = new EcuTypeMessage();
            List<String> ecuTypes = new ArrayList<>();
            // Labels are added in this fixed order, one per true flag. A vehicle with no flags set
            // posts an empty list.
            if (vehicle.denso){
                ecuTypes.add("Denso");
            }
            if (vehicle.delphi){
                ecuTypes.add("Delphi");
            }
            if (vehicle.bosch){
                ecuTypes.add("Bosch");
            }
            if (vehicle.boschZd30){
                ecuTypes.add("Bosch ZD30");
            }
            if (vehicle.advantekA46){
                ecuTypes.add("Advantek A46");
            }
            if (vehicle.compactS){
                ecuTypes.add("Compact S Type");
            }
            if (vehicle.compactL){
                ecuTypes.add("Compact L Type");
            }
            if (vehicle.albonair2V){
                ecuTypes.add("Albonair H6 2V");
            }
            if (vehicle.albonair4V){
                ecuTypes.add("Albonair H6 4V");
            }
            if (vehicle.delphiDinex){
                ecuTypes.add("Delphi Dinex");
            }
            if (vehicle.dinexPoDcu){
                ecuTypes.add("Dinex PO DCU");
            }
            if (vehicle.densoH6){
                ecuTypes.add("Denso H6 4V");
            }
            Log.d(TAG, "EventBus post ecuTypes : ");
            ecuTpeRequest.setEcuTypes(ecuTypes);
            EventBus.getDefault().post(ecuTpeRequest);
        });
    }

    /**
     * Runs on the executor and posts a SelectedEcuReceiver listing only the vehicles that have at
     * least one ECU table containing errorCode. The caller's list is read on the executor thread,
     * so it should not be changed after this call. Every DAO lookup is repeated for each vehicle
     * in the list, including vehicles with the same id.
     */
    public void filterVehiclesByEcu(String errorCode, List<TroubleShootGuideRecord> vehiclesList){
        AppDatabase.executor.execute(() -> {
            List<TroubleShootGuideRecord> vehicles = new ArrayList<>();
            for (TroubleShootGuideRecord guideRecord :
                    vehiclesList) {
                // vehicleId must be non-null, since equalsIgnoreCase is called on it. Ids other
                // than MHCVT, MHCVB, ICVT, ICVB and LCVT (in any case) match no branch and are
                // left out of the result.
                String vehicleId = guideRecord.vehicleId;
                Log.d(TAG, "vehicleId : " + vehicleId);
                if (vehicleId.equalsIgnoreCase("MHCVT")){
                    // A fresh record is built per vehicle, and only the flags for matching ECU
                    // tables are set. vehicleId and vehicleName are copied only inside a match, so
                    // a record that gets no match stays blank and is dropped by the check below.
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if(!mhcvtBoschDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.bosch = true;
                    }
                    if(!mhcvtDensoDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.denso = true;
                    }
                    if(!mhcvtCompactSDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.compactS = true;
                    }
                    if(!mhcvtAlbonair2VDao.findByKey(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.albonair2V = true;
                    }
                    if(!mhcvtAlbonair4VDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.albonair4V = true;
                    }
                    if(!mhcvtDelphiDinexDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.delphiDinex = true;
                    }
                    if(!mhcvtDinexPoDcuDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.dinexPoDcu = true;
                    }
                    if(!mhcvtDensoH6Dao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.densoH6 = true;
                    }
                    // The record is kept only if at least one flag set above is true. A flag added
                    // to the checks must also be added to this condition, or vehicles matching
                    // only that ECU are dropped.
                    if (troubleShootGuideRecord.bosch || troubleShootGuideRecord.denso || troubleShootGuideRecord.compactS || troubleShootGuideRecord.albonair2V || troubleShootGuideRecord.albonair4V || troubleShootGuideRecord.delphiDinex || troubleShootGuideRecord.dinexPoDcu || troubleShootGuideRecord.densoH6){
                        vehicles.add(troubleShootGuideRecord);
                    }
                } else if (vehicleId.equalsIgnoreCase("MHCVB")) {
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if(!mhcvbBoschDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.bosch = true;
                    }
                    if(!mhcvbDensoDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.denso = true;
                    }
                    if(!mhcvbCompactSDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.compactS = true;
                    }
                    if(!mhcvbAlbonair2VDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.albonair2V = true;
                    }
                    if(!mhcvbDelphiDinexDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.delphiDinex = true;
                    }
                    if(!mhcvbDinexPoDcuDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.dinexPoDcu = true;
                    }
                    if(!mhcvbDensoH6Dao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.densoH6 = true;
                    }
                    // No 4V table is checked for MHCVB, so albonair4V is never set here and is
                    // left out of this condition.
                    if (troubleShootGuideRecord.bosch || troubleShootGuideRecord.denso || troubleShootGuideRecord.compactS || troubleShootGuideRecord.albonair2V || troubleShootGuideRecord.delphiDinex || troubleShootGuideRecord.dinexPoDcu || troubleShootGuideRecord.densoH6){
                        vehicles.add(troubleShootGuideRecord);
                    }
                } else if (vehicleId.equalsIgnoreCase("ICVT")) {
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if(!icvtDelphiDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.delphi = true;
                    }
                    if(!icvtCompactLDao.getByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.compactL = true;
                    }
                    if (troubleShootGuideRecord.delphi || troubleShootGuideRecord.compactL){
                        vehicles.add(troubleShootGuideRecord);
                    }
                } else if (vehicleId.equalsIgnoreCase("ICVB")) {
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    if(!icvbDelphiDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.delphi = true;
                    }
                    if(!icvbCompactLDao.findByErrorCode(errorCode).isEmpty()) {
                        troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                        troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                        troubleShootGuideRecord.compactL = true;
                    }
                    if (troubleShootGuideRecord.delphi || troubleShootGuideRecord.compactL){
                        vehicles.add(troubleShootGuideRecord);
                    }
                }  else if (vehicleId.equalsIgnoreCase("LCVT")){
                    TroubleShootGuideRecord troubleShootGuideRecord = new TroubleShootGuideRecord();
                    // Which LCVT tables are searched depends on two static flags read at run time.
                    // When segmentBs6 is false, the A46, ZD30, P15 Bosch and P15 Delphi tables are
                    // searched. When it is true, the BS4 tables are searched. When
                    // AppConfig.restricted is true, neither branch runs, no flag is set, and LCVT
                    // vehicles never appear in the result.
                    if (!DiagnosticsActivity.segmentBs6 && !AppConfig.restricted) {
                        List<LcvTp15Row> lcvTP15AdvantekA46s = lcvtAdvantekA46Dao.getByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15AdvantekA46s size : " + lcvTP15AdvantekA46s.size());
                        if (!lcvTP15AdvantekA46s.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                            troubleShootGuideRecord.advantekA46 = true;
                        }
                        List<BoschFault> lcvTZD30Bosches = lcvtBoschZd30Dao.findByErrorCode(errorCode);
                        Log.d(TAG, "lcvTZD30Bosches size : " + lcvTZD30Bosches.size());
                        if (!lcvTZD30Bosches.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                            troubleShootGuideRecord.boschZd30 = true;
                        }
                        List<LcvRow> lcvTP15Bosches = lcvtBoschDao.findByKey(errorCode);
                        Log.d(TAG, "lcvTP15Bosches size : " + lcvTP15Bosches.size());
                        if (!lcvTP15Bosches.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                            troubleShootGuideRecord.bosch = true;
                        }
                        List<LcvTP15DelphiRow> lcvTP15Delphies = lcvtDelphiDao.getByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15Delphies size : " + lcvTP15Delphies.size());
                        if (!lcvTP15Delphies.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                            troubleShootGuideRecord.delphi = true;
                        }
                    } else if (DiagnosticsActivity.segmentBs6 && !AppConfig.restricted) {
                        List<AuxRowA> lcvTP15BoschesBS4 = lcvtBoschBs4Dao.findByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15BoschesBS4 size : " + lcvTP15BoschesBS4.size());
                        if (!lcvTP15BoschesBS4.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                            // The BS4 tables set the same bosch, delphi and boschZd30 flags as the
                            // other LCVT branch, so the result does not tell the receiver which
                            // table set of the two matched.
                            troubleShootGuideRecord.bosch = true;
                        }
                        List<DelphiEntity> lcvTP15DelphiBS4 = lcvtDelphiBs4Dao.getByErrorCode(errorCode);
                        Log.d(TAG, "lcvTP15DelphiBS4 size : " + lcvTP15DelphiBS4.size());
                        if (!lcvTP15DelphiBS4.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                            troubleShootGuideRecord.delphi = true;
                        }
                        List<BoschFaultRecord> lcvTZD30BoschesBS4 = lcvtBoschZd30Bs4Dao.getByErrorCode(errorCode);
                        Log.d(TAG, "lcvTZD30BoschesBS4 size : " + lcvTZD30BoschesBS4.size());
                        if (!lcvTZD30BoschesBS4.isEmpty()) {
                            troubleShootGuideRecord.vehicleId = guideRecord.vehicleId;
                            troubleShootGuideRecord.vehicleName = guideRecord.vehicleName;
                            troubleShootGuideRecord.boschZd30 = true;
                        }
                    }
                    // advantekA46 can only be set in the non-BS6 branch, but it is still checked
                    // here for both.
                    if (troubleShootGuideRecord.bosch || troubleShootGuideRecord.boschZd30 || troubleShootGuideRecord.delphi || troubleShootGuideRecord.advantekA46){
                        vehicles.add(troubleShootGuideRecord);
                    }
                }
            }
            // Posted even when no vehicle matched, in which case the list is empty.
            SelectedEcuReceiver selectedEcuReceiver = new SelectedEcuReceiver(vehicles);
            EventBus.getDefault().post(selectedEcuReceiver);
        });
    }
}
