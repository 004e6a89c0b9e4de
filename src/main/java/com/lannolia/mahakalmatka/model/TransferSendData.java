/*
 * Carries the five string values of a transfer request (token, mobile, fcm_token, amount and
 * subdomain), each written to JSON under its SerializedName key. Values are set once through the
 * constructor, and the class has no getters or setters.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferSendData {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("fcm_token")
    @Expose
    private String fcm_token;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;

    public TransferSendData(String token, String mobile, String fcm_token, String amount, String subdomain) {
        this.token = token;
        this.mobile = mobile;
        this.fcm_token = fcm_token;
        this.amount = amount;
        this.subdomain = subdomain;
    }

}
