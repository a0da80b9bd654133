package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list of books that buy their next chapters by themselves ({"BookId", "AutoOrder"} each):
 * the book's shelf name (or its id when it is not on the shelf).
 */
public class BackClickListener extends BaseAdapter {
    private final Context mContext;
    private final JSONArray mBooks;

    public BackClickListener(Context context, JSONArray books) {
        mContext = context;
        mBooks = books;
    }

    @Override
    public int getCount() {
        return mBooks == null ? 0 : mBooks.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return mBooks.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = Util.dipToPixel(mContext, 16);
        row.setPadding(pad, pad, pad, pad);
        JSONObject book = getItem(position);
        String bookId = book == null ? "" : book.optString("BookId");
        String name = bookId;
        try {
            BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
            if (item != null && item.mName != null) {
                name = item.mName;
            }
        } catch (NumberFormatException e) {
            // not a store book id: shown as it is
        }
        row.setText(name);
        return row;
    }
}
