/*
 * Renders a News item as a title, an optional row of three cover images, a bottom panel, a
 * top-comment strip and a featured-reviews view. Construction finds every view, hides the dislike
 * wrapper and starts the comment strip hidden. showItemData rebinds the title and panel, then runs
 * updateImages, updateTopComment and showFeaturedReviews in that order. The amazingComment field
 * set by updateTopComment is shared with onClick, which thumbs it up or opens the doc from it; any
 * other click marks the title read and defers to the base handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.MultiImageNewsCardViewHelper;

import unnamed.CardActionHelper;
import unnamed.DensityUtils;
import unnamed.EmojiTextFormatter;
import unnamed.FocusCardSwitch;
import unnamed.PluginManager;
import unnamed.ReportEvent;
import unnamed.TopCommentPlugin;

public class MultiImageNewsViewHolder extends NewsBaseViewHolder<News, MultiImageNewsCardViewHelper> {
    private ReadStateTitleView titleView;
    private YdNetworkImageView img1, img2, img3;
    private IBottomPanelView<News> bottomPanelView;
    private View imgLine;
    private View feedbackExpandView;
    // shenping
    private View vShenpingRoot;
    private YdNetworkImageView vShenpingHead;
    private TextView vShenpingName;
    private TextView vShenpingComment;
    private TextView vShenpingLikeCount;

    // 点赞bean，非空代表这条新闻有点赞信息
    private Comment amazingComment;

    /**
     * Inflates card_news_multi_image with a fresh helper; the second constructor takes an
     * already-inflated view and helper instead. Both end in init, so the view fields are ready
     * either way.
     */
    public MultiImageNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_multi_image, MultiImageNewsCardViewHelper.createFrom());
        init();
    }

    public MultiImageNewsViewHolder(View itemView, MultiImageNewsCardViewHelper helper) {
        super(itemView, helper);
        init();
    }

    /**
     * The feedback area is 50dp tall when the image row shows and 24dp when it is hidden; setting
     * the layout params again applies the change.
     */
    private void adjustExpandFeedbackView(boolean specialCard) {
        ViewGroup.LayoutParams lp = feedbackExpandView.getLayoutParams();
        if (specialCard) {
            lp.height = DensityUtils.dp(50.0f);
        } else {
            lp.height = DensityUtils.dp(24.0f);
        }
        feedbackExpandView.setLayoutParams(lp);
    }

    private void init() {
        titleView = (ReadStateTitleView) findViewById(R.id.title);
        img1 = (YdNetworkImageView) findViewById(R.id.img1);
        img2 = (YdNetworkImageView) findViewById(R.id.img2);
        img3 = (YdNetworkImageView) findViewById(R.id.img3);
        imgLine = findViewById(R.id.img_line);
        // Looked up before the panel so it can be handed to setExpandAreaFeedbackView right after.
        feedbackExpandView = findViewById(R.id.bottom_panel_expandable_feedback_area);
        bottomPanelView = (IBottomPanelView<News>) findViewById(R.id.news_bottom_panel);
        bottomPanelView.setExpandAreaFeedbackView(feedbackExpandView);

        // Hidden at construction; nothing in this class shows it again.
        findViewById(R.id.dislike_wrapper).setVisibility(View.GONE);

        initShenping();
    }

    private void initShenping() {
        vShenpingRoot = findViewById(R.id.shenping_root);
        vShenpingHead = (YdNetworkImageView) findViewById(R.id.shenping_profile_icon);
        vShenpingName = (TextView) findViewById(R.id.shenping_nickname);
        vShenpingLikeCount = (TextView) findViewById(R.id.shenping_like_count);
        vShenpingComment = (TextView) findViewById(R.id.shenping_comment);
        vShenpingRoot.setOnClickListener(this);
        vShenpingLikeCount.setOnClickListener(this);

        // Starts hidden; updateTopComment shows it only when the helper returns a comment.
        vShenpingRoot.setVisibility(View.GONE);
    }

    private void updateImages() {
        // The row needs the switch on and at least three cover images, and only the first three
        // are used; for example, two covers hide the row and shrink the feedback area to 24dp.
        if (FocusCardSwitch.isOn() && card.coverImages != null && card.coverImages.size() >= 3) {
            imgLine.setVisibility(View.VISIBLE);
            adjustExpandFeedbackView(true);
            ViewHolderImageUtil.setImageUrl(img1, card, card.coverImages.get(0), 3);
            ViewHolderImageUtil.setImageUrl(img2, card, card.coverImages.get(1), 3);
            ViewHolderImageUtil.setImageUrl(img3, card, card.coverImages.get(2), 3);
        } else {
            imgLine.setVisibility(View.GONE);
            adjustExpandFeedbackView(false);
        }
    }

    private void updateTopComment() {
        // When the plugin is disabled the strip is hidden and no comment is fetched for this bind.
        if (!PluginManager.getInstance().getPlugin(TopCommentPlugin.class).isEnabled()) {
            vShenpingRoot.setVisibility(View.GONE);
            return;
        }
        amazingComment = actionHelper.getAmazingComment(card);
        if (amazingComment != null) {
            vShenpingRoot.setVisibility(View.VISIBLE);
            vShenpingComment.setText(EmojiTextFormatter.format(amazingComment.comment, vShenpingComment.getTextSize()));
            vShenpingName.setText(amazingComment.nickname);
            vShenpingHead.setImageUrl(amazingComment.profileIcon, 4, true);
            // The liked state is looked up by doc id and comment id, and event 3261 is reported
            // each time a comment is shown.
            updateAmazingCommentIcon(HipuDBUtil.isCommentUp(card.id, amazingComment.id), amazingComment.likeCount);
            new ReportEvent.Builder(3261).report();
        } else {
            vShenpingRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shenping_like_count:
                // The helper returns the updated comment, which replaces the field before the icon
                // is refreshed from its id and like count.
                amazingComment = actionHelper.thumbUpAmazingComment(card, amazingComment);
                actionHelper.reportThumbUpAmazingComment(card);
                updateAmazingCommentIcon(HipuDBUtil.isCommentUp(card.id, amazingComment.id), amazingComment.likeCount);
                break;

            case R.id.shenping_root:
                actionHelper.openDocFromComment(card);
                actionHelper.reportOpenDocFromComment(card);
                break;

            // Any other view, including the item itself, shows the feedback hint and marks the
            // title read before the base click handling runs.
            default:
                bottomPanelView.showFeedbackHint();
                titleView.changeReadState(true);
                super.onClick(v);
                break;
        }
    }

    /**
     * Builds a new QualityReviewsView into the container each call, and showItemData calls it on
     * every bind.
     */
    public void showFeaturedReviews() {
        new QualityReviewsView(getContext(), card,
                (FrameLayout) findViewById(R.id.feedback_top_comment_container), actionHelper);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);
        updateImages();
        updateTopComment();
        showFeaturedReviews();
    }

    /**
     * The count text is set through CardActionHelper, and the selected state carries whether the
     * comment is liked.
     */
    public void updateAmazingCommentIcon(boolean isLiked, int likeCount) {
        CardActionHelper.setLikeCount(vShenpingLikeCount, likeCount);
        vShenpingLikeCount.setSelected(isLiked);
    }
}
