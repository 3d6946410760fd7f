/*
 * Turns user selections into requests on an ErrorCodeRepository, and each method builds a new one
 * from the application context. selectErrorFlow does most of the work. It matches each given
 * record against the vehicle type held in ObdDiagnostics.lastResponse. It then uses the record's
 * vehicle id and substrings of ObdDiagnostics.lastError to choose one error set, and writes that
 * set's key to ObdDiagnostics.lastStatus before asking the repository for it. The class is
 * abstract and declares ErrorFlowListener, so subclasses must supply onErrorFlow.
 */
package app.errorcodes;

import app.dao.TroubleShootGuideRecord;

import app.repository.ErrorCodeRepository;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.activity.DiagnosticsActivity;

import java.util.List;

import config.AppConfig;
import app.sync.ObdDiagnostics;

public abstract class ErrorCodeFragment extends Fragment implements ErrorFlowListener {

    private static final String TAG = "F0.b";

    /**
     * The call returns nothing, so this method only starts the request on the repository.
     */
    public void getAllErrorCodes() {
        Log.d(TAG, "getAllErrorCodes");
        new ErrorCodeRepository(AldaApplication.getAppContext()).postAllErrorCodes();
    }

    /**
     * ecuType and isPassive are passed unchanged to whichever post method is chosen. Every record
     * in vehicleList is checked, so two records with the same vehicle type both post, and
     * lastStatus keeps the key from the last one. A null or unmatched lastResponse matches no
     * record, because equalsIgnoreCase with null is false, and an empty list does nothing.
     */
    public void selectErrorFlow(String ecuType, List<TroubleShootGuideRecord> vehicleList, boolean isPassive) {
        // Logs the two static values that the matching below reads: lastResponse is compared with
        // each record's vehicle type, and lastError is searched for ECU substrings.
        Log.d(TAG, "Selected Vehicle Type: " + ObdDiagnostics.lastResponse);
        Log.d(TAG, "Selected Model Type: " + ObdDiagnostics.lastError);
        // One repository serves every post made during this call.
        ErrorCodeRepository repository = new ErrorCodeRepository(AldaApplication.getAppContext());
        for (TroubleShootGuideRecord record : vehicleList) {
            if (record.vehicleType.equalsIgnoreCase(ObdDiagnostics.lastResponse)) {
                // Vehicle ids are compared ignoring case, so "mhcvt" also selects this branch.
                if (record.vehicleId.equalsIgnoreCase("MHCVT")) {
                    Log.d(TAG, "Selected Vehicle Id: MHCVT");
                    // lastError must be non-null once a record matches, because contains is called
                    // on it. The first matching substring wins, and each branch sets lastStatus
                    // before posting. If no substring matches, nothing is posted and lastStatus
                    // keeps its earlier value.
                    if (ObdDiagnostics.lastError.contains("Bosch")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_bosch";
                        repository.postMhcvtBoschErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Denso H6 4V")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_denso_h6_4v";
                        repository.postMhcvtDensoH6Errors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Denso")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_denso";
                        repository.postMhcvtDensoErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Compact S Type")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_s_type";
                        repository.postMhcvtCompactSErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Albonair H6 2V")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_albonair_h6_2v_a6";
                        repository.postMhcvtAlbonair2VErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Albonair H6 4V")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_albonair_h6_4v";
                        repository.postMhcvtAlbonair4VErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Delphi Dinex")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_delphi_dinex";
                        repository.postMhcvtDelphiDinexErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Dinex PO DCU")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvt_dinex_po_dcu";
                        repository.postMhcvtDinexPoDcuErrors(ecuType, isPassive);
                    }
                } else if (record.vehicleId.equalsIgnoreCase("MHCVB")) {
                    Log.d(TAG, "Selected Vehicle Id: MHCVB");
                    // Mirrors the MHCVT chain with mhcvb keys and repository calls, in the same
                    // order, so the longer substring still wins over its shorter prefix.
                    if (ObdDiagnostics.lastError.contains("Bosch")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvb_bosch";
                        repository.postMhcvbBoschErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Denso H6 4V")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvb_denso_h6_4v";
                        repository.postMhcvbDensoH6Errors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Denso")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvb_denso";
                        repository.postMhcvbDensoErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Compact S Type")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvb_s_type";
                        repository.postMhcvbCompactSErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Albonair H6 2V")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvb_albonair_h6_2v_a6";
                        repository.postMhcvbAlbonair2VErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Delphi Dinex")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvb_delphi_dinex";
                        repository.postMhcvbDelphiDinexErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Dinex PO DCU")) {
                        ObdDiagnostics.lastStatus = "bs6_mhcvb_dinex_po_dcu";
                        repository.postMhcvbDinexPoDcuErrors(ecuType, isPassive);
                    }
                } else if (record.vehicleId.equalsIgnoreCase("ICVT")) {
                    Log.d(TAG, "Selected Vehicle Id: ICVT");
                    // A description containing both substrings takes this first branch, because
                    // the checks run in order.
                    if (ObdDiagnostics.lastError.contains("Delphi")) {
                        ObdDiagnostics.lastStatus = "bs6_icv_t_delphi";
                        repository.postIcvtDelphiErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Compact L Type")) {
                        ObdDiagnostics.lastStatus = "bs6_icv_t_ltype";
                        repository.postIcvtCompactLErrors(ecuType, isPassive);
                    }
                } else if (record.vehicleId.equalsIgnoreCase("ICVB")) {
                    Log.d(TAG, "Selected Vehicle Id: ICVB");
                    // Runs the same two checks as ICVT but posts the ICVB sets under icv_b keys.
                    if (ObdDiagnostics.lastError.contains("Delphi")) {
                        ObdDiagnostics.lastStatus = "bs6_icv_b_delphi";
                        repository.postIcvbDelphiErrors(ecuType, isPassive);
                    } else if (ObdDiagnostics.lastError.contains("Compact L Type")) {
                        ObdDiagnostics.lastStatus = "bs6_icv_b_ltype";
                        repository.postIcvbCompactLErrors(ecuType, isPassive);
                    }
                } else if (record.vehicleId.equalsIgnoreCase("SS")) {
                    Log.d(TAG, "Selected Vehicle Id: SS");
                    if (ObdDiagnostics.lastError.contains("Delphi")) {

                    } else if (ObdDiagnostics.lastError.contains("Compact L Type")) {

                    }
                } else if (record.vehicleId.equalsIgnoreCase("LCVT")) {
                    // A false segmentBs6 selects the BS6 error sets, and a true one selects the
                    // BS4 sets. With restricted set, neither branch runs.
                    if (!DiagnosticsActivity.segmentBs6 && !AppConfig.restricted) {
                        Log.d(TAG, "Selected Vehicle Id: LCVT - BS6");
                        // The checks go from most specific to least: the A46 and ZD30 substrings
                        // are tried before the plain match, which a ZD30 description would also
                        // satisfy.
                        if (ObdDiagnostics.lastError.contains("Advantek A46")) {
                            ObdDiagnostics.lastStatus = "bs6_lcv_t_advantek_a46";
                            repository.postLcvtAdvantekA46Errors(ecuType, isPassive);
                        } else if (ObdDiagnostics.lastError.contains("Bosch ZD30")) {
                            ObdDiagnostics.lastStatus = "bs6_lcv_t_zd30_bosch";
                            repository.postLcvtBoschZd30Errors(ecuType, isPassive);
                        } else if (ObdDiagnostics.lastError.contains("Bosch")) {
                            ObdDiagnostics.lastStatus = "bs6_lcv_t_p15_bosch";
                            repository.postLcvtBoschErrors(ecuType, isPassive);
                        } else if (ObdDiagnostics.lastError.contains("Delphi")) {
                            ObdDiagnostics.lastStatus = "bs6_lcv_t_p15_delphi";
                            repository.postLcvtDelphiErrors(ecuType, isPassive);
                        }
                    } else if (DiagnosticsActivity.segmentBs6 && !AppConfig.restricted) {
                        Log.d(TAG, "Selected Vehicle Id: LCVT - BS4");
                        // The BS4 list has no A46 case. As above, it tests the ZD30 substring
                        // before the shorter one it contains.
                        if (ObdDiagnostics.lastError.contains("Bosch ZD30")) {
                            ObdDiagnostics.lastStatus = "bs4_lcv_t_zd30_bosch";
                            repository.postLcvtBoschZd30Bs4Errors(ecuType, isPassive);
                        } else if (ObdDiagnostics.lastError.contains("Bosch")) {
                            ObdDiagnostics.lastStatus = "bs4_lcv_t_p15_bosch";
                            repository.postLcvtBoschBs4Errors(ecuType, isPassive);
                        } else if (ObdDiagnostics.lastError.contains("Delphi")) {
                            ObdDiagnostics.lastStatus = "bs4_lcv_t_p15_delphi";
                            repository.postLcvtDelphiBs4Errors(ecuType, isPassive);
                        }
                    }

                }
            }
        }
    }

    /**
     * Requests the full vehicle list from a new repository.
     */
    public void loadVehicleList() {
        new ErrorCodeRepository(AldaApplication.getAppContext()).postAllVehicles();
    }

    /**
     * Asks the repository for the ECU types of the given vehicle type. The log line carries no
     * value.
     */
    public void getTroubleshootGuideByVehicleType(String vehicleType) {
        Log.d(TAG, "getTroubleshootGuideByVehicleType: ");
        new ErrorCodeRepository(AldaApplication.getAppContext()).postEcuTypes(vehicleType);
    }

    /**
     * Leaves the filtering of vehicleList by ecuType to the repository. This method neither
     * returns nor keeps the list.
     */
    public void loadErrorFlowList(String ecuType, List<TroubleShootGuideRecord> vehicleList) {
        new ErrorCodeRepository(AldaApplication.getAppContext()).filterVehiclesByEcu(ecuType, vehicleList);
    }
}
