/*
 * One market entry of the dashboard reply, filled by Gson from keys matching each SerializedName.
 * Every value stays the string received, so times and results are not parsed here. chart nests the
 * market's past results as DashboardGameResult rows. There is no constructor or setter, and any
 * key absent from the JSON leaves its field null.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardGame {

    @SerializedName("game_name")
    @Expose
    private String game_name;
    @SerializedName("game_name_hindi")
    @Expose
    private String game_name_hindi;
    @SerializedName("time1")
    @Expose
    private String time1;
    @SerializedName("time2")
    @Expose
    private String time2;
    @SerializedName("open_time")
    @Expose
    private String open_time;
    @SerializedName("close_time")
    @Expose
    private String close_time;
    @SerializedName("max_time")
    @Expose
    private String max_time;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("result2")
    @Expose
    private String result2;
    @SerializedName("market_status")
    @Expose
    private String market_status;
    /**
     * Null, not empty, when the entry has no chart key, so callers must check before iterating.
     */
    @SerializedName("chart")
    @Expose
    private List<DashboardGameResult> chart;

    public String getGame_name() {
        return game_name;
    }

    public String getGame_name_hindi() {
        return game_name_hindi;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getMax_time() {
        return max_time;
    }

    public String getResult() {
        return result;
    }

    public String getResult2() {
        return result2;
    }

    public String getMarket_status() {
        return market_status;
    }

    public List<DashboardGameResult> getChart() {
        return chart;
    }

}
