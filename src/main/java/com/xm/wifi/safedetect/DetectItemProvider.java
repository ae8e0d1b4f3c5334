/*
 * Builds the rows the detection list shows: one DetectItem per decoded label, in array order, each
 * created with a second argument of 0.
 */
package com.xm.wifi.safedetect;

import com.xm.wifi.safedetect.data.DetectItem;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DetectItemProvider {

    private static final String[] labels = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Returns a new ArrayList on each call with one item per label, six in all, so changes to one
     * list never reach later calls.
     */
    public List<DetectItem> createDetectItems() {
        List<DetectItem> result = new ArrayList<>();
        for (String label : labels) {
            result.add(new DetectItem(label, 0));
        }
        return result;
    }
}
