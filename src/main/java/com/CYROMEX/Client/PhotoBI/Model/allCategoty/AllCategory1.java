/*
 * Gson reads the category listing into this object: a status flag, a message, and under "data" one
 * Datum per category, each with its own wallpapers. Unlike the paged lists, it has no "next"
 * entries.
 */
package com.CYROMEX.Client.PhotoBI.Model.allCategoty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCategory1 {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
