package com.CYROMEX.Client.PhotoBI.Model.DownloadImageList;

import com.CYROMEX.Client.PhotoBI.Model.New.New;

/** A wallpaper record; the fields are those of {@link New}. */
public class DownloadList extends New {

    private static final long serialVersionUID = 1L;
}
