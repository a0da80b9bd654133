// Stand-in for the MSA device-id SDK (com.bun.miitmdid, not served by any registry): only what this app calls.
package com.bun.miitmdid.interfaces;

/** Told whether the device gives ids, and with them when it does. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
