/*
 * Serializable model for one command, holding a description, display and output units and a result
 * string. compareTo orders instances by description alone.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommandDetails implements Comparable<CommandDetails> , Serializable {

    @SerializedName("command")
    private String command;

    @SerializedName("desc")
    private String desc;

    @SerializedName("disUnit")
    private String disUnit;

    @SerializedName("outUnit")
    private String outUnit;

    /**
     * The constructor does not set this, so it starts null until setResult runs.
     */
    @SerializedName("result")
    private String result;

    public CommandDetails(String command, String desc, String disUnit, String outUnit) {
        this.command = command;
        this.desc = desc;
        this.disUnit = disUnit;
        this.outUnit = outUnit;
    }

    @Override
    public int compareTo(CommandDetails o) {
        // Uses case-sensitive String.compareTo, so "Coolant" sorts before "Engine", and uppercase
        // sorts before lowercase. Both descriptions must be non-null.
        return desc.compareTo(o.getDesc());
    }

    public String getDesc() {
        return desc;
    }

    public String getDisUnit() {
        return disUnit;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
