/*
 * Subscribes the test to the default EventBus, starts EventReporter's channel report and expects a
 * NullPointerException from NetSeverUtils, while the ReportStateEvent posts made before that throw
 * are collected.
 */
package com.xm.ark.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.xm.ark.adcore.ad.controller.EventReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ReportStateEvent;

@RunWith(RobolectricTestRunner.class)
public class EventReportTest {
    /**
     * A copy-on-write list tolerates events that arrive on a thread other than the test's.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();

    /**
     * EventBus finds this method by the annotation and calls it for every ReportStateEvent posted
     * while the test is registered.
     */
    @Subscribe
    public void onState(ReportStateEvent event) {
        states.add(event.state);
    }

    /**
     * The activity-channel report announces its start (state 1), then builds the sensors host URL, which
     * asks the module service for the net mode: ModuleService finds no service under its hidden names,
     * so the report stops there (README, hidden strings).
     */
    @Test
    public void channelReportStartsThenStopsAtTheHiddenModuleService() {
        EventBus.getDefault().register(this);
        try {
            EventReporter.getInstance(RuntimeEnvironment.getApplication()).report("channel-7");
            fail("the sensors host needs the module service");
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("NetSeverUtils"));
        } finally {
            // EventBus.getDefault is process-wide, so unregistering in finally keeps this instance
            // off the bus even when the expected throw never comes.
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event, with state 1, means nothing else was posted before the throw.
        assertEquals(1, states.size());
        assertEquals(1, (int) states.get(0));
    }
}
