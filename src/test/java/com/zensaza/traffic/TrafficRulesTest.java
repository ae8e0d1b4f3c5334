/*
 * Robolectric tests of two helpers: WeekTimeUtils, whose week always runs Monday to Sunday, and
 * FileSizeFormatter, which splits a byte count into a number and a unit.
 */
package com.zensaza.traffic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.FileSizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class TrafficRulesTest {

    @Test
    public void theWeekRunsFromMondayAlsoOnASunday() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // A Sunday, that week's Monday and a Thursday of the same week all give seven entries,
        // from that Monday to that Sunday.
        for (String date : new String[]{"2026-12-13", "2026-12-07", "2026-12-10"}) {
            List<Long> week = WeekTimeUtils.getWeekDayTimes(date, "yyyy-MM-dd");
            assertEquals(7, week.size());
            assertEquals("2026-12-07", day.format(week.get(0)));
            assertEquals("2026-12-13", day.format(week.get(6)));
        }
    }

    @Test
    public void sizesAreShownInTheirUnit() {
        // 1536 / 1024 gives "1.5" KB. 2L << 30 is 2^31 bytes, which gives "2" GB with no ".0". 512
        // stays in bytes.
        assertArrayEquals(new String[]{"512", "B"}, FileSizeFormatter.format(512, 1));
        assertArrayEquals(new String[]{"1.5", "KB"}, FileSizeFormatter.format(1536, 1));
        assertArrayEquals(new String[]{"2", "GB"}, FileSizeFormatter.format(2L << 30, 1));
    }
}
