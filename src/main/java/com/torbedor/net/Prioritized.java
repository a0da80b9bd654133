package com.torbedor.net;

/**
 * Exposes a priority value for ordering.
 */
public interface Prioritized {
    /**
     * Get the priority
     */
    int getPriority();
}
