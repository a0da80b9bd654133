package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;

import unnamed.FocusCardSwitch;

/**
 * The image loading choices (always, Wi-Fi only, never, 2G/3G/4G and Wi-Fi): one row per choice with the current one checked, then a cancel row (position 4).
 */
public class ImageLoadSelectListView extends ListView {

    public ImageLoadSelectListView(Context context) {
        super(context);
        String[] rows = {
                context.getString(R.string.image_setting_always),
                context.getString(R.string.image_setting_wifi_only),
                context.getString(R.string.image_setting_never),
                context.getString(R.string.image_setting_2g_3g_4g_wifi),
                context.getString(R.string.cancel)};
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, rows));
        setChoiceMode(CHOICE_MODE_SINGLE);
        setItemChecked(FocusCardSwitch.imageLoadMode, true);
    }
}
