/*
 * Wraps a sign-in reply: the status, the message, and the user under "data", sent as a list.
 * Callers take the first element, so they must check for an absent or empty list before calling
 * get(0).
 */
package com.CYROMEX.Client.PhotoBI.Model.sociallogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialLogin {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Social> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Social> getData() {
        return data;
    }
}
