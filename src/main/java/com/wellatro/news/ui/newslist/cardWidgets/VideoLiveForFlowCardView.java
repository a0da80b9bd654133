/*
 * Video card for the news flow that replaces the base's overlaid title with its own title row,
 * source, comment count, tag and a dislike toggle. findViews runs inside the base constructor and
 * binds these views; bindData fills them after the base has set the cover and duration. The toggle
 * opens a feedback popup over a dimmed window. A result from that popup removes the item from
 * favorites and the local cache, may send a dislike request, stops playback, reports the action
 * and asks the host to show a tip for the removed item.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.BadFeedbackPopup;
import unnamed.DislikeNewsRequest;
import unnamed.FavoriteDao;
import unnamed.UserManager;
import unnamed.ValueSupplier;
import unnamed.VideoPlayerManager;
import unnamed.ToastUtil;

public class VideoLiveForFlowCardView extends VideoLiveBaseCardView {

    private TextView newsTitleView;
    private YdNetworkImageView hotFlagImage;
    private TextView sourceView;
    private TextView commentCountView;
    private TextView timeView;
    private TextView channelTagView;
    private ImageView toggleButton;
    private View dimView;
    /**
     * Holds the open feedback popup, if any; its null initializer runs after the base constructor
     * has called findViews, which does not touch this field.
     */
    private PopupWindow dislikePopup = null;

    public VideoLiveForFlowCardView(Context context) {
        super(context);
    }

    public VideoLiveForFlowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLiveForFlowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.card_video_live_flow, this);
    }

    @Override
    protected void bindData() {
        //加载标题
        if (!TextUtils.isEmpty(newsData.title)) {
            newsTitleView.setText(newsData.title);
        } else {
            newsTitleView.setText("");
        }
        newsTitleView.setTextSize(HipuApplication.getInstance().getTextSize());

        // A tag icon URL takes precedence over the channel name; when there is neither, both views
        // are hidden.
        if (hotFlagImage != null && channelTagView != null) {
            if (!TextUtils.isEmpty(newsData.tagIconUrl)) {
                hotFlagImage.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.GONE);
                hotFlagImage.setDefaultImageResId(R.drawable.list_tag_recommend);
                hotFlagImage.setImageUrl(newsData.tagIconUrl, 0, true);
            } else if (!TextUtils.isEmpty(newsData.channel)) {
                hotFlagImage.setVisibility(View.GONE);
                channelTagView.setVisibility(View.VISIBLE);
                channelTagView.setText(newsData.channel);
            } else {
                hotFlagImage.setVisibility(View.GONE);
                channelTagView.setVisibility(View.GONE);
            }
        }

        // An empty source leaves the view's previous text in place.
        if (!TextUtils.isEmpty(newsData.source)) {
            sourceView.setText(newsData.source);
        }

        // 显示或隐藏中间的分割线
        if (itemWrapper.hideDivider) {
            middleDivider.setVisibility(View.INVISIBLE);
        } else {
            middleDivider.setVisibility(View.VISIBLE);
        }

        setCommentCount(commentCountView, newsData.commentCount);

        // Hide the toggle button if the item asks for it.
        View btnToggle = findViewById(R.id.btnToggle);
        // Looks up the same view as toggleButton, by id.
        btnToggle.setVisibility(newsData.hideToggle ? View.GONE : View.VISIBLE);

        // The time view is hidden on every binding.
        timeView.setVisibility(View.GONE);
    }

    /**
     * Counts above 10000 are shown in units of 万 with one decimal, so 12345 gives "1.2万评" while
     * exactly 10000 gives "10000评"; zero or a negative value clears the text.
     */
    protected void setCommentCount(TextView commentCount, int c) {
        if (c > 0) {
            String commentCountText = c > 10000 ?
                    String.format("%.1f万", c / 10000f) :
                    String.valueOf(c);

            commentCountText = commentCountText + "评";

            commentCount.setText(commentCountText);
        } else {
            commentCount.setText("");
        }
    }

    @Override
    protected void findViews() {
        newsTitleView = (TextView) findViewById(R.id.news_title);
        newsTitleView.setOnClickListener(this);

        hotFlagImage = (YdNetworkImageView) findViewById(R.id.hotFlag);
        sourceView = (TextView) findViewById(R.id.news_source);
        commentCountView = (TextView) findViewById(R.id.txtCommentCount);
        timeView = (TextView) findViewById(R.id.news_time);
        toggleButton = (ImageView) findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);

        // The base title and its gradient background are hidden because this card shows
        // newsTitleView instead.
        titleView.setVisibility(View.GONE);

        channelTagView = (TextView) findViewById(R.id.sourceChannelTag);

        findViewById(R.id.title_background).setVisibility(View.GONE);

        // 适配小屏幕
        if (HipuApplication.getInstance().getDisplayMetrics().widthPixels < 481) {
            newsTitleView.setTextSize(16.5f);
            sourceView.setTextSize(11);
            commentCountView.setTextSize(11);
        } else {
            float small = HipuApplication.getInstance().scaleFontSize(10);
            sourceView.setTextSize(small);
            commentCountView.setTextSize(small);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles this card's own views, then always passes the click to the base switch, which
        // covers the cover image, the play button and the base title.
        switch (v.getId()) {
            case R.id.news_title:
                openDetail();
                break;
            case R.id.btnToggle:
                showDislikePopup(toggleButton.getRootView(), toggleButton);
                break;
            default:
                break;
        }

        super.onClick(v);
    }

    //不喜欢操作(feedback)

    private void showDislikePopup(View root, View anchor) {
        // Returns when there is no anchor or a popup is already showing, so repeated taps do not
        // stack popups or overlays.
        if (anchor == null || (dislikePopup != null && dislikePopup.isShowing())) {
            return;
        }
        showDimOverlay();
        dislikePopup = BadFeedbackPopup.showBadFeedbackPopup(context, root, anchor, false,
                newsData.docId, newsData.dislikeReasons, newsData.logMeta, newsData.impId, newsData.source,
                newsData.dislikeTags, new BadFeedbackPopup.BadFeedbackListener() {

                    @Override
                    public void onSubmit(String content) {
                    }

                    @Override
                    public void onResult(boolean isTrash) {
                        ToastUtil.showToast(R.string.feedback_dislike_tip, true);
                        // onFeedbackResult receives the negation of isTrash, so the dislike
                        // request is sent only when the result is not marked as trash.
                        onFeedbackResult(!isTrash);
                    }

                    @Override
                    public void onDismiss2() {
                        // Dismissal closes the popup and removes the dim overlay.
                        dismissPopup();
                    }
                });
    }

    /**
     * Acts only when the context is an Activity; any earlier overlay is removed first, so at most
     * one is attached to the decor view, and its color is black with an alpha of 0x5B.
     */
    private void showDimOverlay() {
        if (this.context instanceof Activity) {
            Activity act = (Activity) this.context;
            removeDimOverlay();
            dimView = new View(act);
            dimView.setBackgroundColor(0x5B000000);
            ViewGroup parent = (ViewGroup) act.getWindow().getDecorView();
            parent.addView(dimView);
        }
    }

    /**
     * Can be called when nothing is showing, since the popup and the overlay are each checked for
     * null.
     */
    private void dismissPopup() {
        if (dislikePopup != null) {
            dislikePopup.dismiss();
            dislikePopup = null;
        }
        removeDimOverlay();
    }

    private void removeDimOverlay() {
        if (this.context instanceof Activity) {
            Activity act = (Activity) this.context;
            if (dimView != null) {
                ViewGroup parent = (ViewGroup) act.getWindow().getDecorView();
                parent.removeView(dimView);
                dimView = null;
            }
        }
    }

    /**
     * The item is removed from favorites and from the local cache, and playback is stopped,
     * whatever the value of isDislike.
     */
    private void onFeedbackResult(boolean isDislike) {

        FavoriteDao.remove(newsData);

        // 写入黑名单
        if (isDislike) {
            // The blacklist request carries the channel and the item's index in the fetched data.
            DislikeNewsRequest request = new DislikeNewsRequest(null);
            request.dislikeNews(newsData.docId, channelId, index, -1, false, null, newsData.logMeta, newsData.impId);
            request.dispatch();
        }

        //删除本地缓存的数据
        UserManager.getInstance().removeItem(newsData);
        //dislike时关闭正在播放的视频
        VideoPlayerManager.getInstance().stopPlayback();

        //发送event log
        int actionsrc = 0;
        // The action source defaults to 0 when the context does not supply one.
        if (getContext() instanceof ValueSupplier) {
            actionsrc = ((ValueSupplier) getContext()).getValue();
        }
        ContentValues actionValues = new ContentValues();
        actionValues.put("actionSrc", "newsLisView");
        actionValues.put("option", "-1");
        actionValues.put("channelId", channelId);
        ActionReporter.reportWithEntity28(actionsrc, newsData, actionValues);
        AnalyticsReporter.reportDeleteNews(getContext(), "newsListView");

        // The host is told last, after all local removal and reporting.
        listHandler.showTip(this, newsData.docId);
    }


}
