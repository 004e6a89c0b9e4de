/*
 * Four string values from a payment entry of the dashboard reply, read-only once Gson fills them.
 * A key missing from the JSON leaves its field null.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardPayment {

    @SerializedName("ahn")
    @Expose
    private String ahn;
    @SerializedName("upi")
    @Expose
    private String upi;
    @SerializedName("an")
    @Expose
    private String an;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    public String getAhn() {
        return ahn;
    }

    public String getUpi() {
        return upi;
    }

    public String getAn() {
        return an;
    }

    public String getIfsc() {
        return ifsc;
    }

}
