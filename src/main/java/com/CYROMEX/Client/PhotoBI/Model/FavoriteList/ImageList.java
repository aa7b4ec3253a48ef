package com.CYROMEX.Client.PhotoBI.Model.FavoriteList;

import com.CYROMEX.Client.PhotoBI.Model.New.New;

/** A wallpaper record; the fields are those of {@link New}. */
public class ImageList extends New {

    private static final long serialVersionUID = 1L;
}
