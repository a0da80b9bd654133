package com.torbedor.iReader.cloud3.ui;

import android.content.Context;

import com.torbedor.iReader.cloud3.vo.CloudItem;

/** The albums page of the cloud shelf (audio albums and comics): the author. */
public class AlbumAdapter extends CloudBaseAdapter {

    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public String describe(CloudItem item) {
        return item.author == null ? "" : item.author;
    }
}
