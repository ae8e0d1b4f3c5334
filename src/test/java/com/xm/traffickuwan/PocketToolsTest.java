/*
 * Checks the pocket tools list in two ways. One test goes through the routed fragment and reads
 * the titles of the rows the RecyclerView has laid out. The other works directly on
 * FunctionAdapter, binding and clicking each position to collect the FunctionType its listener
 * reports. Both expect the same five tools in the same order.
 */
package com.xm.traffickuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.traffickuwan.adapter.FunctionAdapter;
import com.xm.traffickuwan.ui.PocketHwFunctionFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PocketToolsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity. It hosts the
     * shown fragment and serves as the context for the adapter's parent view.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void toolsRouteListsTheFiveTools() {
        Fragment tools = PocketTestHost.show(host, "/trafficPocket/TrafficFunctionHwFragment");
        assertTrue(tools instanceof PocketHwFunctionFrg);
        RecyclerView list = tools.requireView().findViewById(R.id.rlv_function);
        List<String> titles = new ArrayList<>();
        // getChildCount counts only rows that have been laid out, so this relies on all five
        // fitting on the test screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_function_name)).getText().toString());
        }
        assertEquals(Arrays.asList("小决定", "深呼吸", "BMI计算器", "早晚打卡", "生活百科"), titles);
    }

    @Test
    public void eachRowReportsItsToolType() {
        FunctionAdapter adapter = new FunctionAdapter();
        List<FunctionAdapter.FunctionType> clicked = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        adapter.setOnItemClickListener(type -> {
            clicked.add(type);
            return kotlin.Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(host);
        // Each position gets a new holder of view type 0 and is bound before its click, so the
        // clicks report the types in position order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FunctionAdapter.FunctionViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            holder.itemView.performClick();
        }
        assertEquals(Arrays.asList(FunctionAdapter.FunctionType.DECISION, FunctionAdapter.FunctionType.BREATHE,
                FunctionAdapter.FunctionType.BMI, FunctionAdapter.FunctionType.SIGN,
                FunctionAdapter.FunctionType.HOME_LIFE), clicked);
    }
}
