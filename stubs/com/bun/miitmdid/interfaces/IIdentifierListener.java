package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (not served): the result of InitSdk.
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
