/*
 * Request body of eight Strings, set only through the constructor in the order token, mobile,
 * amount, member, mode, subdomain, type, remark. Because every parameter is a String, two swapped
 * arguments still compile and go out under the wrong keys. amount is text, so its format is
 * whatever the caller passes.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembershipSendData {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("member")
    @Expose
    private String member;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("remark")
    @Expose
    private String remark;

    public MembershipSendData(String token, String mobile, String amount, String member, String mode, String subdomain, String type, String remark) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.member = member;
        this.mode = mode;
        this.subdomain = subdomain;
        this.type = type;
        this.remark = remark;
    }

}
