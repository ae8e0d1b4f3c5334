/* Stand-in for the AID risk-control SDK (com.sdk.engine, not served): called members only. */
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Where an AID came from: {@link RiskControlEngine#NEW} or {@link RiskControlEngine#CACHED}. */
@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
