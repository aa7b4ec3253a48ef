/*
 * Extends the wallpaper record with its category's id, read from "cat_id". The id, name and image
 * come from New.
 */
package com.CYROMEX.Client.PhotoBI.Model.allCategoty;

import com.CYROMEX.Client.PhotoBI.Model.New.New;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A wallpaper of a category, carrying its category id. */
public class SubCategory1 extends New {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a missing key leaves this null.
     */
    @SerializedName("cat_id")
    @Expose
    private Integer catId;

    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }
}
