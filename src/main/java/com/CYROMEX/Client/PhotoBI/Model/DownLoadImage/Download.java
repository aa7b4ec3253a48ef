/*
 * Gson maps a download reply's "success", "message" and "image" keys into these fields, which are
 * read only through getters. Any key missing from the JSON leaves its value null.
 */
package com.CYROMEX.Client.PhotoBI.Model.DownLoadImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Download {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image")
    @Expose
    private String image;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }
}
