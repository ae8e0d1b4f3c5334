/*
 * Receives the outcome of a link request: a success flag and the link.
 */
package com.xm.ark.support.functions.promote;

public interface IPromoteCallback {
    void getLinkResult(boolean success, String link);
}
