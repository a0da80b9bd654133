/*
 * Feed card that shows a JikeCard's summary, up to three images, like and comment counts and a
 * dislike button. It reuses the base card's header but switches off the bottom bar and the
 * highlighted comment. initView sets those flags and the context before the base class binds
 * views, and registers the card with ExposureManager; bindData then fills the content after the
 * shared header update. Taps on the text or images open the article detail, and the dislike button
 * shows a popup whose choice removes the card from the feed.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.customwidgets.textview.ShrinkTextView2;
import com.wellatro.news.R;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.DislikeTask;
import unnamed.UserManager;
import unnamed.DislikeHistory;
import unnamed.Reporter;
import unnamed.ExposureManager;
import unnamed.DislikePopup;
import unnamed.JikeImage;
import unnamed.JikeCardHelper;
import unnamed.EventTracker;

@NBSInstrumented
public class JikeNewsCardView extends JikeBaseCardView implements ExposureManager.ExposureListener {
    private ShrinkTextView2 contentText;
    private JikePicContainer picContainer;
    private YdTextView thumbInfo;
    private YdTextView commentInfo;
    private ImageView toggleButton;

    public JikeNewsCardView(Context context) {
        super(context);
    }

    public JikeNewsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JikeNewsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The initialized guard keeps this setup from running twice. The flags are set here
        // because the base constructor binds its sections right after this returns.
        if (!initialized) {
            initialized = true;
            amazingEnabled = false;
            bottomEnabled = false;
            cardType = 17;

            this.context = context;

            // Registers for exposure callbacks, which arrive in checkExposure.
            ExposureManager.getInstance().addListener(this);

            contentText = (ShrinkTextView2) findViewById(R.id.jike_content);
            picContainer = (JikePicContainer) findViewById(R.id.jike_pic_container);
            bindInfoViews();

            contentText.setMaxLines(3);

            findViewById(R.id.jike_content_container).setOnClickListener(this);

            // Image taps open the article detail only when hosted by an Activity that is not
            // finishing. Taps within a second of the previous one are dropped by isRapidClick.
            picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<JikeImage, JikePicItemView>() {
                @Override
                public void onChildClick(Context context, JikePicItemView view, int position, List<JikeImage> source) {
                    if (!(JikeNewsCardView.this.context instanceof Activity) || ((Activity) JikeNewsCardView.this.context).isFinishing()) {
                        return;
                    }

                    if (isRapidClick()) {
                        return;
                    }
                    handleAction("normal");
                }
            });
        }
    }

    private void bindInfoViews() {
        thumbInfo = (YdTextView) findViewById(R.id.thumb_info);
        commentInfo = (YdTextView) findViewById(R.id.comment_info);
        toggleButton = (ImageView) findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    /**
     * The dislike button is hidden when the card disables dislikes. A positive like count is shown
     * through setCount with a suffix appended, and zero falls back to a fixed text. A zero comment
     * count hides its view.
     */
    private void updateInfoViews() {
        if (toggleButton != null) {
            toggleButton.setVisibility(article.disableDislike ? View.GONE : View.VISIBLE);
        }
        if(article.thumbUpCount > 0) {
            JikeCardHelper.setCount(thumbInfo, article.thumbUpCount);
            CharSequence charSequence = thumbInfo.getText();
            thumbInfo.setText(charSequence + "赞");
        }else {
            thumbInfo.setText("1赞");
        }

        if(article.commentCount > 0) {
            commentInfo.setVisibility(VISIBLE);
            JikeCardHelper.setCount(commentInfo, article.commentCount);
            CharSequence charSequence = commentInfo.getText();
            commentInfo.setText(charSequence + "评");
        }else {
            commentInfo.setVisibility(GONE);
        }
    }

    @Override
    protected void bindData() {
        if (!TextUtils.isEmpty(article.summary)) {
            contentText.setVisibility(VISIBLE);
            contentText.setText(article.summary);
        } else {
            contentText.setVisibility(GONE);
        }
        // PIC_COUNT holds the full image count even when only three are shown. A single image gets
        // its size from getPicRatio, two or three are shown as they are, and more than three are
        // cut to the first three. A null list leaves the container as the previous binding left
        // it.
        if (article.images != null) {
            Bundle extra = new Bundle();
            extra.putInt("PIC_COUNT", article.images.size());
            picContainer.setExtraInfo(extra);
            if (article.images.size() == 1) {
                final PointF pointF = getPicRatio(article.images.get(0));
                picContainer.setData(article.images, pointF.x, pointF.y);
            } else if (article.images.size() <= 3) {
                picContainer.setData(article.images);
            } else {
                picContainer.setData(article.images.subList(0, 3));
            }
        }
        updateInfoViews();
    }

    /**
     * Returns (-1, -1) when the size is missing or the width is not positive, which also avoids
     * dividing by zero. ratio is height over width. Type 1 uses it as y with x of 2/3; other
     * images snap to portrait, landscape or square presets and record a layoutType on the image.
     * Example: 600 wide by 800 high gives ratio 1.33, so (1/2, 4/3) and layoutType 3.
     */
    private PointF getPicRatio(final JikeImage image) {
        PointF result = new PointF();
        result.set(-1, -1);
        if (image == null || image.size == null || image.size.width <= 0) {
            return result;
        }
        float ratio = (float) image.size.height / image.size.width;
        if (image.type == 1) {
            result.set(2f / 3f, ratio);
        } else {
            if (ratio > 1) {
                result.set(1f / 2f, 4f / 3f);
                image.layoutType = 3;
            } else if (ratio < 1) {
                result.set(2f / 3f, 3f / 4f);
                image.layoutType = 1;
            } else {
                result.set(1f / 2f, 1f);
                image.layoutType = 2;
            }
        }
        return result;
    }

    /**
     * Always records the card in dislike history and in the user's disliked cards, removes it from
     * dataSource and reports the action. The DislikeTask request is sent only when dislikeReason
     * is true. dataSource comes from setItemData and must be set before this runs.
     */
    protected void onDislike(boolean dislikeReason) {
        DislikeHistory.add(article);

        if (dislikeReason) {
            final DislikeTask action = new DislikeTask(null);
            action.setParams(article.docId, article.channel.channelId, shareMode, -1, false, null, article.logMeta,
                    article.impressionId);
            action.dispatch();
        }

        UserManager.getInstance().addDislikedCard(article);
        dataSource.removeItem(this, article.docId);

        ContentValues values = new ContentValues();
        values.put("actionSrc", "newsListView");
        values.put("option", "-1");
        values.put("channelId", article.channel.channelId);
        values.put("display_scope", article.displayScope);
        Reporter.reportAction(17, 16, values);

        EventTracker.onDislikeEvent(getContext(), "newsListView");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_jike_pic;
    }

    /**
     * Reports this view's exposure through ExposureManager.
     */
    @Override
    public void checkExposure() {
        ExposureManager.getInstance().reportExposure((View) this);
    }

    /**
     * Runs the base dispatcher first for header views, then handles this card's own ids. The
     * content container opens the detail without the rapid-click guard used for images.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnToggle:
                // The popup anchors on the toggle button within its root view and passes the
                // chosen option to onDislike.
                DislikePopup toggle = new DislikePopup(getContext(), article);
                toggle.setOnDislikeListener(new DislikePopup.OnDislikeListener() {
                    @Override
                    public void onDislikeSelected(boolean dislikeReason) {
                        onDislike(dislikeReason);
                    }
                });
                toggle.show(toggleButton.getRootView(), toggleButton);
                break;
            case R.id.jike_content_container :
                handleAction("normal");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
