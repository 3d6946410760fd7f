/*
 * Downloads diagnostic lookup data from a server as a fixed chain of REST calls and stores each
 * data set in local tables. attachActivity issues the first two fetches; onSuccess then receives
 * every reply, picks the step by its service identifier, broadcasts a progress value, sends the
 * request for the next step and replaces one table through ErrorCodeRepository. The request
 * methods tag each call with the identifier its reply will carry, so the order of the chain lives
 * in those numbers. The step for identifier 175 sends no further request and starts a file
 * download instead, while onFailure only acts on session expiry. Static helpers pad and group DTC
 * codes and hold a shared server URL.
 */
package app.sync;

import app.dao.AlbonairEntity;
import app.dao.AlbonairRecord;
import app.dao.IcvBDelphiRecord;
import app.dao.MhcvBBoschRecord;
import app.dao.BoschBs4Entry;
import app.dao.BoschRecord;
import app.dao.BsTypeEntry;
import app.dao.ChecklistEntity;
import app.dao.CommandDetailsStore;
import app.dao.ContentRecord;
import app.dao.DelphiEntity;
import app.dao.AltContentRecord;
import app.dao.DensoFaultRecord;
import app.dao.ErrorRecord;
import app.dao.IcvBDelphiRow;
import app.dao.LcvRow;
import app.dao.LcvTP15DelphiRow;
import app.dao.LcvAdvantekA46Entity;
import app.dao.BoschFaultRecord;
import app.dao.MasterDataDatabase;
import app.dao.MhcvBBoschRow;
import app.dao.MhcvBDenso;
import app.dao.AltErrorRecord;
import app.dao.LegacyEntityB;
import app.dao.MhcvRow;
import app.dao.MhcvTDelphiDinexRow;
import app.dao.TroubleShootGuideRecord;

import app.repository.ErrorCodeRepository;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import config.AppConfig;
import callback.ApiCallback;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.activity.LoginActivity;
import com.al.obdroad.activity.LoginEdiagnosActivity;
import com.al.obdroad.activity.SettingsActivity;
import com.al.obdroad.model.Bs6DataRequest;
import com.al.obdroad.model.Bs6TroubleShootGuideResponse;
import com.al.obdroad.model.CmdDataDetails;
import com.al.obdroad.model.ErrorFlowResponse;
import com.al.obdroad.model.HadPinResponse;
import com.al.obdroad.model.MasterDataDetails;
import com.al.obdroad.model.RestSingleResponseDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the ApiCallback for every call in the chain: each request method passes this same
 * instance, so replies from any step arrive at onSuccess or onFailure here, told apart only by
 * their service identifier.
 */
public class SyncResponseHandler implements ApiCallback {
    /**
     * Log tag shared by the debug lines in onSuccess, onFailure and saveTroubleShootGuides.
     */
    private final static String TAG = "J0.f";
    /**
     * Set only by attachActivity and used to show the session-expired dialog, to log out and to
     * start FileDownloader. While it is null, a session-expired reply shows no dialog and
     * onSuccess falls through to break without storing anything.
     */
    private BaseActivity activity;
    /**
     * attachActivity must run before a 121 reply is handled, because case 121 calls
     * fetchTroubleshootGuide on this field; the request methods further down create their own
     * ObdDiagnostics instead of reusing it.
     */
    private ObdDiagnostics requestHandler;

    /**
     * Most cases send the next request before parsing this reply, so the next call is already
     * issued even if parsing or saving then throws. Identifiers with no case here are ignored, and
     * no case keeps state between replies apart from the two fields.
     */
    @Override
    public void onSuccess(RestSingleResponseDto responseDto) {
        // Only case 123 fills this string; every other case converts the reply JSON inline.
        String json = "";
        // Each response stores its data set and requests the next one in the sync chain
        switch (responseDto.getServiceIdentifier()) {
            // Live-data step, broadcast as 3 percent (1 x 3.35 truncated). It sends no follow-up
            // request, so the rest of the chain hangs only on the case 121 reply.
            case 123:
                showSyncProgress(1);
                json = responseDto.getResponseJson().toString();
                Gson gson = new Gson();
                CmdDataDetails cmdDataDetails = gson.fromJson(json, CmdDataDetails.class);
                // A status of "SE" in any letter case marks an expired session; this check runs
                // before the response code, so an expired reply is never stored.
                if (cmdDataDetails.getStatus() != null
                        && cmdDataDetails.getStatus().equalsIgnoreCase("SE")) {
                    // Without an attached activity no dialog can be shown, so control skips the
                    // else-if and reaches break with nothing saved.
                    if (activity != null) {
                        activity.showOkDialog("Session Expired", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only when the user taps OK: it logs the user out and
                                // replaces the task with a login screen.
                                redirectToLogin(activity, activity);
                            }
                        });

                        // Leaves onSuccess at once; everything after this depends on the dialog
                        // callback.
                        return;
                    }
                } else if (cmdDataDetails.getResponseCode() == 1002) {
                    // Only response code 1002 stores data; any other code leaves the live data as
                    // it was. The list is copied into a new raw ArrayList before being handed to
                    // CommandDetailsStore.
                    ArrayList data = new ArrayList<>(cmdDataDetails.getLiveData());
                    new CommandDetailsStore(AldaApplication.getAppContext()).saveLiveData(data);
                }
                break;

