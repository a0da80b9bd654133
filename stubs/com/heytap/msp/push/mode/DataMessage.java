// Stand-in for the OPPO push SDK (com.heytap.msp.push, not served by any registry): only what this app calls.
package com.heytap.msp.push.mode;

/** A pass-through message from OPPO push. */
public class DataMessage {
}
