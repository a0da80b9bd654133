/*
 * Binds a video-live card as a full-width image shown as a GIF, with a title and an interaction
 * panel for comments, shares and thumbs-up. The image size comes from a screen width computed once
 * for all holders, and the title size follows FontSizeManager through onFontSizeChange. Clicks on
 * the panel and on one container view go to BeautyVineCardViewActionHelper, which opens the
 * document and reports the action. Comment clicks are handled here entirely, while share and
 * thumb-up only report and let the panel go on.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BeautyVineCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;

import unnamed.DensityUtils;
import unnamed.FontSizeManager;

public class BeautyVineCardViewHolder extends BaseItemViewHolderWithExtraData<VideoLiveCard, BeautyVineCardViewActionHelper>
        implements FontSizeManager.FontSizeListener,
        View.OnClickListener,
        CardUserInteractionPanel.OnShareClickListener,
        CardUserInteractionPanel.OnCommentClickListener,
        CardUserInteractionPanel.OnThumbUpClickListener {

    /**
     * Shared by all holders; stays -1 until the first holder computes it from the screen, after
     * which no holder recomputes it.
     */
    private static int mWidth = -1;
    private YdGifView mImageView;
    private ReadStateTitleView mTitleView;
    private CardUserInteractionPanel userInteractionPanel;
    @Dimension(unit = Dimension.DP)
    private float originCommentSize;

    public BeautyVineCardViewHolder(View itemView, @Nullable BeautyVineCardViewActionHelper actionHelper) {
        super(itemView, actionHelper);
        // Both constructors end here, so every holder is wired the same way whichever constructor
        // made it.
        _init();
    }

    public BeautyVineCardViewHolder(ViewGroup parent) {
        super(parent, 2131558756, BeautyVineCardViewActionHelper.createFrom());
        _init();
    }

    private void _init() {

        mImageView = findViewById(2131363657);
        mTitleView = findViewById(R.id.title);

        userInteractionPanel = findViewById(2131366274);

        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnShareClickListener(this);
        userInteractionPanel.setOnThumbUpClickListener(this);
        findViewById(2131362567).setOnClickListener(this);

        // Registering and then calling onFontSizeChange applies the current scale at once instead
        // of waiting for the next change.
        FontSizeManager.addListener(this);
        onFontSizeChange();

        Context context = getContext();

        if (mWidth == -1) {
            getScreenParameters(context);
        }
    }

    /**
     * For example, a 1080 px wide screen with a 24 px margin dimension gives 1080 - 48 = 1032 px
     * of image width.
     */
    private static void getScreenParameters(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // 图片宽度等于屏幕宽度减去卡片左右外边距
        mWidth = (int) (size.x - 2 * context.getResources().getDimension(2131165781));
    }

    @Override
    public boolean interceptBeforeCommentClick() {
        // Returning true stops the panel's own comment handling; the document opens from the
        // comment entry and that open is reported instead.
        actionHelper.openDocFromComment(card, null);
        actionHelper.reportOpenDocFromComment(card);
        return true;
    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public boolean interceptBeforeShareClick() {
        // Returns false so the panel still performs its share after the report.
        actionHelper.reportShareDoc(card);
        return false;
    }

    @Override
    public void afterShareClick() {

    }

    @Override
    public boolean interceptBeforeThumbUp() {
        // Returns false so the panel still applies the thumb-up after the report.
        actionHelper.reportThumbUpDoc(card);
        return false;
    }

    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public void onClick(View v) {
        // Only the container view registered in _init reaches this branch.
        if (v.getId() == 2131362567) {
            actionHelper.openDocWithShareElement(card, null);
            actionHelper.reportOpenDoc(card);
        }
    }

    @Override
    public void onFontSizeChange() {
        // The base size is captured once, in dp, from the first layout value; later calls scale
        // that base rather than the already scaled size, so repeated changes do not compound.
        if (originCommentSize == 0) {
            originCommentSize = DensityUtils.px2dip(mTitleView.getTextSize());
        }
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledSize(originCommentSize));
    }

    @Override
    public void onBindViewHolder(VideoLiveCard data, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);
        userInteractionPanel.onBindData(data, relatedData);
        if (TextUtils.isEmpty(data.image)) {
            mImageView.setVisibility(View.GONE);
        } else {

            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            // For example, mWidth 1032 gives 4128 / 3 = 1376 px; integer division drops any
            // remainder.
            params.height = (mWidth << 2) / 3;//aspect ratio is 3:4，这种方式可以去掉*4/3中分子*4中乘法
            params.width = mWidth;
            mImageView.setLayoutParams(params);
            mImageView.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.showGif(mImageView, data.image, params.width, params.height);
        }

        if (TextUtils.isEmpty(data.title)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            //去掉零宽空格后以特定前缀开头的标题不显示
            final String title = data.title;
            // A title starting with this prefix, once zero-width spaces are stripped, hides the
            // title view entirely.
            if (title != null && title.replaceAll("\u200B", "").startsWith("一点精选")) {
                mTitleView.setVisibility(View.GONE);
            } else {
                mTitleView.setVisibility(View.VISIBLE);
                // The text comes from handleVineTitle rather than the raw title, and the view then
                // receives the card through onBindData.
                mTitleView.setText(VideoLiveCardViewActionHelper.handleVineTitle(data));
                mTitleView.onBindData(data);
            }
        }
    }
}
