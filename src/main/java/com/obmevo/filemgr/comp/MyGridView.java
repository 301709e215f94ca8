/*
 * GridView that, after setExpanded(true), measures its height against a near-unbounded AT_MOST
 * limit, so it grows to hold all its rows instead of scrolling inside a parent that scrolls.
 */
package com.obmevo.filemgr.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that, once expanded, measures to the height of all its rows, for use inside a
 * scrolling view.
 */
public class MyGridView extends GridView {

    private boolean expanded;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // A MeasureSpec keeps the mode in its top two bits and the size in the other 30;
            // MAX_VALUE >> 2 is the largest size that fits.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
