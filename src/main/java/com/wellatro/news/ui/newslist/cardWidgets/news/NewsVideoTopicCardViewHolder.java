/*
 * Does the same video-topic rendering as the custom card view, but as a list view holder. Both
 * constructors run init, which looks up the title, backdrop and image views and installs a
 * one-shot layout listener that sizes the backdrop to half the item width. showItemData then fills
 * the title and cover from the bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.FocusCardSwitch;

/**
 * 视频专题Card
 */
public class NewsVideoTopicCardViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {

    private TextView tvTitle;
    private View vBack;
    private YdNetworkImageView imgLarge;

    public NewsVideoTopicCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.cardview_news_video_topic, new CommonNewsCardViewHelper<News>());
        init();
    }

    public NewsVideoTopicCardViewHolder(View view, CommonNewsCardViewHelper<News> helper) {
        super(view, helper);
        init();
    }

    private void init() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vBack = findViewById(R.id.v_back);
        imgLarge = (YdNetworkImageView) findViewById(R.id.img_large);


        // Fires on a global layout, when itemView has a measured width. The listener removes
        // itself at the end, so sizing happens once per holder, even when the width was already
        // positive. A measured width of 720 gives 720 x 360.
        vBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vBack.getLayoutParams();

                if (params == null) {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                }
                // Both 0 and MATCH_PARENT (-1) count as unset here.
                if (params.width <= 0) {
                    params.width = itemView.getMeasuredWidth();
                    params.height = params.width / 2;
                    vBack.setLayoutParams(params);
                }

                // removeOnGlobalLayoutListener exists only from API 16; older platforms use
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    vBack.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    vBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void showItemData() {
        final String title = card.title;
        String showTitle = title;
        // Same cut as the card view: over 24 characters keeps the first 23 and appends "...".
        if (!TextUtils.isEmpty(title) && title.length() > 24) {
            //最多显示二十四个字
            showTitle = title.substring(0, 23) + "...";
        }
        tvTitle.setText(showTitle);

        // show focus image
        if (!TextUtils.isEmpty(card.coverImage) && FocusCardSwitch.isEnabled()) {
            imgLarge.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(imgLarge, card, card.coverImage, 1);
        } else {
            imgLarge.setVisibility(View.GONE);
        }
    }
}
