package com.torbedor.net;

/**
 * key value listener
 */
public interface KeyValueListener {
    /**
     * Called when an element is added
     * @param  key key of the added element
     * @param value value of the added element
     */
    void onAdd(String key, String value);

    /**
     * Called when an element is updated
     * @param  key key of the updated element
     * @param value new value of the updated element
     */
    void onUpdate(String key, String value);
}
