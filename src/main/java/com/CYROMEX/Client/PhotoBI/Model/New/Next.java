/*
 * Holds one paging entry. "next_id" and "total" are read into primitive ints, so an absent key
 * reads as 0 rather than null, and that 0 cannot be told apart from a real zero.
 */
package com.CYROMEX.Client.PhotoBI.Model.New;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Next {

    @SerializedName("next_id")
    @Expose
    private int nextId;
    @SerializedName("total")
    @Expose
    private int total;

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
