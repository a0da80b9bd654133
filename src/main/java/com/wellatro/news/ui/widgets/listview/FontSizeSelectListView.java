package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;

import unnamed.PrefsStore;

/**
 * The font size choices (small, medium, big, auto): one row per choice with the current one checked, then a cancel row (position 4).
 */
public class FontSizeSelectListView extends ListView {

    public FontSizeSelectListView(Context context) {
        super(context);
        String[] rows = {
                context.getString(R.string.fontsize_small),
                context.getString(R.string.fontsize_medium),
                context.getString(R.string.fontsize_big),
                context.getString(R.string.fontsize_auto_adjust),
                context.getString(R.string.cancel)};
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, rows));
        setChoiceMode(CHOICE_MODE_SINGLE);
        setItemChecked(PrefsStore.getInt("font_size", 1), true);
    }
}
