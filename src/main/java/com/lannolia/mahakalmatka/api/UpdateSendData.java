/*
 * Gson request body for the profile-update POST (api.UPDATE). Each field is written under its
 * @SerializedName key, and @Expose keeps it included even with a Gson instance that drops
 * unannotated fields. Values are set once in the constructor and read only through getters.
 */
package com.lannolia.mahakalmatka.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSendData {

@SerializedName("mobile")
@Expose
private String mobile;
@SerializedName("token")
@Expose
private String token;

    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("gpay")
    @Expose
    private String gpay;
    @SerializedName("phonepay")
    @Expose
    private String phonepay;
    @SerializedName("paytm")
    @Expose
    private String paytm;
    @SerializedName("bankname")
    @Expose
    private String bankname;
    @SerializedName("accountno")
    @Expose
    private String accountno;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Serialized exactly as passed to the constructor: no hashing or encoding is applied here.
     */
    @SerializedName("pass")
    @Expose
    private String pass;

    /**
     * The order of the twelve String arguments must match the parameter list, since nothing checks
     * it. By default Gson omits null fields, so passing null drops that key from the JSON, while
     * "" sends it with an empty value.
     */
    public UpdateSendData(String mobile, String token, String subdomain, String gpay, String phonepay, String paytm,
                          String bankname, String accountno, String ifsc, String name, String email, String pass) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.gpay = gpay;
        this.phonepay = phonepay;
        this.paytm = paytm;
        this.bankname = bankname;
        this.accountno = accountno;
        this.ifsc = ifsc;
        this.name = name;
        this.email = email;
        this.pass = pass;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPass() {
        return pass;
    }

}
