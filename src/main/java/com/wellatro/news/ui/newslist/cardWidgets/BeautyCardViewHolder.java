/*
 * Binds a picture card into a feed row. The row holds a network image sized to a shared card
 * width, a title that scales with the app font size, and an interaction footer whose comment,
 * share and thumb-up taps are reported through the action helper. The card width lives in one
 * static field. It is computed from the screen on first construction and recomputed when an
 * ImageSizeChangeEvent arrives, which the holder receives only while subscribed to EventBus
 * between onAttach and onDetach. Tapping the card body opens the document with the image as a
 * shared element and reports the open.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BeautyCardViewActionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import unnamed.FontSizeManager;
import unnamed.ImageSizeChangeEvent;

public class BeautyCardViewHolder
        extends BaseItemViewHolderWithExtraData<PictureCard, BeautyCardViewActionHelper<PictureCard>>
        implements FontSizeManager.FontSizeListener, View.OnClickListener, CardUserInteractionPanel.OnShareClickListener,
        CardUserInteractionPanel.OnCommentClickListener, CardUserInteractionPanel.OnThumbUpClickListener {

    public int cardLogId = 24;
    /**
     * Shared by every instance of this holder, and bind reads it for the image width. The
     * constructor sets it before any bind can happen.
     */
    private static int mWidth = -1; //-1表示没有获取到具体宽度，初始阶段是-1，单位是px

    /**
     * Uses the shorter screen side, so the result is the same in either orientation, minus the
     * side spacing on both edges. A 1080x2340 screen with 40 px spacing gives 1000.
     */
    private static void getScreenParameters(Context mContext) {
        mWidth = (int) (Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - 2 * mContext.getResources().getDimension(R.dimen.md_spacing_200));
    }

    private final YdNetworkImageView mImageView;
    private final ReadStateTitleView mTitleView;
    private final CardUserInteractionPanel userInteractionPanel;

    public BeautyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.beauty_card_view, new BeautyCardViewActionHelper());

        mImageView = (YdNetworkImageView) findViewById(R.id.news_image);
        mTitleView = (ReadStateTitleView) findViewById(R.id.title);
        userInteractionPanel = (CardUserInteractionPanel) findViewById(R.id.card_footer_view);
        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnShareClickListener(this);
        userInteractionPanel.setOnThumbUpClickListener(this);
        findViewById(R.id.card_layout).setOnClickListener(this);
        // Registers for font changes, then applies the current scale once so the title starts at
        // the right size.
        FontSizeManager.addListener(this);
        onFontSizeChange();

        Context context = getContext();
        // Only the first holder computes the width; later holders reuse it until a size event
        // replaces it.
        if (mWidth == -1) {
            getScreenParameters(context); //获取美女图片卡片的宽度
        }
    }

    @Override
    public boolean interceptBeforeCommentClick() {
        actionHelper.reportOpenDocFromComment(card);
        return false;
    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public boolean interceptBeforeShareClick() {
        actionHelper.reportShareDoc(card);
        return false;
    }

    @Override
    public void afterShareClick() {

    }

    @Override
    public boolean interceptBeforeThumbUp() {
        actionHelper.reportThumbUpDoc(card);
        return false;
    }

    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public void onAttach() {
        super.onAttach();
        // EventBus throws when a subscriber is registered twice, and a reused holder can be
        // attached again, so the check keeps a repeated attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.card_layout) {
            actionHelper.openDocWithShareElement(card, mImageView);
            actionHelper.reportOpenDoc(card);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribes so size events stop reaching a holder that is off screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof ImageSizeChangeEvent) {
            // After a size change the full screen width minus the side spacing is used, and it
            // replaces the shared value for all holders.
            mWidth = (int) (DensityUtils.getScreenWidth() - 2 * getContext().getResources().getDimension(R.dimen.md_spacing_200)); //获取最新的卡片宽度
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // Height keeps the image's aspect ratio; with width 1080 and a 600x400 card the height
            // is 720. A zero card.width falls back to wrapping the content.
            mLayoutParams.height = card.width > 0 ? mWidth * card.height / card.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            mLayoutParams.width = mWidth;
            mImageView.setLayoutParams(mLayoutParams);
        }
    }

    /**
     * Base title size in dp, zero until the first font change reads it from the view.
     */
    @Dimension(unit = Dimension.DP)
    private float originCommentSize;

    @Override
    public void onFontSizeChange() {
        // Capturing the size only once makes each later change scale from the original size rather
        // than from an already scaled one, so repeated changes do not compound.
        if (originCommentSize == 0) {
            originCommentSize = mTitleView.getTextSize();
            originCommentSize = DensityUtils.pxToDp(originCommentSize);
        }
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scale(originCommentSize));
    }

    @Override
    public void onBindViewHolder(PictureCard card, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(card, extraData);

        userInteractionPanel.onBindData(card, extraData);

        // An empty or null image URL hides the image instead of sizing it.
        if (TextUtils.isEmpty(card.image)) {
            mImageView.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // Same aspect-ratio rule as the size event. A width of 1000 and an 800x600 card give
            // 750, and integer division truncates any remainder.
            mLayoutParams.height = card.width > 0 ? mWidth * card.height / card.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            mLayoutParams.width = mWidth;
            mImageView.setLayoutParams(mLayoutParams);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageUrl(card.image, 7, false);
        }
        // The title shows only when it is non-empty and, after zero-width spaces are stripped,
        // does not begin with a fixed prefix. The return skips the hide below, so every other path
        // ends with the title gone.
        if (!TextUtils.isEmpty(card.title)) {
            String title = card.title;
            if (title == null || !title.replaceAll("\u200B", "").startsWith("一点精选")) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.onBindData(card);
                return;
            }
        }
        mTitleView.setVisibility(View.GONE);
    }
}
