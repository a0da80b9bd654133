package com.torbedor.iReader.Entrance;

import unnamed.FeeStateManager;

/**
 * Marks the fee page as left (or shown) for the rest of the reader.
 */
public class EntranceHelper {

    public static void setActive(boolean active) {
        FeeStateManager.getInstance().setActive(active);
    }
}
