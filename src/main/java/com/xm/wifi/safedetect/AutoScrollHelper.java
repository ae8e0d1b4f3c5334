package com.xm.wifi.safedetect;

import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollHelper {

    private static AutoScrollHelper instance;
    private boolean positionSet = false;
    private static int targetPosition = -1;

    public static AutoScrollHelper getInstance() {
        if(instance == null) {
            instance = new AutoScrollHelper();
        }
        return instance;
    }

    // Only the first valid position is remembered.
    public AutoScrollHelper setTargetPosition(int position) {
        if(-1 == position) {
            return this;
        }
        if(!positionSet) {
            positionSet = true;
            targetPosition = position;
        }
        return this;
    }

    // Scrolls to the last item once the item right after the remembered position is reached.
    public void scrollIfNeeded(int index, RecyclerView recyclerView, int finalPosition) {
        if(-1 == targetPosition) {
            return;
        }
        if(targetPosition == finalPosition) {
            return;
        }
        if(index == targetPosition + 1) {
            recyclerView.smoothScrollToPosition(finalPosition - 1);
        }
    }
}
