/*
 * One tile of the celebrity picture grid: an image with an optional gif badge and an optional "+N"
 * overlay for images not shown. init inflates the tile and hides both extras, so a tile shows only
 * the picture until showGifImageIcon or showRemainBg turns them on. Callers load the picture
 * through getNetworkImageItemView.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class WeiboMultiPicItemView extends YdFrameLayout {
    private YdNetworkImageView mNetworkImageItemView;
    private YdImageView mGifImgIcon;
    private YdTextView mRemainImageCount;
    private YdFrameLayout mRemainImageBg;
    private Context mContext;

    public WeiboMultiPicItemView(Context context) {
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
        mContext = context;
        // Inflates into this frame, so the lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.weibo_media_pattern, this);
        mNetworkImageItemView = (YdNetworkImageView) findViewById(R.id.weibo_content_image);
        mGifImgIcon = (YdImageView) findViewById(R.id.gif_icon);
        mRemainImageBg = (YdFrameLayout) findViewById(R.id.content_bg);
        mRemainImageCount = (YdTextView) findViewById(R.id.remain_image_count);
        // Both extras start hidden, so a fresh tile shows only the image.
        mGifImgIcon.setVisibility(GONE);
        mRemainImageBg.setVisibility(GONE);
        mRemainImageCount.setVisibility(GONE);
    }

    public YdNetworkImageView getNetworkImageItemView() {
        return mNetworkImageItemView;
    }

    /**
     * Shows or hides the overlay and the count together; e.g. isShow true with remainCount 4 shows
     * "+4". The null check makes this a no-op if either view is missing from the layout.
     */
    public void showRemainBg(boolean isShow, int remainCount) {
        if (mRemainImageBg == null || mRemainImageCount == null) {
            return;
        }
        if (isShow) {
            mRemainImageBg.setVisibility(VISIBLE);
            mRemainImageCount.setVisibility(VISIBLE);
            mRemainImageCount.setText("+" + remainCount);
        } else {
            mRemainImageBg.setVisibility(GONE);
            mRemainImageCount.setVisibility(GONE);
        }
    }

    /**
     * The null check makes this a no-op when the layout has no badge view.
     */
    public void showGifImageIcon(boolean isShow) {
        if (mGifImgIcon == null) {
            return;
        }
        if (isShow) {
            mGifImgIcon.setVisibility(VISIBLE);
        } else {
            mGifImgIcon.setVisibility(GONE);
        }
    }
}
