package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonData.CartoonItem;

/**
 * What the cartoon pages tell the reader: a page item that was loaded, and a sale view that was
 * hidden.
 */
public interface CartoonCallback {
    void onCartoonItemLoaded(CartoonItem item);

    void onSaleViewHidden();
}
