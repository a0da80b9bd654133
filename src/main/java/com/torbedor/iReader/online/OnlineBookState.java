package com.torbedor.iReader.online;

/**
 * A change to the open online book made in the book store (e.g. it was bought again or removed)
 * that the reader must check when it comes back: pending until reset; invalid means the
 * reader must start the book again.
 */
public class OnlineBookState {

    public static final OnlineBookState INSTANCE = new OnlineBookState();
    public volatile boolean pending;
    public volatile boolean valid = true;

    public static OnlineBookState getInstance() {
        return INSTANCE;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isValid() {
        return valid;
    }

    public void set(boolean valid) {
        this.valid = valid;
        pending = true;
    }

    public void reset() {
        pending = false;
        valid = true;
    }
}
