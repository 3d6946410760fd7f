/*
 * Mutable model for one step of an error flow. It holds a check string, a reaction, result strings
 * for yes and no, display text in six languages and an image reference. It also holds the error
 * code, fuel system, flow number and option count that place the step. Every field is filled
 * through setters, and nothing is checked or derived.
 */
package com.al.obdroad.model;

public class Bs6ErrorFlow {

    /**
     * Check text for this step, read back through getCheck.
     */
    private String check;
    /**
     * Set through setReaction; this class has no getter that returns it.
     */
    private String reaction;
    /**
     * Separate strings for the yes and no outcomes; each stays null until its setter runs.
     */
    private String resultYes;
    private String resultNo;
    /**
     * One field per language, each with its own getter and setter, so adding a language takes a
     * new field and a new accessor pair.
     */
    private String contentTextEnglish;
    private String contentTextHindi;
    private String contentTextKannada;
    private String contentTextTamil;
    private String contentTextMalayalam;
    private String contentTextTelugu;
    /**
     * Image reference kept as a plain string; nothing here checks its format.
     */
    private String screenContentImageHB;
    private String errorCode;
    /**
     * Like reaction, fuelSystem is set here but has no getter in this class.
     */
    private String fuelSystem;
    /**
     * flowNo and options are ints, so they read 0 when never set, while the string fields read
     * null.
     */
    private int flowNo;
    private int options;

    public void setResultYes(String resultYes) {
        this.resultYes = resultYes;
    }

    public void setScreenContentImageHB(String screenContentImageHB) {
        this.screenContentImageHB = screenContentImageHB;
    }

    public String getCheck() {
        return check;
    }

    public String getContentTextEnglish() {
        return contentTextEnglish;
    }

    public String getContentTextHindi() {
        return contentTextHindi;
    }

    public String getContentTextKannada() {
        return contentTextKannada;
    }

    public String getContentTextMalayalam() {
        return contentTextMalayalam;
    }

    public String getContentTextTamil() {
        return contentTextTamil;
    }

    public String getContentTextTelugu() {
        return contentTextTelugu;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getFlowNo() {
        return flowNo;
    }

    public int getOptions() {
        return options;
    }

    public String getResultNo() {
        return resultNo;
    }

    public String getResultYes() {
        return resultYes;
    }

    public String getScreenContentImageHB() {
        return screenContentImageHB;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setContentTextEnglish(String contentTextEnglish) {
        this.contentTextEnglish = contentTextEnglish;
    }

    public void setContentTextHindi(String contentTextHindi) {
        this.contentTextHindi = contentTextHindi;
    }

    public void setContentTextKannada(String contentTextKannada) {
        this.contentTextKannada = contentTextKannada;
    }

    public void setContentTextMalayalam(String contentTextMalayalam) {
        this.contentTextMalayalam = contentTextMalayalam;
    }

    public void setContentTextTamil(String contentTextTamil) {
        this.contentTextTamil = contentTextTamil;
    }

    public void setContentTextTelugu(String contentTextTelugu) {
        this.contentTextTelugu = contentTextTelugu;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFlowNo(int flowNo) {
        this.flowNo = flowNo;
    }

    public void setFuelSystem(String fuelSystem) {
        this.fuelSystem = fuelSystem;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public void setResultNo(String resultNo) {
        this.resultNo = resultNo;
    }
}
