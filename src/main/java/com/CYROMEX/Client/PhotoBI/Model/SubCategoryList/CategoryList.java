/*
 * Holds one page of a category's wallpapers from Gson: the status and message, the items under
 * "data" and the paging entries under "next". Either list can be replaced after parsing.
 */
package com.CYROMEX.Client.PhotoBI.Model.SubCategoryList;

import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.New.Next;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryList {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the "data" key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<CatList> data;
    @SerializedName("next")
    @Expose
    private List<Next> next;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<CatList> getData() {
        return data;
    }

    public void setData(List<CatList> data) {
        this.data = data;
    }

    public List<Next> getNext() {
        return next;
    }

    public void setNext(List<Next> next) {
        this.next = next;
    }
}
