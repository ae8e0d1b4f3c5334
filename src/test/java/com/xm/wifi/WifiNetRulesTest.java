package com.xm.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.response.IResponse;
import com.xm.wifi.net.NetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiNetRulesTest {

    /** A bean whose fields are all empty; its serialization id is the class's, not the data's. */
    static class Bean implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        String name;
    }

    /** An empty list, no data or an empty bean is answered as a failure; data with content passes. */
    @Test
    public void responsesWithoutDataFail() {
        List<String> failures = new ArrayList<>();
        IResponse<Object> response = new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String code, String msg) {
                failures.add(code);
            }
        };
        NetManager manager = NetManager.Companion.getInstance();
        assertFalse(manager.checkResponse(new ArrayList<>(), response, "host"));
        assertFalse(manager.checkResponse(null, response, "host"));
        assertFalse(manager.checkResponse(new Bean(), response, "host"));
        List<String> filled = new ArrayList<>();
        filled.add("a");
        assertTrue(manager.checkResponse(filled, response, "host"));
        assertEquals(3, failures.size());
    }
}
