/*
 * Gson fills one page of downloaded wallpapers from a reply: the status flag and message, the
 * records under "data" and the paging entries under "next". Callers can replace either list
 * through its setter after parsing.
 */
package com.CYROMEX.Client.PhotoBI.Model.DownloadImageList;

import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.New.Next;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadImageList {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<DownloadList> data;
    /**
     * This is a list even though it holds paging entries. A caller must check that it is neither
     * null nor empty before reading its first element.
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

    public List<DownloadList> getData() {
        return data;
    }

    public void setData(List<DownloadList> data) {
        this.data = data;
    }

    public List<Next> getNext() {
        return next;
    }

    public void setNext(List<Next> next) {
        this.next = next;
    }
}
