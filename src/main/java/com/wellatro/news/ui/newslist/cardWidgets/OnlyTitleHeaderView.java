/*
 * Shows a single title line as the header for video, gallery and channel list items. setItemData
 * stores the item, looks up the title view only once, guarded by a flag, and then bindTitle sets
 * the text and size.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.NewsItem;

public class OnlyTitleHeaderView extends YdRelativeLayout {

    /**
     * Becomes true after the first setItemData, so later calls reuse the titleView that was
     * already looked up.
     */
    private boolean bound = false;
    private TextView titleView;
    private NewsItem itemData;

    public OnlyTitleHeaderView(Context context) {
        this(context, null);
    }

    public OnlyTitleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OnlyTitleHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_only_title_header, this);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setItemData(NewsItem itemData) {
        this.itemData = itemData;
        if (!bound) {
            bindViews();
            bound = true;
        }
        bindTitle(this.itemData);
    }

    private void bindTitle(NewsItem itemData) {
        // When the item is null, has no titleInfo or has another card type, the title is left
        // empty.
        titleView.setText("");
        if (itemData == null
                || itemData.titleInfo == null
                || (!"videolist".equalsIgnoreCase(itemData.ctype)
                && !"gallerylist".equalsIgnoreCase(itemData.ctype)
                && !"channellist".equalsIgnoreCase(itemData.ctype))) {
            return;
        }

        titleView.setText(itemData.titleInfo.text);
        // The text size is applied only when a title is actually shown.
        titleView.setTextSize(HipuApplication.getInstance().getTextSize());
    }

}
