/*
 * Click listener that asks the sale view for its action listener and, when one is set, calls its
 * batch buy method.
 */
package com.torbedor.iReader.cartoon.view;

import android.view.View;

/**
 * The sale panel's "buy several chapters" button.
 */
public class BatchBuyClickListener implements View.OnClickListener {
    private final CartoonSaleView mView;

    public BatchBuyClickListener(CartoonSaleView view) {
        mView = view;
    }

    @Override
    public void onClick(View v) {
        CartoonSaleView.SaleActionListener l = CartoonSaleView.getSaleActionListener(mView);
        // With no listener set, the tap is dropped.
        if (l != null) {
            l.onBatchBuy();
        }
    }
}
