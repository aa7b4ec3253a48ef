package com.CYROMEX.Client.PhotoBI.Model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView that measures tall enough to show every row (for use inside a scrolling parent). */
public class ListViewUtil extends ListView {

    public ListViewUtil(Context context) {
        super(context);
    }

    public ListViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
