package com.torbedor.iReader.cloud3.ui;

import android.content.Context;

import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.cloud3.vo.CloudItem;

/** The books page of the cloud shelf: a book's author, and whether it is bought and on the shelf. */
public class ChannelTabScrollListener extends CloudBaseAdapter {

    public ChannelTabScrollListener(Context context) {
        super(context);
    }

    @Override
    public String describe(CloudItem item) {
        CloudBook book = (CloudBook) item;
        return (book.author == null ? "" : book.author) + (book.bought ? "  Bought" : "") + (book.mIsInBookShelf ? "  On the shelf" : "");
    }
}
