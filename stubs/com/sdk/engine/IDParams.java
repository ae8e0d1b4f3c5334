/* Stand-in for the AID risk-control SDK (com.sdk.engine, not served): called members only. */
package com.sdk.engine;

/** The device ids the app hands to the engine. */
public abstract class IDParams {
    public String getOaid() {
        return null;
    }
}
