/*
 * Ten string values under short JSON keys, read-only once Gson fills them. Numbers arrive as text,
 * so any comparison needs parsing by the caller, and a key absent from the reply leaves its field
 * null.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardResponseData {

    @SerializedName("mbt")
    @Expose
    private String mbt;
    @SerializedName("mabt")
    @Expose
    private String mabt;
    @SerializedName("wot")
    @Expose
    private String wot;
    @SerializedName("wct")
    @Expose
    private String wct;
    @SerializedName("mw")
    @Expose
    private String mw;
    @SerializedName("maw")
    @Expose
    private String maw;
    @SerializedName("md")
    @Expose
    private String md;
    @SerializedName("mad")
    @Expose
    private String mad;
    @SerializedName("mt")
    @Expose
    private String mt;
    @SerializedName("mat")
    @Expose
    private String mat;

    public String getMbt() {
        return mbt;
    }

    public String getMabt() {
        return mabt;
    }

    public String getWot() {
        return wot;
    }

    public String getWct() {
        return wct;
    }

    public String getMw() {
        return mw;
    }

    public String getMaw() {
        return maw;
    }

    public String getMd() {
        return md;
    }

    public String getMad() {
        return mad;
    }

    public String getMt() {
        return mt;
    }

    public String getMat() {
        return mat;
    }

}
