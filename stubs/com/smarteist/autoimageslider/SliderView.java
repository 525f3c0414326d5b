/*
 * Stand-in for the auto image slider library, which no registry reachable here serves: a view that
 * holds one page per adapter position, shows one at a time and, while auto-cycling, moves to the
 * next page every few seconds (to the previous one when the direction is 1).
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private int current, direction, seconds = 2;
    private boolean autoCycle;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!autoCycle || getChildCount() == 0) return;
            // Every direction except 1 moves forward, so the library's back-and-forth mode (2) is
            // not imitated.
            show((current + (direction == 1 ? -1 : 1) + getChildCount()) % getChildCount());
            postDelayed(this, seconds * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(0);
    }

    private void show(int page) {
        current = page;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == page ? VISIBLE : INVISIBLE);
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        this.seconds = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(next);
        postDelayed(next, seconds * 1000L);
    }
}
