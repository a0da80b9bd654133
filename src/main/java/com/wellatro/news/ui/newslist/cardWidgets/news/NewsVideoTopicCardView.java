/*
 * Shows a video-topic card as a custom view. Every constructor inflates the layout and registers
 * the view as its own click listener. initWidgets looks up the child views once, onLayout sizes
 * the backdrop to half the card width, and showItemData fills the divider, title and cover image.
 * initWidgets must run before showItemData, because the title, divider and image fields are
 * assigned only there.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.FocusCardSwitch;

/**
 * 视频专题Card
 */
public class NewsVideoTopicCardView extends NewsBaseCardView {

    private View vBack;
    private YdNetworkImageView imgLarge;

    public NewsVideoTopicCardView(Context context) {
        super(context);
        init(context);
    }

    public NewsVideoTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsVideoTopicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cardview_news_video_topic, this);
        setOnClickListener(this);
    }

    /**
     * Has an empty body, so read state never recolours the title through this method.
     */
    @Override
    public void setTitleColor(TextView tvTitle, boolean hasReaded) {

    }

    @Override
    public void initWidgets() {
        // The flag makes repeat calls return at once, so the views are looked up only once per
        // instance.
        if (mbViewInited)
            return;

        mbViewInited = true;
        titleView = (TextView) findViewById(R.id.tv_title);
        middleDivider = findViewById(R.id.middle_divider);

        vBack = findViewById(R.id.v_back);
        imgLarge = (YdNetworkImageView) findViewById(R.id.img_large);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // vBack is null until initWidgets runs, and only a layout that changed bounds is handled.
        // A width of 0 or MATCH_PARENT (-1) both pass the <= 0 test. The backdrop then takes the
        // card's pixel width and half of it as height, so a card 1080 wide gives 1080 x 540. Once
        // the width is positive, later layouts leave it alone. The cast throws ClassCastException
        // if vBack's params are not RelativeLayout params.
        if (changed && vBack != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vBack.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            }
            if (params.width <= 0) {
                params.width = right - left;
                params.height = params.width / 2;
                vBack.setLayoutParams(params);
            }
        }
    }

    @Override
    public void showItemData() {

        if (mItemData.hideDivider) {
            middleDivider.setVisibility(GONE);
        } else {
            middleDivider.setVisibility(VISIBLE);
        }
        final String title = ((Card) mCard).title;
        String showTitle = title;
        // A title longer than 24 characters becomes its first 23 plus "...", so a 30-character
        // title shows as 26 characters. A title of exactly 24 is shown whole.
        if (!TextUtils.isEmpty(title) && title.length() > 24) {
            //最多显示二十四个字
            showTitle = title.substring(0, 23) + "...";
        }
        titleView.setText(showTitle);

        // show focus image
        if (!TextUtils.isEmpty(mCard.coverImage) && FocusCardSwitch.isEnabled()) {
            imgLarge.setVisibility(View.VISIBLE);
            loadImage(imgLarge, mCard.coverImage, 1, false);
        } else {
            imgLarge.setVisibility(View.GONE);
        }
    }
}
