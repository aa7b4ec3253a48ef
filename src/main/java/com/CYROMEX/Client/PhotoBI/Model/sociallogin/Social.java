/*
 * Gson maps the server's user object into these read-only fields; the token comes from the
 * "_token" key, not "token". Any field can be null when its key is missing, so callers such as the
 * test login, which call getId().toString(), need the id to be present.
 */
package com.CYROMEX.Client.PhotoBI.Model.sociallogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A signed-in user as the server returns it. */
public class Social {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("_token")
    @Expose
    private String token;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public String get_token() {
        return token;
    }
}