            // Master-data step, broadcast as 6 percent (2 x 3.35 = 6.7, truncated). This reply is
            // a top-level JSON array, read with getResponseArray rather than from getResponseJson
            // like the later steps.
            case 121:
                try {
                    showSyncProgress(2);
                    JSONArray jsonArray = responseDto.getResponseArray();
                    gson = new Gson();
                    List<MasterDataDetails> masterDataDetailsList = Collections.synchronizedList(new ArrayList<MasterDataDetails>());

                    // Each element is turned back into a string and parsed by Gson into one
                    // MasterDataDetails, keeping the order of the array.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MasterDataDetails masterDataDetails = gson.fromJson(object.toString(), MasterDataDetails.class);
                        masterDataDetailsList.add(masterDataDetails);
                    }
                    MasterDataDatabase masterDataDatabase = new MasterDataDatabase(AldaApplication.getAppContext());
                    // The whole list is saved in one call after the loop, so an element that fails
                    // to parse throws before anything reaches MasterDataDatabase.
                    masterDataDatabase.saveMasterData(masterDataDetailsList);
                } catch (Exception e) {
                    // Parse and save errors are only printed; control still reaches the next
                    // request below.
                    e.printStackTrace();
                }

                // Sits outside the try, so the chain moves on even when the master data could not
                // be stored. This is the one step that uses requestHandler from attachActivity.
                requestHandler.fetchTroubleshootGuide(this);
                break;
            // Troubleshoot-guide step, broadcast as 10 percent (3 x 3.35 = 10.05). It sends
            // request 145 first, then replaces the vehicle table from this reply through
            // saveTroubleShootGuides.
            case 147:
                showSyncProgress(3);
                requestMhcvtBosch();

                gson = new Gson();
                Bs6TroubleShootGuideResponse supportGuideResponse = gson.fromJson(responseDto.getResponseJson().toString(), Bs6TroubleShootGuideResponse.class);
                saveTroubleShootGuides(supportGuideResponse);

                break;
            // Reply to requestMhcvtBosch, broadcast as 13 percent (4 x 3.35 = 13.4). Request 149
            // goes out before saveErrorFlowSetA refills the MHCVT Bosch table.
            case 145:
                showSyncProgress(4);
                requestMhcvtDenso();

                gson = new Gson();
                ErrorFlowResponse errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetA(errorFlowResponse);

                break;

            // Reply to requestMhcvtDenso, broadcast as 16 percent (5 x 3.35 = 16.75, truncated);
            // request 150 is sent, then saveErrorFlowSetT stores the rows.
            case 149:
                showSyncProgress(5);
                requestMhcvtSType();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                Log.d(TAG, "IDENTIFIER_POST_BS6_FULL_DATA: " + errorFlowResponse.getData()[0].getErrorCode());
                saveErrorFlowSetT(errorFlowResponse);
                break;


            // Reply to requestMhcvtSType, broadcast as 20 percent (6 x 3.35 = 20.1); request 151
            // goes out, then saveErrorFlowSetW stores the rows.
            case 150:
                showSyncProgress(6);
                requestMhcvbBosch();
                gson = new Gson();

                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetW(errorFlowResponse);
                break;

            // Reply to requestMhcvbBosch, broadcast as 23 percent (7 x 3.35 = 23.45); request 152
            // goes out, then saveErrorFlowSetK stores the rows.
            case 151:

                showSyncProgress(7);
                requestMhcvbDenso();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetK(errorFlowResponse);

                break;

            // Reply to requestMhcvbDenso, broadcast as 26 percent (8 x 3.35 = 26.8); request 153
            // goes out, then saveErrorFlowSetM stores the rows.
            case 152:

                showSyncProgress(8);
                requestMhcvbSType();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetM(errorFlowResponse);

                break;

            // Reply to requestMhcvbSType, broadcast as 30 percent (9 x 3.35 = 30.15); request 154
            // goes out, then saveErrorFlowSetP stores the rows.
            case 153:

                showSyncProgress(9);
                requestIcvtDelphi();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetP(errorFlowResponse);

                break;

            // Reply to requestIcvtDelphi, broadcast as 33 percent (10 x 3.35 = 33.5); request 155
            // goes out, then saveErrorFlowSetD stores the rows.
            case 154:

                showSyncProgress(10);
                requestIcvtLType();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetD(errorFlowResponse);

                break;

            // Reply to requestIcvtLType, broadcast as 36 percent (11 x 3.35 = 36.85); request 156
            // goes out, then saveErrorFlowSetE stores the rows.
            case 155:
                showSyncProgress(11);
                requestIcvbDelphi();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetE(errorFlowResponse);

                break;

            // Reply to requestIcvbDelphi, broadcast as 40 percent (12 x 3.35 = 40.2); request 157
            // goes out, then saveErrorFlowSetB stores the rows.
            case 156:

                showSyncProgress(12);
                requestIcvbLType();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetB(errorFlowResponse);

                break;

            // Reply to requestIcvbLType, broadcast as 43 percent (13 x 3.35 = 43.55); request 158
            // goes out, then saveErrorFlowSetC stores the rows.
            case 157:
                showSyncProgress(13);
                requestLcvtZd30();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetC(errorFlowResponse);

                break;

            // Reply to requestLcvtZd30, broadcast as 46 percent (14 x 3.35 = 46.9); request 159
            // goes out, then saveErrorFlowSetI stores the rows.
            case 158:
                showSyncProgress(14);
                requestLcvtP15Bosch();


                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetI(errorFlowResponse);

                break;

            // Reply to requestLcvtP15Bosch, broadcast as 50 percent (15 x 3.35 = 50.25); request
            // 160 goes out, then saveErrorFlowSetG stores the rows.
            case 159:
                showSyncProgress(15);
                requestLcvtP15Delphi();


                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetG(errorFlowResponse);
                break;


            // Reply to requestLcvtP15Delphi, broadcast as 53 percent (16 x 3.35 = 53.6). The next
            // request uses sendBsFourData, and the three replies that follow are read as
            // master-data lists, not as ErrorFlowResponse.
            case 160:
                showSyncProgress(16);
                requestLcvtP15BoschSecond();


                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetH(errorFlowResponse);
                break;

            // Reply to requestLcvtP15BoschSecond, broadcast as 56 percent (17 x 3.35 = 56.95).
            // Request 162 goes out before the "data" array of this reply is parsed into
            // MasterDataDetails for saveMasterDataSetA.
            case 161:
                showSyncProgress(17);
                requestLcvtP15DelphiSecond();
                try {
                    // getJSONArray throws JSONException when "data" is missing or not an array;
                    // the catch below then skips the save, but request 162 is already on its way.
                    JSONArray jsonArray = responseDto.getResponseJson().getJSONArray("data");
                    Gson gson2 = new Gson();
                    List<MasterDataDetails> masterDataDetailsList2 = Collections.synchronizedList(new ArrayList<MasterDataDetails>());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MasterDataDetails masterDataDetails = gson2.fromJson(object.toString(), MasterDataDetails.class);
                        masterDataDetailsList2.add(masterDataDetails);
                    }

                    Log.d(TAG, "masterDataDetailsList.size ==> " + masterDataDetailsList2.size());

                    // Numeric fields are parsed inside saveMasterDataSetA, so a bad number also
                    // lands in the catch below, after the table was cleared.
                    saveMasterDataSetA(masterDataDetailsList2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Reply to requestLcvtP15DelphiSecond, broadcast as 60 percent (18 x 3.35 = 60.3);
            // request 163 goes out, then the "data" array is stored by saveMasterDataSetB.
            case 162:

                showSyncProgress(18);
                requestLcvtZd30Second();
                try {
                    JSONArray jsonArray = responseDto.getResponseJson().getJSONArray("data");

                    Gson gson2 = new Gson();
                    List<MasterDataDetails> masterDataDetailsList2 = Collections.synchronizedList(new ArrayList<MasterDataDetails>());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MasterDataDetails masterDataDetails = gson2.fromJson(object.toString(), MasterDataDetails.class);
                        masterDataDetailsList2.add(masterDataDetails);
                    }

                    Log.d(TAG, "masterDataDetailsList.size ==> " + masterDataDetailsList2.size());

                    saveMasterDataSetB(masterDataDetailsList2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;



            // Reply to requestLcvtZd30Second, broadcast as 63 percent (19 x 3.35 = 63.65). The
            // next request goes back to sendBsSixData and jumps from 163 to identifier 166; this
            // reply is stored by saveMasterDataSetC.
            case 163:
                showSyncProgress(19);
                requestMhcvtAlbonairH62vA6();

                try {
                    JSONArray jsonArray = responseDto.getResponseJson().getJSONArray("data");

                    Gson gson2 = new Gson();
                    List<MasterDataDetails> masterDataDetailsList2 = Collections.synchronizedList(new ArrayList<MasterDataDetails>());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MasterDataDetails masterDataDetails = gson2.fromJson(object.toString(), MasterDataDetails.class);
                        masterDataDetailsList2.add(masterDataDetails);
                    }

                    Log.d(TAG, "masterDataDetailsList.size ==> " + masterDataDetailsList2.size());

                    saveMasterDataSetC(masterDataDetailsList2);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Reply to requestMhcvtAlbonairH62vA6, broadcast as 67 percent (20 x 3.35 = 67);
            // request 167 goes out, then saveErrorFlowSetQ stores the rows.
            case 166:
                showSyncProgress(20);
                requestMhcvbAlbonairH62vA6();
                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetQ(errorFlowResponse);

                break;

            // Reply to requestMhcvbAlbonairH62vA6, broadcast as 70 percent (21 x 3.35 = 70.35);
            // request 168 goes out, then saveErrorFlowSetJ stores the rows.
            case 167:

                showSyncProgress(21);
                requestMhcvtAlbonairH64v();

                gson = new Gson();
                errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                saveErrorFlowSetJ(errorFlowResponse);

                break;

            // Reply to requestMhcvtAlbonairH64v, broadcast as 73 percent (22 x 3.35 = 73.7). From
            // this step on, parsing and saving sit in a try, so a failure is printed instead of
            // leaving onSuccess.
            case 168:
                showSyncProgress(22);
                requestLcvtAdvantekA46();

                try {

                    gson = new Gson();
                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetR(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Reply to requestLcvtAdvantekA46, broadcast as 77 percent (23 x 3.35 = 77.05);
            // request 170 goes out, then saveErrorFlowSetF stores the rows.
            case 169:
                showSyncProgress(23);
                requestMhcvtDelphiDinex();
                try {

                    gson = new Gson();
                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetF(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Reply to requestMhcvtDelphiDinex, broadcast as 80 percent (24 x 3.35 = 80.4);
            // request 171 goes out, then saveErrorFlowSetS stores the rows.
            case 170:
                showSyncProgress(24);
                requestMhcvbDelphiDinex();

                try {

                    gson = new Gson();
                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetS(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Reply to requestMhcvbDelphiDinex, broadcast as 83 percent (25 x 3.35 = 83.75);
            // request 172 goes out, then saveErrorFlowSetL stores the rows.
            case 171:
                showSyncProgress(25);
                requestMhcvtDinexPoDcu();

                try {

                    gson = new Gson();
                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetL(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Reply to requestMhcvtDinexPoDcu, broadcast as 87 percent (26 x 3.35 = 87.1); request
            // 173 goes out, then saveErrorFlowSetV stores the rows.
            case 172:
                showSyncProgress(26);
                requestMhcvbDinexPoDcu();

                try {

                    gson = new Gson();
                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetV(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Reply to requestMhcvbDinexPoDcu, broadcast as 90 percent (27 x 3.35 = 90.45);
            // request 174 goes out, then saveErrorFlowSetO stores the rows.
            case 173:
                showSyncProgress(27);
                requestMhcvtDensoH64v();

                try {

                    gson = new Gson();
                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetO(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Reply to requestMhcvtDensoH64v, broadcast as 93 percent (28 x 3.35 = 93.8); request
            // 175 goes out, then saveErrorFlowSetU stores the rows.
            case 174:

                showSyncProgress(28);
                requestMhcvbDensoH64v();
                try {
                    gson = new Gson();

                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetU(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Last step: reply to requestMhcvbDensoH64v, broadcast as 97 percent (29 x 3.35 =
            // 97.15). No further request is sent, so the chain ends here.
            case 175:
                showSyncProgress(29);
                try {
                    gson = new Gson();
                    errorFlowResponse = gson.fromJson(responseDto.getResponseJson().toString(), ErrorFlowResponse.class);
                    saveErrorFlowSetN(errorFlowResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts after the save attempt whatever its outcome, and receives the attached
                // activity field.
                new FileDownloader().start(activity);

                // Posting to the main looper runs the final broadcast on the UI thread one second
                // later, whichever thread delivered this reply.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 30 x 3.35 = 100.5, cast to 100; this is the only step that reports a
                        // full bar.
                        showSyncProgress(30);

                    }
                }, 1000);
                break;

        }
    }

    /**
     * Replaces the LCVT Bosch BS4 table with the case 161 rows: clear first, one BoschBs4Entry per
     * row, then refresh and post the error codes. Option count and flow step arrive as strings; a
     * null or non-numeric value throws NumberFormatException, which case 161 catches, leaving the
     * table cleared and holding only the rows inserted before the bad one.
     */
    private void saveMasterDataSetA(List<MasterDataDetails> meta) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearLcvtBoschBs4();

        for (MasterDataDetails data : meta) {
            BoschBs4Entry entity = new BoschBs4Entry();
            // Integer.parseInt does not trim, so "2" becomes 2 while " 2" throws.
            entity.noOfOptions = Integer.parseInt(data.getOptions());
            entity.contentTextTamil = data.getScreenContentTextTN();

            entity.contentTextMalayalam = data.getScreenContentTextML();
            entity.fuelSystem = data.getFuelSystem();
            entity.flowNo = Integer.parseInt(data.getFlowStepNo());
            entity.errorCode = data.getErrorCode();

            entity.contentTextKannada = data.getScreenContentTextKN();
            entity.check = data.getChecking();
            entity.contentTextEnglish = data.getScreenContentText();
            entity.contentTextHindi = data.getScreenContentTextHI();

            entity.contentTextTelugu = data.getScreenContentTextTE();
            entity.resultYes = data.getResultYes();
            entity.resultNo = data.getResultNo();
            entity.screenContentImageHb = data.getScreenContentImage();

            errorCodeRepository.insertLcvtBoschBs4(entity);
        }

        // Both calls come after the loop, so they run once on the complete set instead of once per
        // row; an empty list still refreshes after the clear.
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Same steps and parse rules as saveMasterDataSetA, for the case 162 reply, writing
     * DelphiEntity rows into the LCVT Delphi BS4 table.
     */
    private void saveMasterDataSetB(List<MasterDataDetails> meta) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearLcvtDelphiBs4();

        for (MasterDataDetails data : meta) {
            DelphiEntity entity = new DelphiEntity();
            entity.noOfOptions = Integer.parseInt(data.getOptions());
            entity.contentTextTamil = data.getScreenContentTextTN();

            entity.contentTextMalayalam = data.getScreenContentTextML();
            entity.fuelSystem = data.getFuelSystem();
            entity.flowNo = Integer.parseInt(data.getFlowStepNo());
            entity.errorCode = data.getErrorCode();

            entity.contentTextKannada = data.getScreenContentTextKN();
            entity.check = data.getChecking();
            entity.contentTextEnglish = data.getScreenContentText();
            entity.contentTextHindi = data.getScreenContentTextHI();

            entity.contentTextTelugu = data.getScreenContentTextTE();
            entity.resultYes = data.getResultYes();
            entity.resultNo = data.getResultNo();
            entity.screenContentImageHb = data.getScreenContentImage();

            errorCodeRepository.insertLcvtDelphiBs4(entity);
        }

        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Same steps and parse rules as saveMasterDataSetA, for the case 163 reply, writing
     * BoschFaultRecord rows into the LCVT Bosch ZD30 BS4 table.
     */
    private void saveMasterDataSetC(List<MasterDataDetails> meta) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearLcvtBoschZd30Bs4();

        for (MasterDataDetails data : meta) {
            BoschFaultRecord entity = new BoschFaultRecord();
            entity.noOfOptions = Integer.parseInt(data.getOptions());
            entity.contentTextTamil = data.getScreenContentTextTN();

            entity.contentTextMalayalam = data.getScreenContentTextML();
            entity.fuelSystem = data.getFuelSystem();
            entity.flowNo = Integer.parseInt(data.getFlowStepNo());
            entity.errorCode = data.getErrorCode();

            entity.contentTextKannada = data.getScreenContentTextKN();
            entity.check = data.getChecking();
            entity.contentTextEnglish = data.getScreenContentText();
            entity.contentTextHindi = data.getScreenContentTextHI();

            entity.contentTextTelugu = data.getScreenContentTextTE();
            entity.resultYes = data.getResultYes();
            entity.resultNo = data.getResultNo();
            entity.screenContentImageHb = data.getScreenContentImage();

            errorCodeRepository.insertLcvtBoschZd30Bs4(entity);
        }


        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Parses the failure body the same way as a success body to look for a session-expired status.
     * Nothing here sends another request, so a failed step ends the sync chain at that point.
     */
    @Override
    public void onFailure(RestSingleResponseDto responseDto) {
        // A null body becomes "{}", which Gson maps to an object whose status stays null, so the
        // session check is skipped.
        String json = responseDto.getResponseJson() == null ? "{}" : responseDto.getResponseJson().toString();
        Gson gson = new Gson();
        HadPinResponse commandResponse = gson.fromJson(json, HadPinResponse.class);

        if (commandResponse.getStatus() != null
                && commandResponse.getStatus().equalsIgnoreCase("SE")) {
            // The sync percentage shared through SettingsActivity is reset before the activity
            // check, even when no dialog can be shown.
            SettingsActivity.syncPercent = 0;
            if (activity != null) {
                activity.showOkDialog("Session Expired", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        redirectToLogin(activity, activity);
                    }
                });
                return;
            }
        } else if (responseDto.getServiceIdentifier() == 148) {
            // Failures for identifier 148 are only logged; failures with any other identifier and
            // no SE status are dropped without output.
            Log.d(TAG, "Failure IDENTIFIER_POST_BS6_FULL_DATA : " + responseDto.getContent());
            Log.d(TAG, "Failure IDENTIFIER_POST_BS6_FULL_DATA  2: " + responseDto.getResponseJson());
        }
    }

    /**
     * Replaces the MHCVT Bosch table with the case 145 reply: clears it, then inserts one
     * BoschRecord per data row in array order. An empty data array leaves the table cleared and
     * empty.
     */
    private void saveErrorFlowSetA(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        // Clearing first makes each sync replace the table rather than append to it; if an insert
        // throws, the table keeps only the rows written before it.
        errorCodeRepository.clearMhcvtBosch();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            BoschRecord recordLegacy = new BoschRecord();
            // Unlike the master-data saves, option count and flow number are copied as delivered
            // without parsing, and a reaction value is carried over.
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            // Tamil text comes from getTamilText, while the other languages use the
            // getScreenContentText getters.
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtBosch(recordLegacy);
        }
    }

    /**
     * Replaces the ICVB Delphi table with the case 156 reply, one IcvBDelphiRecord per row, using
     * the same field copy as saveErrorFlowSetA.
     */
    private void saveErrorFlowSetB(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearIcvbDelphi();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            IcvBDelphiRecord recordLegacy = new IcvBDelphiRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertIcvbDelphi(recordLegacy);
        }
    }


    /**
     * Replaces the ICVB compact L table with the case 157 reply, one IcvBDelphiRow per row, then
     * refreshes and posts the error codes.
     */
    private void saveErrorFlowSetC(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearIcvbCompactL();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            IcvBDelphiRow recordLegacy = new IcvBDelphiRow();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertIcvbCompactL(recordLegacy);
        }

        // Refresh and post follow the loop, so they see this whole set at once.
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the ICVT Delphi table with the case 154 reply, one ChecklistEntity per row.
     */
    private void saveErrorFlowSetD(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearIcvtDelphi();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            ChecklistEntity recordLegacy = new ChecklistEntity();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertIcvtDelphi(recordLegacy);
        }
    }

    /**
     * Replaces the ICVT compact L table with the case 155 reply, one ErrorRecord per row;
     * saveErrorFlowSetW uses the same entity type for another table, so the insert method picks
     * the table.
     */
    private void saveErrorFlowSetE(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearIcvtCompactL();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            ErrorRecord recordLegacy = new ErrorRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertIcvtCompactL(recordLegacy);
        }
    }


    /**
     * Replaces the LCVT Advantek A46 table with the case 169 reply, one LcvAdvantekA46Entity per
     * row, then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetF(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearLcvtAdvantekA46();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            LcvAdvantekA46Entity recordLegacy = new LcvAdvantekA46Entity();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertLcvtAdvantekA46(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the LCVT Bosch table with the case 159 reply, one LcvRow per row, then refreshes
     * and posts the error codes.
     */
    private void saveErrorFlowSetG(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearLcvtBosch();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            LcvRow recordLegacy = new LcvRow();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertLcvtBosch(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the LCVT Delphi table with the case 160 reply, one LcvTP15DelphiRow per row, then
     * refreshes and posts the error codes.
     */
    private void saveErrorFlowSetH(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearLcvtDelphi();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            LcvTP15DelphiRow recordLegacy = new LcvTP15DelphiRow();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertLcvtDelphi(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the LCVT Bosch ZD30 table with the case 158 reply, one ContentRecord per row, then
     * refreshes and posts the error codes.
     */
    private void saveErrorFlowSetI(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearLcvtBoschZd30();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            ContentRecord recordLegacy = new ContentRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertLcvtBoschZd30(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }


    /**
     * Replaces the MHCVB Albonair 2V table with the case 167 reply, one AlbonairRecord per row,
     * then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetJ(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvbAlbonair2V();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            AlbonairRecord recordLegacy = new AlbonairRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvbAlbonair2V(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }


    /**
     * Replaces the MHCVB Bosch table with the case 151 reply, one MhcvBBoschRecord per row.
     */
    private void saveErrorFlowSetK(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvbBosch();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            MhcvBBoschRecord recordLegacy = new MhcvBBoschRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvbBosch(recordLegacy);
        }

    }

    /**
     * Replaces the MHCVB Delphi Dinex table with the case 171 reply, one MhcvBBoschRow per row,
     * then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetL(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvbDelphiDinex();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            MhcvBBoschRow recordLegacy = new MhcvBBoschRow();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvbDelphiDinex(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the MHCVB Denso table with the case 152 reply, one MhcvBDenso per row.
     */
    private void saveErrorFlowSetM(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvbDenso();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            MhcvBDenso recordLegacy = new MhcvBDenso();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvbDenso(recordLegacy);
        }

    }

    /**
     * Replaces the MHCVB Denso H6 table with the case 175 reply, then refreshes and posts the
     * error codes. saveErrorFlowSetV also builds AltErrorRecord, so only the insert method decides
     * the target table.
     */
    private void saveErrorFlowSetN(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvbDensoH6();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            AltErrorRecord recordLegacy = new AltErrorRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvbDensoH6(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the MHCVB Dinex PO DCU table with the case 173 reply, one LegacyEntityB per row,
     * then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetO(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvbDinexPoDcu();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            LegacyEntityB recordLegacy = new LegacyEntityB();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvbDinexPoDcu(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the MHCVB compact S table with the case 153 reply, one BsTypeEntry per row.
     */
    private void saveErrorFlowSetP(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvbCompactS();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            BsTypeEntry recordLegacy = new BsTypeEntry();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvbCompactS(recordLegacy);
        }
    }

    /**
     * Replaces the MHCVT Albonair 2V table with the case 166 reply, one MhcvRow per row, then
     * refreshes and posts the error codes.
     */
    private void saveErrorFlowSetQ(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvtAlbonair2V();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            MhcvRow recordLegacy = new MhcvRow();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtAlbonair2V(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the MHCVT Albonair 4V table with the case 168 reply, one AlbonairEntity per row,
     * then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetR(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvtAlbonair4V();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            AlbonairEntity recordLegacy = new AlbonairEntity();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtAlbonair4V(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    /**
     * Replaces the MHCVT Delphi Dinex table with the case 170 reply, one MhcvTDelphiDinexRow per
     * row, then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetS(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvtDelphiDinex();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            MhcvTDelphiDinexRow recordLegacy = new MhcvTDelphiDinexRow();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtDelphiDinex(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }

    // Prefixes a one to three character DTC code to eight characters; other lengths give null
    public static String padDtcCode(String dtcCode) {
        // A null code throws NullPointerException here; an empty code has length 0 and returns
        // null.
        int len = dtcCode.length();

        if (len == 3) {
            // Three characters: "0A4" becomes "032100A4", which getDtcCategory maps to group 13.
            dtcCode = "03210" + dtcCode;
        } else if (len == 2) {
            // Two characters: "5E" becomes "0321005E", group 15 in getDtcCategory.
            dtcCode = "032100" + dtcCode;
        } else if (len == 1) {
            // One character: "7" becomes "03210007", group 12 in getDtcCategory.
            dtcCode = "0321000" + dtcCode;
        } else {
            // Four or more characters, including a code that is already eight long, give null, and
            // getDtcCategory then returns -1 for it.
            dtcCode = null;
        }

        return dtcCode;
    }

    /**
     * Reads the static AppConfig.serverUrl, which setServerUrl writes and which every caller
     * shares.
     */
    public static String getServerUrl() {
        return AppConfig.serverUrl;
    }

    // Maps a padded DTC code to its group number, or -1 when the code is not listed
    public static synchronized int getDtcCategory(String dtcCode) {
        // Synchronized on the class, though it reads no shared state. A null code, such as
        // padDtcCode's result for a bad length, skips the switch and returns -1.
        if (dtcCode != null) {
            // The string switch matches exactly and with case, so "0321005e" in lower case is not
            // listed and gives -1.
            switch (dtcCode) {
                case "03210007":
                case "03210008":
                case "03210083":
                case "0321010D":
                case "03210109":
                case "03210078":
                case "03210063":
                case "03210067":
                case "03210074":
                case "03210191":
                    // Ten codes share group 12; every group from 12 to 22 is returned by at least
                    // one listed code.
                    return 12;
                case "03210077":
                case "03210079":
                case "032100A4":
                    return 13;
                case "03210026":
                    return 14;
                case "0321005E":
                    return 15;
                case "03210009":
                case "03210190":
                case "0321011C":
                    return 16;
                case "0321010F":
                case "0321010B":
                case "03210068":
                    return 17;
                case "03210065":
                case "03210069":
                case "03210112":
                    return 18;
                case "0321011D":
                    return 19;
                case "03210085":
                case "03210086":
                    return 20;
                case "0321007C":
                    return 21;
                case "03210094":
                    return 22;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Replaces the MHCVT Denso table with the case 149 reply, one DensoFaultRecord per row.
     */
    private void saveErrorFlowSetT(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvtDenso();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            DensoFaultRecord recordLegacy = new DensoFaultRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtDenso(recordLegacy);
        }
    }


    /**
     * Replaces the MHCVT Denso H6 table with the case 174 reply, one AltContentRecord per row,
     * then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetU(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvtDensoH6();


        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            AltContentRecord recordLegacy = new AltContentRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtDensoH6(recordLegacy);
        }

        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();

    }

    /**
     * Replaces the MHCVT Dinex PO DCU table with the case 172 reply, one AltErrorRecord per row,
     * then refreshes and posts the error codes.
     */
    private void saveErrorFlowSetV(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvtDinexPoDcu();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            AltErrorRecord recordLegacy = new AltErrorRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtDinexPoDcu(recordLegacy);
        }
        errorCodeRepository.refreshErrorCodeTable();
        errorCodeRepository.postAllErrorCodes();
    }


    /**
     * Replaces the MHCVT compact S table with the case 150 reply, one ErrorRecord per row.
     */
    private void saveErrorFlowSetW(ErrorFlowResponse dataBean) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());
        errorCodeRepository.clearMhcvtCompactS();

        for (ErrorFlowResponse.Data datum : dataBean.getData()) {
            ErrorRecord recordLegacy = new ErrorRecord();
            recordLegacy.noOfOptions = datum.getNoOfOptions();
            recordLegacy.contentTextTamil = datum.getTamilText();

            recordLegacy.reaction = datum.getReaction();
            recordLegacy.contentTextMalayalam = datum.getScreenContentTextMalayalam();
            recordLegacy.fuelSystem = datum.getFuelSystem();
            recordLegacy.flowNo = datum.getFlowNo();
            recordLegacy.errorCode = datum.getErrorCode();
            recordLegacy.contentTextKannada = datum.getScreenContentTextKannada();
            recordLegacy.check = datum.getChecking();
            recordLegacy.contentTextEnglish = datum.getScreenContentTextEnglish();
            recordLegacy.contentTextHindi = datum.getScreenContentTextHindi();
            recordLegacy.contentTextTelugu = datum.getScreenContentTextTelugu();
            recordLegacy.resultYes = datum.getResultYes();
            recordLegacy.resultNo = datum.getResultNo();
            recordLegacy.screenContentImageHb = datum.getScreenContentImageHB();

            errorCodeRepository.insertMhcvtCompactS(recordLegacy);
        }
    }

    /**
     * Entry point of the sync. Both fields are set before the two fetches so that replies can use
     * them; calling this again replaces the activity and requestHandler and starts the fetches
     * once more.
     */
    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
        requestHandler = new ObdDiagnostics();
        requestHandler.fetchLiveDataDetails(this);
        requestHandler.fetchMasterData(this);
    }

    /**
     * Stores the case 147 reply: clears the vehicle table, then inserts one
     * TroubleShootGuideRecord per entry, copying its engine and treatment flags, vehicle type and
     * id, and BS4 and BS6 flags.
     */
    private void saveTroubleShootGuides(Bs6TroubleShootGuideResponse supportGuideResponse) {
        ErrorCodeRepository errorCodeRepository = new ErrorCodeRepository(AldaApplication.getAppContext());

        errorCodeRepository.clearVehicles();

        for (Bs6TroubleShootGuideResponse.DataBean datum : supportGuideResponse.getData()) {
            // Logs each vehicle type as it is stored, one line per entry.
            Log.d(TAG, "saveTroubleShootGuideToDb " + datum.getVehicleType());

            TroubleShootGuideRecord guideRecord = new TroubleShootGuideRecord();
            guideRecord.treatmentLType = datum.isTreatmentLType();
            guideRecord.engineBosch = datum.isEngineBosch();
            guideRecord.engineBoschZd30 = datum.isEngineBoschZD30();
            guideRecord.engineAdvantekA46 = datum.isEngineAdvantekA46();
            guideRecord.engineDelphiDinex = datum.isEngineDelphiDinex();
            guideRecord.engineDinexPoDcu = datum.isEngineDinexPODCU();
            guideRecord.engineDensoH64V = datum.isEngineDensoH64V();
            guideRecord.engineDelphi = datum.isEngineDelphi();
            guideRecord.treatmentSType = datum.isTreatmentSType();
            guideRecord.engineDenso = datum.isEngineDenso();
            guideRecord.vehicleType = datum.getVehicleType();
            guideRecord.vehicleId = datum.getVehicleId();
            guideRecord.bs6 = datum.isBs6();
            guideRecord.bs4 = datum.isBs4();
            errorCodeRepository.insertVehicle(guideRecord);

        }
    }

    /**
     * Each request method sets a vehicle type and a model type, and passes the identifier its
     * reply will carry. That identifier selects the case in onSuccess that stores the reply
     * and continues the chain.
     */
    private void requestMhcvtBosch() {
        // Reply 145 fills the MHCVT Bosch table through saveErrorFlowSetA and triggers
        // requestMhcvtDenso.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine Bosch");

        // Each request builds a fresh ObdDiagnostics; only the callback instance and the
        // identifier tie the reply back to this chain.
        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 145);
    }

    private void requestMhcvtDenso() {
        // Reply 149 is stored by saveErrorFlowSetT and triggers requestMhcvtSType.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine Denso");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 149);
    }


    private void requestIcvbLType() {
        // Reply 157 is stored by saveErrorFlowSetC and triggers requestLcvtZd30.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("ICVB");
        dataRequest.setModelType("Engine L Type");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 157);
    }


    private void requestMhcvbSType() {
        // Reply 153 is stored by saveErrorFlowSetP and triggers requestIcvtDelphi.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVB");
        dataRequest.setModelType("Engine S Type");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 153);
    }

    private void requestMhcvbBosch() {
        // Reply 151 is stored by saveErrorFlowSetK and triggers requestMhcvbDenso.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVB");
        dataRequest.setModelType("Engine Bosch");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 151);
    }

    private void requestMhcvbDenso() {
        // Reply 152 is stored by saveErrorFlowSetM and triggers requestMhcvbSType.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVB");
        dataRequest.setModelType("Engine Denso");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 152);
    }

    private void requestMhcvbDelphiDinex() {
        // Reply 171 is stored by saveErrorFlowSetL and triggers requestMhcvtDinexPoDcu.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVB");
        dataRequest.setModelType("Engine Delphi Dinex");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 171);
    }

    private void requestMhcvbDinexPoDcu() {
        // Reply 173 is stored by saveErrorFlowSetO and triggers requestMhcvtDensoH64v.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVB");
        dataRequest.setModelType("Engine Dinex PO DCU");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 173);
    }

    private void requestMhcvbDensoH64v() {
        // Reply 175 is the last step: saveErrorFlowSetN stores it, FileDownloader starts and no
        // further request follows.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVB");
        dataRequest.setModelType("Engine Denso H6 4V");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 175);
    }

    private void requestMhcvbAlbonairH62vA6() {
        // Reply 167 is stored by saveErrorFlowSetJ and triggers requestMhcvtAlbonairH64v.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVB");
        dataRequest.setModelType("Engine Albonair H6 2V A6");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 167);
    }


    private void requestLcvtP15Bosch() {
        // Reply 159 is stored by saveErrorFlowSetG and triggers requestLcvtP15Delphi.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("LCVT");
        dataRequest.setModelType("Engine P15 Bosch");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 159);
    }

    private void requestLcvtP15Delphi() {
        // Reply 160 is stored by saveErrorFlowSetH and triggers requestLcvtP15BoschSecond.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("LCVT");
        dataRequest.setModelType("Engine P15 Delphi");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 160);
    }

    private void requestLcvtP15DelphiSecond() {
        // Sets the same vehicle and model as requestLcvtP15Delphi; only sendBsFourData and
        // identifier 162 differ. The reply's "data" array is stored by saveMasterDataSetB, then
        // requestLcvtZd30Second follows.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("LCVT");
        dataRequest.setModelType("Engine P15 Delphi");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsFourData(dataRequest, this, 162);
    }

    private void requestLcvtP15BoschSecond() {
        // Same vehicle and model as requestLcvtP15Bosch, sent with sendBsFourData as 161;
        // saveMasterDataSetA stores the reply, then requestLcvtP15DelphiSecond follows.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("LCVT");
        dataRequest.setModelType("Engine P15 Bosch");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsFourData(dataRequest, this, 161);
    }


    private void requestLcvtZd30() {
        // Reply 158 is stored by saveErrorFlowSetI and triggers requestLcvtP15Bosch.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("LCVT");
        dataRequest.setModelType("Engine ZD 30");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 158);

    }


    private void requestLcvtZd30Second() {
        // BS4 call with identifier 163: saveMasterDataSetC stores the reply, and the chain returns
        // to sendBsSixData with requestMhcvtAlbonairH62vA6.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("LCVT");
        dataRequest.setModelType("Engine ZD 30");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsFourData(dataRequest, this, 163);
    }


    private void requestIcvbDelphi() {
        // Reply 156 is stored by saveErrorFlowSetB and triggers requestIcvbLType.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("ICVB");
        dataRequest.setModelType("Engine Delphi");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 156);

    }


    private void requestIcvtLType() {
        // Reply 155 is stored by saveErrorFlowSetE and triggers requestIcvbDelphi.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("ICVT");
        dataRequest.setModelType("Engine L Type");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 155);
    }


    private void requestIcvtDelphi() {
        // Reply 154 is stored by saveErrorFlowSetD and triggers requestIcvtLType.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("ICVT");
        dataRequest.setModelType("Engine Delphi");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 154);
    }

    private void requestMhcvtSType() {
        // Reply 150 is stored by saveErrorFlowSetW and triggers requestMhcvbBosch.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine S Type");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 150);
    }

    private void requestMhcvtAlbonairH64v() {
        // Reply 168 is stored by saveErrorFlowSetR and triggers requestLcvtAdvantekA46.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine Albonair H6 4V");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 168);
    }

    private void requestMhcvtDelphiDinex() {
        // Reply 170 is stored by saveErrorFlowSetS and triggers requestMhcvbDelphiDinex.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine Delphi Dinex");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 170);
    }

    private void requestMhcvtDinexPoDcu() {
        // Reply 172 is stored by saveErrorFlowSetV and triggers requestMhcvbDinexPoDcu.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine Dinex PO DCU");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 172);
    }

    private void requestMhcvtDensoH64v() {
        // Reply 174 is stored by saveErrorFlowSetU and triggers requestMhcvbDensoH64v.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine Denso H6 4V");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 174);
    }

    private void requestLcvtAdvantekA46() {
        // Vehicle type LCVT with a P15 model name; reply 169 is stored by saveErrorFlowSetF and
        // triggers requestMhcvtDelphiDinex.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("LCVT");
        dataRequest.setModelType("Engine P15 Advantek A46");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 169);
    }

    private void requestMhcvtAlbonairH62vA6() {
        // Reply 166 is stored by saveErrorFlowSetQ and triggers requestMhcvbAlbonairH62vA6.
        Bs6DataRequest dataRequest = new Bs6DataRequest();
        dataRequest.setVehicleType("MHCVT");
        dataRequest.setModelType("Engine Albonair H6 2V A6");

        ObdDiagnostics diagnostics = new ObdDiagnostics();
        diagnostics.sendBsSixData(dataRequest, this, 166);
    }


    // Broadcasts the sync progress; every sync step is worth 3.35 percent
    private void showSyncProgress(int progressPercent) {
        // Steps run from 1 to 30 and the int cast truncates, so step 4 gives 13.4, sent as 13, and
        // step 30 gives 100. Only receivers registered in this process for "sync_status" get it,
        // under "extras_sync_percent".
        Intent intent = new Intent("sync_status");
        intent.putExtra("extras_sync_percent", (int) (progressPercent * 3.35));
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    public static void setServerUrl(String serverUrl) {
        // The shared URL is written before connectBluetooth is called, and getServerUrl returns
        // the new value from here on.
        AppConfig.serverUrl = serverUrl;
        ObdDiagnostics.connectBluetooth();
    }

    public static void redirectToLogin(BaseActivity activity, Context applicationContext) {
        // The user is logged out before the login screen starts, and the calling activity is
        // finished last.
        activity.logoutUser();
        Intent logoutIntent = new Intent(applicationContext,
                "E-Diagnostics".equals("E-Diagnostics Pro+") ? LoginActivity.class : LoginEdiagnosActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the login
        // screen cannot return to the screens that were open.
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(logoutIntent);
        activity.finish();
    }
}
