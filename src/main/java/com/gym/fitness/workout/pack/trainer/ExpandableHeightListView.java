/*
 * When expanded, it measures with the largest AT_MOST height and writes the result into its layout
 * params, so the parent lays it out at full height.
 */
package com.gym.fitness.workout.pack.trainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that, once expanded, measures tall enough to show all its rows, for use inside a
 * scrolling layout.
 */
public class ExpandableHeightListView extends ListView {

    /**
     * Off by default, measuring as a plain ListView; setExpanded requests no layout, so a change
     * shows at the next measure.
     */
    private boolean expanded = false;

    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest height a measure spec can carry.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Under AT_MOST, ListView sums its rows' heights; storing that in the params keeps the
            // height on later layout passes.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
