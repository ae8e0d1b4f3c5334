/*
 * Adds a distance to TestSpeedBean and builds a sample list of twenty random nearby results.
 * getRandomSpeeds creates three groups with different speed ranges, each stamped with a random
 * time within the last two hours, then sorts the whole list by distance.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class NearbySpeedBean extends TestSpeedBean {

    /**
     * 距离
     */
    private int distance;

    public NearbySpeedBean(int distance, Date time, String netType, double downloadSpeed, double uploadSpeed) {
        // The constructor takes no delay, so 460 is passed for every instance. The net type still
        // goes through the superclass check and may throw.
        super(460, time, netType, downloadSpeed, uploadSpeed);
        this.distance = distance;
    }

    private static Date getRandomDate() {
        Date date = new Date();
        // The cast yields whole minutes from 0 to 119, so a random value of 0.5 moves the time
        // back 60 minutes, or 3600000 ms. The largest shift, 7140000 ms, still fits in an int.
        long tentii = -(int) (Math.random() * 120) * 60 * 1000;
        date.setTime(date.getTime() + tentii);
        return date;
    }

    public static ArrayList<NearbySpeedBean> getRandomSpeeds() {
        ArrayList<NearbySpeedBean> speeds = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            // Distance is 100 to 1900 in steps of 100. This group of 13 gets downloads of 20 to 30
            // and uploads of 30/(6 to 8), about 3.75 to 5.
            speeds.add(new NearbySpeedBean((int) (Math.random() * 19 + 1) * 100, getRandomDate(), StringDecoder.decode("GX8="), Math.random() * 10 + 20, 30 / (Math.random() * 2 + 6)));
        }
        for (int i = 0; i < 4; i++) {
            // Four faster entries: downloads of 30 to 100 and uploads of 7.5 to 15.
            speeds.add(new NearbySpeedBean((int) (Math.random() * 19 + 1) * 100, getRandomDate(), StringDecoder.decode("GX8="), Math.random() * 70 + 30, 60 / (Math.random() * 4 + 4)));
        }
        for (int i = 0; i < 3; i++) {
            // Three slower entries: downloads of 5 to 20 and uploads of about 2.5 to 3.33.
            speeds.add(new NearbySpeedBean((int) (Math.random() * 19 + 1) * 100, getRandomDate(), StringDecoder.decode("GX8="), Math.random() * 15 + 5, 20 / (Math.random() * 2 + 6)));
        }
        // Sorts by ascending distance; the subtraction cannot overflow because distances stay
        // within 100 to 1900.
        Collections.sort(speeds, (o1, o2) -> o1.distance - o2.distance);
        return speeds;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


}
