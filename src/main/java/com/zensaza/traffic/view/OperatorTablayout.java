package com.zensaza.traffic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.traffic.R;

/** The three operator tabs of the coverage map; tells its listener which one was chosen. */
public class OperatorTablayout extends LinearLayout {
    private static final int[] NAMES = {R.string.traffic_operator_1, R.string.traffic_operator_2,
            R.string.traffic_operator_3};
    private OnTabChangeListener listener;
    private int selected;

    public OperatorTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> select(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        paint();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        paint();
        if (listener != null) {
            listener.onTabChange(position);
        }
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == selected ? 0xffffffff : 0xff222222);
            tab.setBackgroundColor(i == selected ? 0xff2e7df6 : 0xfff3f6fb);
        }
    }

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }
}
