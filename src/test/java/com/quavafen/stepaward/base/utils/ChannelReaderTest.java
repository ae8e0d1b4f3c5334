package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelSource;

/** Channel lookup as the speed-test page asks it: in the app's test mode the channel setting wins. */
@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {

    @After
    public void tearDown() {
        System.clearProperty(ChannelSource.CHANNEL_SETTING);
    }

    @Test
    public void testModeTakesTheChannelSetting() {
        System.setProperty(ChannelSource.CHANNEL_SETTING, "test-channel");
        assertEquals("test-channel", ChannelReader.getChannel(RuntimeEnvironment.getApplication()));
    }
}
