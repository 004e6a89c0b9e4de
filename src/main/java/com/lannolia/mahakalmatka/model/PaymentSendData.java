/*
 * Carries the eight string values of a payment request, each written to JSON under the key named
 * in its SerializedName annotation. The class has no getters or setters, so every value is fixed
 * when the object is built.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSendData {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("types")
    @Expose
    private String types;

    /**
     * All eight parameters are strings, so two arguments passed in swapped order still compile but
     * send the wrong fields.
     */
    public PaymentSendData(String token, String mobile, String type, String amount, String mode, String subdomain, String remark, String types) {
        this.token = token;
        this.mobile = mobile;
        this.type = type;
        this.amount = amount;
        this.mode = mode;
        this.subdomain = subdomain;
        this.remark = remark;
        this.types = types;
    }

}
