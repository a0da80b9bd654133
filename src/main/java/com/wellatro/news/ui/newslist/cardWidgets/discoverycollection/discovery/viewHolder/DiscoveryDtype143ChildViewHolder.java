/*
 * Child view holder for a tall rounded image with a title and a footer mask laid over it. Unlike
 * the ratio-based holders, init sets the image's pixel width and height directly. It also
 * registers a one-shot layout listener that sizes the mask to a fraction of the measured image
 * height. Binding loads the picture, sets the title from the first content child, and writes a
 * hash-prefixed subtitle into a view that init keeps GONE.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.StringUtil;

/**
 * 几卡一主题 竖图 蒙层 viewHolder
 * 固定比例，圆角图片
 */
public class DiscoveryDtype143ChildViewHolder extends DiscoveryOneThemeOneCardChildViewHolder {
    private YdRoundedImageView imageView;
    private YdTextView subtitle;
    private YdTextView title;
    private View mFooterBackground;
    private static final float IMAGE_LENGTH_WIDTH_RATIO = 1.7777f;
    private static final float VIEW_WINDOWN_WIDTH_RATIO = 0.361f;
    private static final int IMAGE_WIDTH = (int) (SCREEN_WIDTH * VIEW_WINDOWN_WIDTH_RATIO);
    /**
     * On a 1080 px screen: width 389, height 389 * 1.7777 = 691.5, truncated to 691, roughly 9:16.
     */
    private static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * IMAGE_LENGTH_WIDTH_RATIO);

    // 蒙层高度占图片高度的比例
    private static final double MASK_HEIGHT_RATIO = 0.4;


    public DiscoveryDtype143ChildViewHolder(View itemView) {
        super(itemView);
        init();
    }


    private void init() {
        imageView = (YdRoundedImageView) findView(2131363962);
        setDesiredWidth(IMAGE_WIDTH);
        // The image gets explicit pixel sizes rather than a ratio, so its height is fixed at
        // IMAGE_HEIGHT.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = IMAGE_WIDTH;
        params.height = IMAGE_HEIGHT;
        imageView.setLayoutParams(params);
        subtitle = (YdTextView) findView(2131365560);
        subtitle.setVisibility(View.GONE);
        title = (YdTextView) findView(R.id.title);
        mFooterBackground = findView(2131363415);
        // The mask height depends on the laid-out image height, which is only known after layout,
        // so it is set from a global layout callback.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setMaskBgLayout(mFooterBackground, MASK_HEIGHT_RATIO, this);
            }
        });
    }

    private void setMaskBgLayout(View bgMaskView, double height, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams footBgParam = bgMaskView.getLayoutParams();
        // With a 691 px image and a ratio of 0.4, the mask becomes 276 px tall (276.4 truncated).
        footBgParam.height = (int) (imageView.getHeight() * height);
        bgMaskView.setLayoutParams(footBgParam);
        // The listener removes itself after its first run, so the mask is sized only once.
        // removeOnGlobalLayoutListener exists from API 16, and older releases use the older method
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        } else {
            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    public void _onBindData() {
        showCommonCustomPic(imageView, IMAGE_WIDTH, IMAGE_HEIGHT);
        // An empty subtitle yields an empty string; otherwise it gets a leading #, so travel is
        // shown as #travel.
        String str = StringUtil.isEmpty(mCard.subTitle) ? "" : "#" + mCard.subTitle;
        subtitle.setText(str);
        Card card = this.getContentListFirstChild();
        String title;
        // A missing first child leaves the title blank instead of keeping the text from an earlier
        // bind.
        if (card == null) {
            title = "";
        } else {
            title = card.title;
        }
        this.title.setText(title);
    }
}
