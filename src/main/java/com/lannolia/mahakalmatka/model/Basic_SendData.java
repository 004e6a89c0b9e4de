/*
 * Outbound request body of five strings, set only through the constructor and serialized by Gson
 * under each SerializedName key. It has no getters, so nothing in Java code reads the values back.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Basic_SendData {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("version")
    @Expose
    private String version;

    public Basic_SendData(String mobile, String token, String subdomain, String type, String version) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.type = type;
        this.version = version;
    }

}
