/*
 * Callback that tells the cartoon UI its data has changed.
 */
package com.torbedor.iReader.cartoon.ui;

public interface CartoonUiListener {

    void notifyChanged();
}
