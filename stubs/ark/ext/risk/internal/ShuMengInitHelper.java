package ark.ext.risk.internal;

import android.app.Application;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): holds the application for the ShuMeng (device id) SDK's init.
 */
public class ShuMengInitHelper {
    private final Application application;

    public ShuMengInitHelper(Application application) {
        this.application = application;
    }
}
