package com.torbedor.iReader.sign;

/**
 * Hears the sign state changing; flags tell what changed (bit 2: the reading time).
 */
public interface SignListener {
    void onSignUpdate(int flags);

    /** Opens the sign header. */
    void expandSign();

    void collapseSign();

    boolean isSignExpanded();
}
