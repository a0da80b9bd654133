/*
 * Celebrity post holder that adds the summary text and up to three images under the shared header.
 * _showItemData gives the picture container the total image count and the gif mark before it hands
 * over the trimmed list. A tap on any image or on the content background opens the document
 * through the normal launch path.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import com.wellatro.news.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.FontSizeManager;

/**
 * Small head + weibo text + pic
 */
public class WeiboCelebrityPicViewHolder extends WeiboCelebrityBaseViewHolder {

    private final YdTextView text = findViewById(R.id.text_weibo_content);
    private final YdRelativeLayout contentBg = findViewById(R.id.content_bg);
    private final WeiboPicContainer weiboPicContainer = findViewById(R.id.weibo_pic_container);


    public WeiboCelebrityPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.holder_weibo_pic_celebrity);
        // Any image tap opens the document; the index and values are not used.
        weiboPicContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildViewClick(Context context, WeiboMultiPicItemView view, int index, List<String> values) {
                launchToNewsActivity(LAUNCH_NORMAL);
            }
        });
        // This goes through the same onClick as the base listeners, which handles content_bg
        // below.
        contentBg.setOnClickListener(this);
    }

    private void fillPicData() {
        // Lists with fewer than three entries are passed whole, and longer lists are cut to the
        // first three; e.g. five URLs give indices 0 to 2. A null card or null list clears the
        // container.
        if (mWeiboCelebrityCard != null && mWeiboCelebrityCard.imageUrls != null)
            if (mWeiboCelebrityCard.imageUrls.size() < 3) {
                weiboPicContainer.setData(mWeiboCelebrityCard.imageUrls);
            } else {
                weiboPicContainer.setData(mWeiboCelebrityCard.imageUrls.subList(0, 3));
            }
        else {
            weiboPicContainer.setData(null);
        }
    }

    @Override
    public void _showItemData() {
        Bundle extra = new Bundle();
        // The total is the full list size taken before fillPicData trims it, so five URLs put 5
        // here while only three are shown.
        extra.putInt("totalImageCount", mWeiboCelebrityCard.imageUrls.size());
        extra.putString("gifMark", mWeiboCelebrityCard.gifMark);
        weiboPicContainer.setExtraInfo(extra);
        fillPicData();
        if (TextUtils.isEmpty(mWeiboCelebrityCard.summary)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(mWeiboCelebrityCard.summary);
            // The summary uses the summary font size instead of the general font size.
            text.setTextSize(FontSizeManager.getSummaryFontSize());
        }
    }

    @Override
    public void onClick(View v) {
        // The base cases run first; content_bg is not one of them.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.content_bg:
                launchToNewsActivity(LAUNCH_NORMAL);
        }
    }
}
