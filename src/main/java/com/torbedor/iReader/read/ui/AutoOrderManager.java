package com.torbedor.iReader.read.ui;

/**
 * The auto-buy choices of books as the comic reader reads them (the same store as AutoOrderCache).
 */
public class AutoOrderManager extends AutoOrderCache {

    public static final AutoOrderManager MANAGER = new AutoOrderManager();

    public static AutoOrderManager getInstance() {
        return MANAGER;
    }
}
