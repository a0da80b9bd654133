/*
 * A single cell of the multi-picture joke grid. It inflates an image view and a long-image badge
 * into itself, loads a picture URL with centre cropping, can cancel that load, and shows or hides
 * the badge. The enclosing holder gets the image view through getItemImageView and passes it along
 * when opening the slide viewer.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import com.hipu.wellatro.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.FocusCardSwitch;

public class JokeMultiPicItemView extends YdFrameLayout {

    private YdNetworkImageView mItemImageView;
    private TextView mLongImgIcon;
    private boolean mViewInited;

    public JokeMultiPicItemView(Context context) {
        this(context, null);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.joke_multi_pic_item, this);
        if (mViewInited) {
            return;
        }
        mViewInited = true;
        mItemImageView = findViewById(R.id.image_view);
        mItemImageView.withCancelCrossFade_2();
        mLongImgIcon = findViewById(R.id.long_img_icon);
    }

    public YdNetworkImageView getItemImageView() {
        return mItemImageView;
    }

    /**
     * Only cancels the image view's pending request; the badge and all other state are left
     * unchanged.
     */
    public void releaseBitmap() {
        if (mItemImageView != null) {
            mItemImageView.cancelRequest();
        }
    }

    /**
     * A null image view or an empty URL returns early and leaves the cell as it was, so a reused
     * cell keeps its previous picture in that case.
     */
    public void setItemImageData(String imageUrl) {
        if (mItemImageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        mItemImageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);

        //主动处理图片
        if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
            boolean isFocusCardSwitchEnabled = FocusCardSwitch.isEnabled(imageUrl);
            if(isFocusCardSwitchEnabled) {
                imageUrl = FocusCardSwitch.getProcessedUrl(imageUrl, true, null, 3);
            }
            mItemImageView.setImageUrl(imageUrl, 3, "joke", true);
        } else {
            mItemImageView.setImageUrl(imageUrl, 3, "joke", false);
        }

    }

    public void showLongImgIcon(boolean show) {
        if (mLongImgIcon == null) {
            return;
        }

        // GONE rather than INVISIBLE is used, so a hidden badge takes up no layout space.
        if (show) {
            mLongImgIcon.setVisibility(VISIBLE);
        } else {
            mLongImgIcon.setVisibility(GONE);
        }
    }
}
