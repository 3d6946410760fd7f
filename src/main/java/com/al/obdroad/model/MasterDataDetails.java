/*
 * Holds one row of error-flow master data, all as strings. A row has a flow step number, an error
 * code and a fuel system, default screen text and five variants suffixed HI, TE, TN, ML and KN,
 * and three image names. It also has a live command, reaction and checking values, yes and no
 * results, options, a performance id, a component, delflag, a user type and an error description.
 * Gson fills the row by its SerializedName keys, and code can also build rows through setters;
 * every field has a getter. The five suffixed texts and the HD and NB images have no setter, so
 * only deserialization fills them and rows built by hand leave them null.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class MasterDataDetails {

    /**
     * The step number is kept as a string, so any numeric ordering needs parsing first; as text,
     * "10" sorts before "9".
     */
    @SerializedName("flowStepNo")
    private String flowStepNo;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("fuelSystem")
    private String fuelSystem;
    @SerializedName("screenContentText")
    private String screenContentText;
    @SerializedName("screenContentTextHI")
    private String screenContentTextHI;
    @SerializedName("screenContentTextTE")
    private String screenContentTextTE;
    @SerializedName("screenContentTextTN")
    private String screenContentTextTN;
    @SerializedName("screenContentTextML")
    private String screenContentTextML;
    @SerializedName("screenContentTextKN")
    private String screenContentTextKN;
    @SerializedName("screenContentImage")
    private String screenContentImage;
    @SerializedName("screenContentImageHD")
    private String screenContentImageHD;
    @SerializedName("screenContentImageNB")
    private String screenContentImageNB;
    @SerializedName("liveCmd")
    private String liveCmd;
    /**
     * This field is mapped from "reaction", whereas ErrorFlowResponse.Data fills its reaction from
     * "reactionCnt".
     */
    @SerializedName("reaction")
    private String reaction;
    @SerializedName("resultYes")
    private String resultYes;
    @SerializedName("resultNo")
    private String resultNo;
    @SerializedName("options")
    private String options;
    @SerializedName("performanceId")
    private String performanceId;
    @SerializedName("component")
    private String component;
    @SerializedName("checking")
    private String checking;
    /**
     * delflag is held as a string, not a boolean, so callers decide which values count as set.
     */
    @SerializedName("delflag")
    private String delflag;
    @SerializedName("userType")
    private String userType;
    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * The setters and getters do no trimming or null checks, unlike the image getter in
     * ErrorFlowResponse.Data, so a value stored with spaces is returned with them.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFlowStepNo(String flowStepNo) {
        this.flowStepNo = flowStepNo;
    }

    public void setFuelSystem(String fuelSystem) {
        this.fuelSystem = fuelSystem;
    }

    public void setLiveCmd(String liveCmd) {
        this.liveCmd = liveCmd;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public void setResultNo(String resultNo) {
        this.resultNo = resultNo;
    }

    public void setResultYes(String resultYes) {
        this.resultYes = resultYes;
    }

    public void setScreenContentImage(String screenContentImage) {
        this.screenContentImage = screenContentImage;
    }

    public void setScreenContentText(String screenContentText) {
        this.screenContentText = screenContentText;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * checking holds the JSON "checking" value, while ErrorFlowResponse.Data reads its counterpart
     * from "checkCnt".
     */
    public String getChecking() {
        return checking;
    }

    public String getComponent() {
        return component;
    }

    public String getDelflag() {
        return delflag;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getFlowStepNo() {
        return flowStepNo;
    }

    public String getFuelSystem() {
        return fuelSystem;
    }

    public String getLiveCmd() {
        return liveCmd;
    }

    public String getOptions() {
        return options;
    }

    public String getPerformanceId() {
        return performanceId;
    }

    public String getResultNo() {
        return resultNo;
    }

    public String getResultYes() {
        return resultYes;
    }

    public String getScreenContentImage() {
        return screenContentImage;
    }

    public String getScreenContentImageHD() {
        return screenContentImageHD;
    }

    public String getScreenContentImageNB() {
        return screenContentImageNB;
    }

    public String getScreenContentText() {
        return screenContentText;
    }

    public String getScreenContentTextHI() {
        return screenContentTextHI;
    }

    public String getScreenContentTextKN() {
        return screenContentTextKN;
    }

    public String getScreenContentTextML() {
        return screenContentTextML;
    }

    public String getScreenContentTextTE() {
        return screenContentTextTE;
    }

    public String getScreenContentTextTN() {
        return screenContentTextTN;
    }

    public String getUserType() {
        return userType;
    }

    public String getReaction() {
        return reaction;
    }

    public void setChecking(String checking) {
        this.checking = checking;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }
}
