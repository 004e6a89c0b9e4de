/*
 * Login request body of mobile, otp and subdomain. The values are set once through the
 * constructor, Gson serializes them under those keys, and nothing reads them back.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login_SendData {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;

    public Login_SendData(String mobile, String otp, String subdomain) {
        this.mobile = mobile;
        this.otp = otp;
        this.subdomain = subdomain;
    }

}
