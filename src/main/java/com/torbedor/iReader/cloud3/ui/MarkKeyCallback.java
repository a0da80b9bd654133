package com.torbedor.iReader.cloud3.ui;

import java.util.ArrayList;
import unnamed.MarkKeyFactory;

/** The mark keys of a cloud book have been read: its row is shown again. */
public class MarkKeyCallback implements MarkKeyFactory.Callback {
    private final CloudFragment fragment;

    public MarkKeyCallback(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkKeys(String bookKey, ArrayList<String> keys) {
        if (fragment.bookAdapter != null) {
            fragment.bookAdapter.notifyDataSetChanged();
        }
    }
}
