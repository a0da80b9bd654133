package com.torbedor.net;

/**
 * A listener of the reader's network calls; services add their typed result callbacks to it.
 */
public interface NetListener {
}
