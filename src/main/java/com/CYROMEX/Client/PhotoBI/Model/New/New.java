/*
 * Holds one wallpaper record (its id, name and image string) as Gson reads them from the keys of
 * the same names. It implements Serializable with a fixed version id. Several item types, such as
 * the search, category and favourite ones, extend it and share these fields.
 */
package com.CYROMEX.Client.PhotoBI.Model.New;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class New implements Serializable {

    /**
     * A fixed value lets serialized records read back after edits that keep the fields compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
