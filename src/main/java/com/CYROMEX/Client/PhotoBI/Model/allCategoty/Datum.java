/*
 * Holds one category as Gson reads it: the id, name and image from the same keys that New uses,
 * plus the category's wallpapers under "wallpaperList" as SubCategory1 items. It is Serializable,
 * so the nested list must be serializable as well. SubCategory1 is serializable through New, and
 * the ArrayList that Gson builds is too.
 */
package com.CYROMEX.Client.PhotoBI.Model.allCategoty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A category with all its wallpapers. */
public class Datum implements Serializable {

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
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("wallpaperList")
    @Expose
    private List<SubCategory1> wallpaperList;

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

    public List<SubCategory1> getWallpaperList() {
        return wallpaperList;
    }

    public void setWallpaperList(List<SubCategory1> wallpaperList) {
        this.wallpaperList = wallpaperList;
    }
}
