/*
 * Renders a live-video news card with a large image. bindData fills the source name and avatar,
 * the comment and like counters, and one shared container of clickable chips: tag chips from
 * tagNames come first, then keyword chips. Chip views are reused across binds, with extra views
 * inflated as needed and leftovers hidden, so the container can grow but is never emptied. onClick
 * routes clicks on the counters, source, share and play buttons to ArticleActions, the channel
 * screen or analytics, then always passes the click to the base class. The chip container slides
 * in only when the player manager matches this card's docId or the play button is clicked.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.ArticleActions;
import unnamed.BottomSlideAnimation;
import unnamed.Channel;
import unnamed.ChannelItem;
import unnamed.Analytics;
import unnamed.PlayerManager;
import unnamed.ToastUtil;
import unnamed.RenrenShareHelper;
import unnamed.ThemeManager;

public class VideoLiveWithLargeImageCardView extends VideoLiveBaseCardView{
    private YdRoundedImageView sourceImage;
    private TextView sourceName;
    private TextView commentCountText;
    private TextView likeCountText;
    private ImageView shareButton;
    /**
     * Holds tag chips at indices 0 to tagNames.size()-1, followed by keyword chips; any children
     * past those are set to GONE.
     */
    private ViewGroup tagContainer;

    public VideoLiveWithLargeImageCardView(Context context) {
        super(context);
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        // Attaches the inflated layout directly to this view, so the ids looked up in findViews
        // resolve against it.
        LayoutInflater.from(context).inflate(R.layout.card_video_live_large, this);
    }

    @Override
    protected void bindData() {
        // The label uses channelName, then source; when both are empty it becomes INVISIBLE rather
        // than GONE, so it keeps its space in the row.
        if(!TextUtils.isEmpty(newsData.channelName)){
            sourceName.setVisibility(VISIBLE);
            sourceName.setText(newsData.channelName);
        } else if(!TextUtils.isEmpty(newsData.source)){
            sourceName.setVisibility(VISIBLE);
            sourceName.setText(newsData.source);
        } else {
            sourceName.setVisibility(INVISIBLE);
        }
        // The avatar is always loaded from channelImage, even when the label came from source or
        // is hidden.
        sourceImage.setImageUrl(newsData.channelImage, 4, false);

        initViews();
        bindInfo();
        // The count is taken before the loop, so a chip appended at index i is the one read back
        // by getChildAt(i). For example, with 2 existing children and 4 tags, i = 2 and i = 3 each
        // add a view and then fetch it.
        int tagViewCount = tagContainer.getChildCount();
        if (newsData.tagNames != null) {
            for (int i = 0; i < newsData.tagNames.size(); i++) {
                if (i >= tagViewCount) {
                    TextView tagView = getTagView();
                    tagContainer.addView(tagView);
                }
                TextView tagView = (TextView) tagContainer.getChildAt(i);
                applyTagStyle(tagView);
                tagView.setText(newsData.tagNames.get(i));
                tagView.setOnClickListener(tagClickListener);
                tagView.setVisibility(View.VISIBLE);
                // A tag value is set only where tagValues has an entry at the same index; otherwise
                // the tag is cleared.
                if (i < newsData.tagValues.size()) {
                    tagView.setTag(newsData.tagValues.get(i));
                } else {
                    tagView.setTag(null);
                }
            }
            // Hides chips left over from an earlier bind that had more items. For example, 5
            // children and 3 tag names hide indices 3 and 4, and the keyword loop below may show
            // them again.
            for (int i = newsData.tagNames.size(); i < tagViewCount; i++) {
                View tagView = tagContainer.getChildAt(i);
                tagView.setVisibility(View.GONE);
            }
        }

        // Keyword views follow the tag views in the same container
        tagViewCount = tagContainer.getChildCount();
        // Keyword chips start at offset tagCount. The child count was re-read above because the
        // tag loop may have added views. When tagNames is null, the offset is 0 and keywords start
        // at the first child.
        int tagCount = newsData.tagNames != null ? newsData.tagNames.size() : 0;
        if (newsData.keywords != null) {
            for (int i = 0; i < newsData.keywords.size(); i++) {
                // tagViewCount - tagCount is the number of reusable children after the tag chips.
                // For example, 6 children and 2 tags leave 4 slots, so keyword i = 4 is the first
                // that needs a new view.
                if (i >= tagViewCount - tagCount) {
                    TextView tagView = getTagView();
                    tagContainer.addView(tagView);
                }
                TextView tagView = (TextView) tagContainer.getChildAt(i + tagCount);
                applyTagStyle(tagView);
                tagView.setText(newsData.keywords.get(i));
                tagView.setOnClickListener(tagClickListener);
                tagView.setVisibility(View.VISIBLE);
                // The literal "keyword" tag tells tagClickListener to use the chip's own text as
                // the source value.
                tagView.setTag("keyword");
            }
            // This cleanup runs only when keywords is non-null; surplus children keep their
            // visibility otherwise.
            for (int i = newsData.keywords.size() + tagCount; i < tagViewCount; i++) {
                View tagView = tagContainer.getChildAt(i);
                tagView.setVisibility(View.GONE);
            }
        }

        // Cards whose docId matches the player manager get their chips animated in, and all other
        // cards collapse them. A reused view may still be showing chips from its previous item.
        if (PlayerManager.getInstance().matchesTag(newsData.docId)) {
            showTagContainer();
        } else {
            hideTagContainer();
        }
    }

    @Override
    protected void findViews() {
        sourceImage = (YdRoundedImageView)findViewById(R.id.source_image);
        // Oval mode draws the source avatar as a circle.
        sourceImage.setOval(true);
        sourceName = (TextView)findViewById(R.id.source_name);
        commentCountText = (TextView) findViewById(R.id.txtCommentCount);
        likeCountText = (TextView) findViewById(R.id.txtLikeCount);
        shareButton = (ImageView) findViewById(R.id.shareBtn);

        // All five views share this class's onClick, which dispatches on the view id.
        sourceImage.setOnClickListener(this);
        sourceName.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        tagContainer = (ViewGroup) findViewById(R.id.tagContainer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCommentCount:
                ArticleActions.openComments(
                        getContext(),
                        newsData,
                        cardType, listHandler, this);
                // Action 904 is reported against whichever of the two base activity types hosts
                // the card, and only while that activity is not finishing. One type supplies its
                // page id through getPageId and the other through getValue.
                if (context instanceof HipuBaseActivity && !((HipuBaseActivity) context).isFinishing()) {
                    Analytics.reportCardAction(904, ((HipuBaseActivity) context).getPageId(), newsData, null, 0, null);
                }
                if (context instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) context).isFinishing()) {
                    Analytics.reportCardAction(904, ((HipuBaseAppCompatActivity) context).getValue(), newsData, null, 0, null);
                }
                break;
            case R.id.txtLikeCount:
                // The like toggle gets the card's channel and list position along with the clicked
                // view and the like counter view.
                ArticleActions.toggleLike(getContext(), newsData, cardType, channelId, index, v, likeCountText);
                break;
            case R.id.source_image:
            case R.id.source_name:
                openSourceContent();
                break;
            case R.id.shareBtn:
                // When the share helper flags the item as unsupported, a toast is shown instead of
                // calling ArticleActions.share. The break leaves the switch, but super.onClick
                // still runs.
                if (RenrenShareHelper.isShareUnsupported(newsData)) {
                    ToastUtil.showToast(R.string.renren_sdk_provider_unsupport_share, false);
                    break;
                }
                ArticleActions.share(getContext(), newsData, 49, index);
                break;
            // This class sets no listener on the play button itself; when that click arrives here,
            // the chips are animated in before super.onClick runs.
            case R.id.video_play_button:
                showTagContainer();
                break;
        }
        // Runs after every case, including the unsupported-share path, so the base class sees each
        // click.
        super.onClick(v);
    }

    private void openSourceContent() {
        // Uses the same channelName-then-source fallback as bindData; when both are empty, the
        // channel opens with an empty name.
        String sourceNameStr = "";
        if (!TextUtils.isEmpty(newsData.channelName)) {
            sourceNameStr = newsData.channelName;
        } else if (!TextUtils.isEmpty(newsData.source)) {
            sourceNameStr = newsData.source;
        }
        Channel c = new Channel();
        c.name = sourceNameStr;
        c.image = newsData.channelImage;
        c.id = newsData.channelId;
        c.fromId = newsData.channelFromId;
        c.type = newsData.channelType;
        c.summary = newsData.channelSummary;
        // The cast requires the card's context to be an Activity; any other context throws a
        // ClassCastException.
        ContentListActivity.openChannel((Activity) getContext(), c, 0);
    }

    protected void bindInfo() {
        // Refreshes the like counter from newsData. bindData calls this right after initViews,
        // which refreshes the comment counter the same way.
        ArticleActions.updateLikeCount(likeCountText, newsData);
    }

    protected void initViews() {
        ArticleActions.updateCommentCount(commentCountText, newsData);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void showTagContainer() {
        // Nothing is animated when the item has neither keywords nor tag names, so an empty
        // container never slides in.
        if ((newsData.keywords == null || newsData.keywords.size() <= 0)
                && (newsData.tagNames == null || newsData.tagNames.size() <= 0)) {
            return;
        }
        BottomSlideAnimation animation = new BottomSlideAnimation(tagContainer, 300, true);
        tagContainer.startAnimation(animation);
    }

    private void hideTagContainer() {
        LinearLayout.LayoutParams slideUpLayoutParams = (LinearLayout.LayoutParams) tagContainer.getLayoutParams();
        // Offsets the container by its full height with a negative bottom margin, then hides it.
        // The cast requires the container's parent to be a LinearLayout.
        slideUpLayoutParams.bottomMargin = -getResources().getDimensionPixelSize(R.dimen.video_panel_tag_container_height);
        tagContainer.setVisibility(GONE);
    }

    private TextView getTagView() {
        // Passes tagContainer so the chip gets matching layout params, but does not attach it;
        // callers add it with addView.
        return (TextView)LayoutInflater.from(getContext()).inflate(R.layout.video_tag_view, tagContainer, false);
    }

    private void applyTagStyle(TextView tagView) {
        // The theme is read on every bind, so reused chips pick up a day/night change.
        if (ThemeManager.getInstance().isNightMode()) {
            tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_tag_selector_nt));
            tagView.setTextColor(getResources().getColor(R.color.video_tag_text_nt));
        } else {
            tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_tag_selector));
            tagView.setTextColor(getResources().getColor(R.color.video_tag_text));
        }
    }

    public void handleClick() {
        // Hides the top divider; markAsFirst depends on this.
        findViewById(R.id.item_divider_top).setVisibility(View.GONE);
    }
    public void playVideo() {
        // Shows the top divider again; markAsNotFirst depends on this.
        findViewById(R.id.item_divider_top).setVisibility(View.VISIBLE);
    }

    /** The first card of the list shows no divider above it. */
    public void markAsFirst() {
        // isFirst is inherited from the base card.
        isFirst = true;
        handleClick();
    }

    public void markAsNotFirst() {
        isFirst = false;
        playVideo();
    }

    /**
     * Shared by every tag and keyword chip. The chip's text becomes the channel name, and its view
     * tag becomes the source value, which keyword chips replace with their own text.
     */
    private View.OnClickListener tagClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof TextView) {
                TextView tagTextView = (TextView) view;
                ChannelItem c = new ChannelItem();
                c.name = tagTextView.getText().toString();
                Context context = getContext();
                // For a tag chip, this is the matching tagValues entry, or null when tagValues has
                // no entry at that index.
                String from = (String) view.getTag();
                if ("keyword".equals(from)) {
                    from = tagTextView.getText().toString();
                }
                // Nothing happens when the context is not an Activity. The keyword click is
                // reported only for HipuBaseAppCompatActivity hosts, while the channel opens for
                // any Activity, with 3, the content type and the boolean flags passed through
                // unchanged.
                if (context instanceof Activity) {
                    Activity activity = (Activity) VideoLiveWithLargeImageCardView.this.getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        Analytics.reportKeywordClick(from,
                                ((HipuBaseAppCompatActivity) activity).getValue(),
                                49);
                    }

                    BookedChannelContentActivity.startChannelWithKeywords(activity,
                            c, from, 3, true, newsData.contentType, false, false);
                }

            }
        }
    };
}
