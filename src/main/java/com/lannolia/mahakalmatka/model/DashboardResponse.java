/*
 * The whole dashboard reply: settings, links and texts as strings, plus five lists of nested
 * models. Gson matches keys by the SerializedName value, not the Java name, so a field can be
 * renamed freely but the annotation must keep the server's spelling. RetrofitClient uses
 * GsonConverterFactory.create(), which builds a plain Gson that ignores @Expose, so every field
 * here is mapped. The getters return the parsed values and lists directly; nothing is copied or
 * defaulted.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {

    /**
     * A primitive boolean, so a reply without a status key reads as false, the same as a refusal.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * Kept as a String even for a balance. Gson's string adapter also accepts a JSON number, so
     * 150.5 arrives as the text "150.5", and callers that do arithmetic must parse it.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("phonepay")
    @Expose
    private String phonepay;
    @SerializedName("paytm")
    @Expose
    private String paytm;
    @SerializedName("usercall")
    @Expose
    private String usercall;
    @SerializedName("youtube_link")
    @Expose
    private String youtube_link;
    @SerializedName("facebook_link")
    @Expose
    private String facebook_link;
    @SerializedName("instagram_link")
    @Expose
    private String instagram_link;
    @SerializedName("telegram_link")
    @Expose
    private String telegram_link;
    @SerializedName("addfundtxt")
    @Expose
    private String addfundtxt;
    @SerializedName("btn_txt")
    @Expose
    private String btn_txt;
    @SerializedName("btn_txt_link")
    @Expose
    private String btn_txt_link;
    @SerializedName("howtoplay")
    @Expose
    private String howtoplay;
    @SerializedName("howtoplaypage")
    @Expose
    private String howtoplaypage;
    @SerializedName("deposit_link")
    @Expose
    private String deposit_link;
    /**
     * The annotation's spelling is the key that gets matched. Any change to it that the server
     * does not mirror leaves this field null.
     */
    @SerializedName("withdrwal_link")
    @Expose
    private String withdrwal_link;
    @SerializedName("urll")
    @Expose
    private String urll;
    /**
     * Each of digit1 to digit5 has a counterpart with its suffix doubled, digit11 to digit55. The
     * same pairing runs through panna, sangam and star below.
     */
    @SerializedName("digit1")
    @Expose
    private String digit1;
    @SerializedName("digit2")
    @Expose
    private String digit2;
    @SerializedName("digit3")
    @Expose
    private String digit3;
    @SerializedName("digit4")
    @Expose
    private String digit4;
    @SerializedName("digit5")
    @Expose
    private String digit5;
    @SerializedName("digit11")
    @Expose
    private String digit11;
    @SerializedName("digit22")
    @Expose
    private String digit22;
    @SerializedName("digit33")
    @Expose
    private String digit33;
    @SerializedName("digit44")
    @Expose
    private String digit44;
    @SerializedName("digit55")
    @Expose
    private String digit55;
    @SerializedName("panna1")
    @Expose
    private String panna1;
    @SerializedName("panna2")
    @Expose
    private String panna2;
    @SerializedName("panna3")
    @Expose
    private String panna3;
    @SerializedName("panna11")
    @Expose
    private String panna11;
    @SerializedName("panna22")
    @Expose
    private String panna22;
    @SerializedName("panna33")
    @Expose
    private String panna33;
    @SerializedName("sangam1")
    @Expose
    private String sangam1;
    @SerializedName("sangam2")
    @Expose
    private String sangam2;
    @SerializedName("sangam11")
    @Expose
    private String sangam11;
    @SerializedName("sangam22")
    @Expose
    private String sangam22;
    /**
     * star has four of each kind, against three for panna and two for sangam.
     */
    @SerializedName("star1")
    @Expose
    private String star1;
    @SerializedName("star2")
    @Expose
    private String star2;
    @SerializedName("star3")
    @Expose
    private String star3;
    @SerializedName("star4")
    @Expose
    private String star4;
    @SerializedName("star11")
    @Expose
    private String star11;
    @SerializedName("star22")
    @Expose
    private String star22;
    @SerializedName("star33")
    @Expose
    private String star33;
    @SerializedName("star44")
    @Expose
    private String star44;
    @SerializedName("htp")
    @Expose
    private String htp;
    @SerializedName("call")
    @Expose
    private String call;
    @SerializedName("call2")
    @Expose
    private String call2;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("whatsapp")
    @Expose
    private String whatsapp;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Each list field is null, not empty, when its key is missing, and otherwise keeps the JSON
     * order, so iterate only after a null check.
     */
    @SerializedName("data")
    @Expose
    private List<DashboardResponseData> data;
    @SerializedName("payment")
    @Expose
    private List<DashboardPayment> payment;
    /**
     * Each element carries its own chart list, so the past results of every listed market arrive
     * with this one reply.
     */
    @SerializedName("game")
    @Expose
    private List<DashboardGame> game;
    @SerializedName("slider")
    @Expose
    private List<DashboardSlider> slider;
    /**
     * Gson builds an ArrayList for a List field, and PaymentResponseData is Serializable. Together
     * these let this list go into an intent extra and come back through getSerializableExtra, as
     * TransferPoint reads it.
     */
    @SerializedName("notifications")
    @Expose
    private List<PaymentResponseData> notifications;
    /**
     * A boxed Boolean, unlike status, so a missing key leaves null. Unboxing getVersion_status()
     * directly in a condition then throws NullPointerException; Boolean.TRUE.equals avoids that.
     */
    @SerializedName("version_status")
    @Expose
    private Boolean version_status;

    public boolean isStatus() {
        return status;
    }

    public String getWallet() {
        return wallet;
    }

    public String getAccount() {
        return account;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getUsercall() {
        return usercall;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public String getFacebook_link() {
        return facebook_link;
    }

    public String getInstagram_link() {
        return instagram_link;
    }

    public String getTelegram_link() {
        return telegram_link;
    }

    public String getAddfundtxt() {
        return addfundtxt;
    }

    public String getBtn_txt() {
        return btn_txt;
    }

    public String getBtn_txt_link() {
        return btn_txt_link;
    }

    public String getHowtoplay() {
        return howtoplay;
    }

    public String getHowtoplaypage() {
        return howtoplaypage;
    }

    public String getDeposit_link() {
        return deposit_link;
    }

    public String getWithdrwal_link() {
        return withdrwal_link;
    }

    public String getUrll() {
        return urll;
    }

    public String getDigit1() {
        return digit1;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getDigit33() {
        return digit33;
    }

    public String getDigit44() {
        return digit44;
    }

    public String getDigit55() {
        return digit55;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar44() {
        return star44;
    }

    public String getHtp() {
        return htp;
    }

    public String getCall() {
        return call;
    }

    public String getCall2() {
        return call2;
    }

    public String getEmail() {
        return email;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getName() {
        return name;
    }

    public List<DashboardResponseData> getData() {
        return data;
    }

    public List<DashboardPayment> getPayment() {
        return payment;
    }

    public List<DashboardGame> getGame() {
        return game;
    }

    public List<DashboardSlider> getSlider() {
        return slider;
    }

    public List<PaymentResponseData> getNotifications() {
        return notifications;
    }

    public Boolean getVersion_status() {
        return version_status;
    }

}
