/*
 * One slider entry holding a single file string. Unlike the other dashboard models it has a public
 * constructor, so it can be built in code as well as by Gson.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardSlider {

    @SerializedName("file")
    @Expose
    private String file;

    public DashboardSlider(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

}
