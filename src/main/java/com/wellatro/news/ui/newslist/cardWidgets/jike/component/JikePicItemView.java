/*
 * Shows one image tile of a card, which may be a GIF, with an optional corner label and an
 * optional cover overlay. The layout is inflated once, and the two setItemImageData overloads set
 * size, scale type and URL before loading the thumbnail. Only the sized overload can also start
 * full playback. Showing the cover hides the label, and each setCornerIcon call that shows a label
 * hides the cover.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.FocusCardSwitch;
import unnamed.NetworkUtil;

/**
 * 脉冲图文卡片单张图片容器
 */

public class JikePicItemView extends YdFrameLayout {
    private YdGifView mItemImageView;
    private TextView mTypeIcon;

    private JikeCoverView coverView;

    /**
     * Guards init so the layout is inflated and the views are looked up only once.
     */
    private boolean mViewInited;

    public JikePicItemView(Context context) {
        this(context, null);
    }

    public JikePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JikePicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        if (mViewInited) {
            return;
        }

        mViewInited = true;
        LayoutInflater.from(context).inflate(R.layout.card_view_jike_pic_item_layout, this);
        mItemImageView = (YdGifView) findViewById(R.id.item_img);
        mItemImageView.enableCrossFade();
        mTypeIcon = (TextView) findViewById(R.id.type_icon);
        mItemImageView.setMatchMeasuredSize(true);
        coverView = (JikeCoverView) findViewById(R.id.img_cover);
        coverView.setVisibility(View.GONE);

    }

    /**
     * Returns the thumbnail view inside the GIF view, the same one whose scale type and size are
     * set below.
     */
    public YdNetworkImageView getItemImageView() {
        return mItemImageView.getGifThumb();
    }

    /**
     * True only when the network type is "wifi", ignoring case, and the play setting is at most 1.
     * On wifi with a setting of 2, for example, it returns false.
     */
    public boolean autoPlay() {
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType()) && FocusCardSwitch.gifAutoPlaySetting <= 1;
    }

    /**
     * An empty or null URL leaves the tile unchanged. isEducationImg only tags the thumbnail with
     * the ctype "joke" before loading.
     */
    public void setItemImageData(String imageUrl, int pixelWidth, int pixelHeight, boolean autoPlay, boolean isEducationImg) {

        if (mItemImageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            if (isEducationImg) {//教育类型图片使用joke ctype标记
                mItemImageView.getGifThumb().withCtype("joke");
            }
            mItemImageView.setImageSize(pixelWidth, pixelHeight);
            mItemImageView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
            // The customized size set here is what buildSizedImageUrl reads below to size the
            // request.
            mItemImageView.getGifThumb().setCustomizedImageSize(pixelWidth, pixelHeight);
            // Only URLs starting with "http:" or "https:" are resized and loaded with the network
            // flag. Others, such as local paths, are used unchanged.
            if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                if (FocusCardSwitch.canBuildImageUrl(imageUrl)) {
                    imageUrl = FocusCardSwitch.buildSizedImageUrl(imageUrl, true,
                            null, 5,
                            mItemImageView.getGifThumb().getCustomizedImageSize());
                }
                mItemImageView.setUrl(imageUrl, 5, true);
            } else {
                mItemImageView.setUrl(imageUrl, 5, false);
            }


            // The thumbnail load gets the caller's flag. Full playback needs both that flag and
            // autoPlay(). With autoPlay true on a mobile network, for example, only the thumbnail
            // loads.
            mItemImageView.loadThumb(autoPlay);
            if (autoPlay && autoPlay()) {
                mItemImageView.load();
            }
        }
    }

    /**
     * Fixed-size variant: it always uses 212 by 142, rewrites allowed URLs without a size, and
     * never starts full playback.
     */
    public void setItemImageData(String imageUrl, boolean autoPlay) {

        if (mItemImageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {

            mItemImageView.setImageSize(212, 142);
            mItemImageView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);

            if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                if (FocusCardSwitch.canBuildImageUrl(imageUrl)) {
                    imageUrl = FocusCardSwitch.buildImageUrl(imageUrl, true,
                            null, 3);
                }
                mItemImageView.setUrl(imageUrl, 5, true);
            } else {
                mItemImageView.setUrl(imageUrl, 5, false);
            }


            mItemImageView.loadThumb(autoPlay);
        }
    }

    /**
     * Label and cover are reset first, so any type other than 1, 2 or 3, including 0, leaves both
     * hidden. Type 1, for example, shows the label "GIF".
     */
    public void setCornerIcon(int type) {
        if (mTypeIcon == null) {
            return;
        }
        mTypeIcon.setText("");
        mTypeIcon.setVisibility(GONE);
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        switch (type) {
            case 0:
                mTypeIcon.setVisibility(GONE);

                break;
            case 1:
                // 角标显示为gif
                mTypeIcon.setVisibility(VISIBLE);
                mTypeIcon.setText("GIF");

                break;
            case 2:

                mTypeIcon.setVisibility(VISIBLE);
                mTypeIcon.setText("长图");

                break;
            case 3:
                mTypeIcon.setVisibility(VISIBLE);
                mTypeIcon.setText("视频");

                break;
        }
    }

    public void setCornerIcon(String cornerStr) {
        // An empty or null string only hides the label and leaves the cover as it was.
        if (TextUtils.isEmpty(cornerStr)) {
            mTypeIcon.setVisibility(GONE);
        } else {
            if (coverView != null) {
                coverView.setVisibility(View.GONE);
            }
            mTypeIcon.setVisibility(VISIBLE);
            mTypeIcon.setText(cornerStr);
        }
    }

    /**
     * Passes the cover value and picture count to the overlay and hides the corner label so the
     * two never show together.
     */
    public void setCoverView(String cover, int picCount) {
        if (coverView == null) {
            return;
        }
        coverView.setVisibility(View.VISIBLE);
        coverView.setData(cover, picCount);
        if (mTypeIcon != null) {
            mTypeIcon.setVisibility(View.GONE);
        }
    }


}
