/*
 * Holds a page of wallpaper records as Gson reads it: the status and message, the records under
 * "data" as New items, and the paging entries under "next".
 */
package com.CYROMEX.Client.PhotoBI.Model.New;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewImage {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<New> data;
    /**
     * A list of paging entries, and null when the key is absent. A caller must check it before
     * reading the first entry.
     */
    @SerializedName("next")
    @Expose
    private List<Next> next;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<New> getData() {
        return data;
    }

    public void setData(List<New> data) {
        this.data = data;
    }

    public List<Next> getNext() {
        return next;
    }

    public void setNext(List<Next> next) {
        this.next = next;
    }
}
