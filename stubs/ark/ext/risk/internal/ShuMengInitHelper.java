package ark.ext.risk.internal;

import android.app.Application;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): made with the application for the ShuMeng (device id) SDK's init.
 */
public class ShuMengInitHelper {

    public ShuMengInitHelper(Application application) {
    }
}
