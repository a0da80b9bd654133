package com.torbedor.iReader.cloud3.vo;

/**
 * A book on the cloud shelf: its format (0 a text book, 28 a comic), whether it was bought, and
 * how it came back to the device shelf (addType 1: added again from the cloud).
 */
public class CloudBook extends CloudItem {
    public int bookFormat;
    public boolean bought;
    public int addType;
    /** A book kept in step with the cloud (its progress and notes sync). */
    public boolean syncBook;

    public boolean isSyncBook() {
        return syncBook;
    }
}
