// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): only what this app calls.
package com.vivo.push.model;

/** A pass-through message from vivo push. */
public class UnvarnishedMessage {
}
