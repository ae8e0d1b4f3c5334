package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (not served): the ids a device gives.
 */
public interface IdSupplier {

    String getOAID();
}
