package com.CYROMEX.Client.PhotoBI.Model.SubCategoryList;

import com.CYROMEX.Client.PhotoBI.Model.New.New;

/** A wallpaper record; the fields are those of {@link New}. */
public class CatList extends New {

    private static final long serialVersionUID = 1L;
}
