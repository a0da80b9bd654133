/*
 * A single picture cell in a multi-picture post: it inflates its own layout and holds the network
 * image, a GIF badge and a "+N" overlay for pictures not shown. Both badges start hidden, and
 * callers switch them with the two setters and load the picture through the returned image view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * 微博多图中的单张图片
 */

public class WeiboMultiPicItemView extends YdFrameLayout {

    private Context context;
    private YdNetworkImageView picImageView;
    private YdImageView gifIconView;
    private YdFrameLayout remainCountBackground;
    private YdTextView remainCountView;

    public WeiboMultiPicItemView(Context context) {
        // Each constructor chains to the three-argument one, so init runs once for every instance.
        this(context, null);
    }

    public WeiboMultiPicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiboMultiPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children directly to this frame.
        LayoutInflater.from(context).inflate(R.layout.card_weibo_multi_pic, this);
        picImageView = (YdNetworkImageView) findViewById(R.id.weibo_item_img);
        gifIconView = (YdImageView) findViewById(R.id.weibo_gif_icon);
        remainCountBackground = (YdFrameLayout) findViewById(R.id.weibo_bg);
        remainCountView = (YdTextView) findViewById(R.id.weibo_remain_count);

        // Both badges start hidden until a setter turns them on.
        gifIconView.setVisibility(GONE);
        remainCountBackground.setVisibility(GONE);
        remainCountView.setVisibility(GONE);

    }

    public void setGifIconVisible(boolean visible) {
        if (gifIconView != null) {
            if (visible) {
                gifIconView.setVisibility(VISIBLE);
            } else {
                gifIconView.setVisibility(GONE);
            }
        }
    }

    /**
     * The dark background and the text are always shown or hidden together. The count is printed
     * with a plus sign, for example 3 gives "+3", and it is not range-checked, so 0 gives "+0".
     */
    public void setRemainCount(boolean visible, int count) {
        if (remainCountBackground != null && remainCountView != null) {
            if (visible) {
                remainCountBackground.setVisibility(VISIBLE);
                remainCountView.setVisibility(VISIBLE);
                remainCountView.setText("+" + count);
            } else {
                remainCountBackground.setVisibility(GONE);
                remainCountView.setVisibility(GONE);
            }
        }
    }

    /**
     * Callers load the picture URL into this view.
     */
    public YdNetworkImageView getNetworkImageItemView() {
        return picImageView;
    }

}
