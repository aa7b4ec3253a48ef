/*
 * Maps a favourite reply's status, its message and the item's state from the "is_favourite" key.
 * The Booleans are boxed, so a missing key gives null, and a caller must check for null before
 * unboxing.
 */
package com.CYROMEX.Client.PhotoBI.Model.Favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favorite {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("is_favourite")
    @Expose
    private Boolean isFavourite;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }
}
