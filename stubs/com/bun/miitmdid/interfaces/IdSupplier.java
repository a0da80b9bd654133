// Stand-in for the MSA device-id SDK (com.bun.miitmdid, not served by any registry): only what this app calls.
package com.bun.miitmdid.interfaces;

/** The device's advertising ids. */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
