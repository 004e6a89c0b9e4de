/*
 * One row of a market's result chart: a date and three string values. It is Serializable, and so
 * are its String fields, so rows can travel in an Intent extra or Bundle.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardGameResult implements Serializable {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("one")
    @Expose
    private String one;
    @SerializedName("two")
    @Expose
    private String two;
    @SerializedName("three")
    @Expose
    private String three;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }

}
