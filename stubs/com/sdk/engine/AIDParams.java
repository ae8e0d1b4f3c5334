/* Stand-in for the AID risk-control SDK (com.sdk.engine, not served): called members only. */
package com.sdk.engine;

public class AIDParams {
    IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
