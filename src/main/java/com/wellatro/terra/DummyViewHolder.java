/*
 * Holder that inflates the dummy_view_holder layout and binds nothing, so any item passed in
 * leaves the view unchanged.
 */
package com.wellatro.terra;

import com.wellatro.news.R;
import android.view.ViewGroup;

public class DummyViewHolder extends BaseViewHolder<Object> {
    public DummyViewHolder(ViewGroup parent) {
        super(parent, R.layout.dummy_view_holder);
    }

    @Override
    public void onBindViewHolder(Object data) {
        // Do nothing
    }
}
