package com.CYROMEX.Client.PhotoBI.Model.SearchWallper;

import com.CYROMEX.Client.PhotoBI.Model.New.New;

/** A wallpaper record; the fields are those of {@link New}. */
public class Wallparer extends New {

    private static final long serialVersionUID = 1L;
}
