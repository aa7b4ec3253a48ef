/*
 * Holds the profile-edit reply's "success" flag and "message" text as Gson maps them. Both stay
 * null when the JSON omits them.
 */
package com.CYROMEX.Client.PhotoBI.Model.Editprofile1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile1 {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
