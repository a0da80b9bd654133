/*
 * Shows one page inside a YdBoliVIewPager: a video thumbnail that can start inline playback, a
 * bold title followed by content text, up to two comments, thumb-up, comment and share buttons,
 * and a row of review cards. newInstance puts a HotpointCard into the arguments bundle, and
 * onCreate unpacks it into the card, video card, comment list and text fields that view setup
 * later reads. The host must call setViewPager and setPostion before the view is created, and
 * setVideoActionHelper before any title or comment click, because those paths use the fields
 * without null checks. Autoplay runs through EventBus: a page-selected event for this position
 * schedules doCLick after a short delay, and doCLick plays only when the network is up and the
 * video frame is on screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bun.miitmdid.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.QuickNewsTextView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.HotpointCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog.HotReviewRecycleView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardActionHelper;
import unnamed.CommentHelper;
import unnamed.NetworkUtil;
import unnamed.NoVideoVisibleEvent;
import unnamed.PageSelectedEvent;
import unnamed.PluginManager;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.ThumbUpHelper;
import unnamed.ToastUtil;
import unnamed.VideoDataConverter;
import unnamed.VideoSettingsPlugin;
import unnamed.VideoStateEvent;

public class BoilingVideoFragment extends BaseFragment implements View.OnClickListener, IVideoCardView<VideoLiveCard> {
    private static final String NORMAL = "normal";
    private LinearLayout boiling_comment;
    private TextWithImageView commentButton;
    private CommentHelper commentHelper;
    private LinearLayout commentLayout;
    private YdTextView commentText;
    private String content;
    private QuickNewsTextView contentText;
    private Context context;
    /**
     * Set true in onVisibleToUser and false in onInVisibleToUser; doCLick refuses to start
     * playback while it is false.
     */
    private boolean isVisble;
    private Card mCard;
    private VideoLiveCardViewActionHelper mHelper;
    private HotpointCard mHotPointCard;
    private YdLinearLayout mReviewLayout;
    private HotReviewRecycleView mReviewRecycleView;
    private ThumbUpHelper mThumbUpWithLottie;
    private YdImageView playBtn;
    /**
     * Page index inside the pager, given by setPostion. It is matched against
     * PageSelectedEvent.position and passed to the pager for height resets.
     */
    private int postion;
    private ArrayList<Card> reViewSmallCards;
    private RefreshData refreshData;
    private YdTextView reviewTitle;
    private TextWithImageView shareBtn;
    private YdRatioImageView thumbImg;
    private String title;
    private TextWithLeftLottieImageView upButton;
    private TextView upCount;
    private View videoLayout;
    private VideoLiveCard videoLiveCard;
    private View view;
    private YdBoliVIewPager viewPager;
    private List<Comment> comments = new ArrayList();
    private List<String> bullets = new ArrayList();
    /**
     * Delayed autoplay task, posted on thumbImg. Its callbacks are removed before each repost, so
     * at most one is pending at a time.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            BoilingVideoFragment.this.doCLick();
        }
    };
    /**
     * Reapplies the same day or night background pair that initViews sets, so both views follow a
     * theme change while the view exists.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNight = ThemeManager.getInstance().isNightMode();
            BoilingVideoFragment.this.boiling_comment.setBackground(ResourceUtils.getDrawable(isNight ? 2131231479 : 2131231478));
            BoilingVideoFragment.this.commentText.setBackground(ResourceUtils.getDrawable(isNight ? 2131231481 : 2131231480));
        }
    };

    /**
     * Rebuilds the comment area from scratch so a repeated call after a new comment does not
     * duplicate rows. It stops once j reaches 2, so at most the first two comments appear. For
     * example, with 5 comments only indexes 0 and 1 are bound and added.
     */
    private void addCommentItem() {
        if (this.comments != null) {
            this.commentLayout.removeAllViews();
            for (int j = 0; j < this.comments.size(); j++) {
                if (j > 1) {
                    return;
                }
                BoilingCommentCard card = new BoilingCommentCard(this.commentLayout, this.mCard, this.commentHelper);
                card.onBind(this.comments.get(j), this.mCard, j);
                this.commentLayout.addView(card.itemView);
            }
        }
    }

    /**
     * Does nothing without a video card or while the player is full screen. The order matters: the
     * network check shows a toast first, then the visibility check, and only then is the history
     * record written and the video switched.
     */
    private void doCLick() {
        if (this.videoLiveCard != null && !VideoManager.getInstance().isFullScreen()) {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.showToast(getResources().getString(2131821528), false);
                return;
            }
            // A frame scrolled above the screen, with zero height, or on a page not visible to the
            // user, is skipped. When videoLayout is null this check is bypassed entirely.
            Rect rect = new Rect();
            if (this.videoLayout != null) {
                this.videoLayout.getGlobalVisibleRect(rect);
                if (rect.bottom <= 0 || rect.bottom - rect.top <= 0 || !this.isVisble) {
                    return;
                }
            }
            // The auto-next flag passed here is the inverse of the plugin's isAutoNextDisabled
            // setting.
            IVideoData data = VideoDataConverter.convert(this.videoLiveCard, IVideoData.VideoType.UNKNOWN, !PluginManager.getInstance().getPlugin(VideoSettingsPlugin.class).isAutoNextDisabled());
            HipuDBUtil.addHistoryCard(this.videoLiveCard);
            // The thumbnail's measured width and height are passed as the player size, so this
            // must run after layout. Before layout they would be 0.
            VideoManager.getInstance().afterSwitchVideo(getActivity(), this.thumbImg, this.playBtn, this.thumbImg.getMeasuredWidth(), this.thumbImg.getMeasuredHeight(), data);
        }
    }

    /**
     * Returns the context as a LifecycleOwner only when it is an AppCompatActivity. Otherwise
     * ThumbUpHelper.bind receives null.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return (LifecycleOwner) context;
        }
        return null;
    }

    private void initData() {
    }

    /**
     * Prefers boil_card_image when it is non-empty, and falls back to the card's regular image.
     */
    private void initImage() {
        if (this.videoLiveCard != null) {
            String thumbImage = this.videoLiveCard.image;
            if (!TextUtils.isEmpty(this.videoLiveCard.boil_card_image)) {
                thumbImage = this.videoLiveCard.boil_card_image;
            }
            this.thumbImg.setImageUrl(thumbImage, 0, false);
        }
    }

    /**
     * Relies on onCreate having set mHotPointCard and mCard from the arguments. Without them the
     * comment-count and thumb-up binding dereference null.
     */
    private void initViews(View view) {
        this.videoLayout = view.findViewById(R.id.iv_frame);
        this.shareBtn = (TextWithImageView) view.findViewById(R.id.share_text_image_view);
        this.commentButton = (TextWithImageView) view.findViewById(R.id.comment_button);
        // A count of 0 or less leaves the layout's default button text in place.
        if (((Card) this.mHotPointCard).commentCount > 0) {
            this.commentButton.setText("" + ((Card) this.mHotPointCard).commentCount);
        }
        this.contentText = (QuickNewsTextView) view.findViewById(R.id.content);
        this.commentText = (YdTextView) view.findViewById(R.id.comment_text);
        this.boiling_comment = (LinearLayout) view.findViewById(R.id.boiling_comment);
        boolean isNight = ThemeManager.getInstance().isNightMode();
        this.commentText.setBackground(ResourceUtils.getDrawable(isNight ? 2131231481 : 2131231480));
        this.boiling_comment.setBackground(ResourceUtils.getDrawable(isNight ? 2131231479 : 2131231478));
        this.thumbImg = (YdRatioImageView) view.findViewById(R.id.iv_big_img);
        this.playBtn = (YdImageView) view.findViewById(R.id.iv_card_video_play);
        this.commentLayout = (LinearLayout) view.findViewById(R.id.list_comment_layout);
        this.upButton = (TextWithLeftLottieImageView) view.findViewById(R.id.boiling_zan_bottom);
        this.mThumbUpWithLottie = new ThumbUpHelper(this.upButton, this.upButton.getLottieAnimationView(), this.upButton.getTextView(), true);
        this.mThumbUpWithLottie.bind(this.mCard, this.mCard.channelId, 0, getLifecycleOwner());
        this.mThumbUpWithLottie.setListener(new ThumbUpHelper.ThumbUpListener() {
            // Reports one of two events depending on whether the card is already thumbed up, and
            // returns false in both cases.
            @Override
            public boolean interceptBeforeThumbUp() {
                if (BoilingVideoFragment.this.mCard.isUp) {
                    new ReportEvent.Builder(3080).setCategory(6048).report();
                } else {
                    new ReportEvent.Builder(23).setCategory(6048).setDocId(BoilingVideoFragment.this.mCard.docid).report();
                }
                return false;
            }

            @Override
            public void interceptAfterThumbUp() {
                BoilingVideoFragment.this.updateUpButton();
            }
        });
        // upCount is the text view inside upButton, so updateUpButton writes the count straight
        // into the thumb-up button.
        this.upCount = this.upButton.getTextView();
        this.thumbImg.setOnClickListener(this);
        this.playBtn.setOnClickListener(this);
        this.contentText.setOnClickListener(this);
        this.mReviewRecycleView = (HotReviewRecycleView) view.findViewById(R.id.review_card);
        this.mReviewLayout = (YdLinearLayout) view.findViewById(R.id.recommend_review_items_layout);
        this.reviewTitle = (YdTextView) view.findViewById(R.id.tv_card_label);
        this.commentText.setOnClickListener(this);
        this.commentButton.setOnClickListener(this);
        this.shareBtn.setOnClickListener(this);
    }

    /**
     * The keys "cardTitle" and "cardList" are read back by onCreate, clickTitle and
     * onVisibleToUser.
     */
    public static BoilingVideoFragment newInstance(String title, HotpointCard bean) {
        BoilingVideoFragment videoFragment = new BoilingVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardTitle", title);
        bundle.putSerializable("cardList", bean);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    private void updateTextColor(TextView textView, boolean isUp) {
        if (textView != null) {
            textView.setTextColor(ResourceUtils.getColor(isUp ? 2131100553 : 2131100693));
        }
    }

    private void updateUpButton() {
        // 8 is GONE when thumbs-up are disabled; otherwise 0, which is VISIBLE.
        if (this.mCard.isDisableThumbups) {
            this.upButton.setVisibility(View.GONE);
        } else {
            this.upButton.setVisibility(View.VISIBLE);
        }
        // A count of 0 shows a fixed resource string instead of a number. Any other count goes
        // through ViewHolderTextViewUtil.formatCount.
        this.upCount.setText(this.mCard.up == 0 ? ResourceUtils.getString(2131822135) : ViewHolderTextViewUtil.formatCount(this.mCard.up));
        updateTextColor(this.upCount, this.mCard.isUp);
    }

    public void clickTitle() {
        // Sets the shared static flag before opening the detail view. The report event is sent
        // only when arguments exist, because it needs the page title.
        BoilingJumpManager.isExpand = true;
        this.mHelper.setPopWindowShow(false);
        this.mHelper.clickTitle(this.videoLiveCard, this, this.videoLiveCard.getPlayPosition(), false, true);
        if (getArguments() != null) {
            new ReportEvent.Builder(26).setCategory(6048).setPageId(this.videoLiveCard.pageId).setDocId(this.videoLiveCard.docid).addParam("theme", getArguments().getString("cardTitle")).report();
        }
    }

    public void commentVideo(BaseVideoLiveCard mCard) {
        this.mHelper.setPopWindowShow(false);
        // The final flag is true only when the video card's videoType equals "normal".
        this.mHelper.clickTitle(this.videoLiveCard, this, this.videoLiveCard.getPlayPosition(), false, true, ((Card) this.videoLiveCard).videoType.equals(NORMAL));
    }

    @Override
    public ImageView getPlayButton() {
        return this.playBtn;
    }

    @Override
    public ImageView getVideoImageView() {
        return this.thumbImg;
    }

    public View getVideoLayout() {
        return this.videoLayout;
    }

    /**
     * The expand label is styled and set as the suffix, then also appended after title plus
     * content. Bold covers only the title characters: for a title "Fire " of length 5, characters
     * 0 to 4 are bold and the content that follows is not.
     */
    public void makeTextViewResizable(QuickNewsTextView tv, int maxLine, String expandText, String title, String content) {
        SpannableString ss = new SpannableString(expandText);
        ss.setSpan(new TextAppearanceSpan("default", 0, tv.getSuffixTextSize(), ColorStateList.valueOf(getResources().getColor(2131099878)), null), 0, ss.length(), 33);
        tv.setSuffix(ss);
        SpannableStringBuilder ssb = new SpannableStringBuilder(title + content);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 18);
        ssb.append(ss);
        tv.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        // Routes each registered view by its id. Play taps on the thumbnail or play button go to
        // doCLick only when the card has a video URL.
        switch (v.getId()) {
            case R.id.comment_button:
                commentVideo(this.videoLiveCard);
                return;
            case R.id.comment_text:
                // Opens the comment editor. The report event is sent only when mCard is set.
                this.commentHelper.onWriteComment(false, true);
                if (this.mCard != null) {
                    new ReportEvent.Builder(912).setCategory(6048).setPageId(this.mCard.pageId).setDocId(this.mCard.docid).addParam("button", "talk_more").report();
                    return;
                }
                return;
            case R.id.content:
                clickTitle();
                return;
            case R.id.iv_big_img:
            case R.id.iv_card_video_play:
                if (this.videoLiveCard != null && this.videoLiveCard.videoUrl != null) {
                    doCLick();
                    return;
                }
                return;
            case R.id.share_text_image_view:
                shareDoc(this.videoLiveCard);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        // Registration here is paired with unregistration in onDestroy, not onDestroyView, so
        // events keep arriving while the view is torn down and thumbImg may be null. The event
        // handler checks for that.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mHotPointCard = (HotpointCard) bundle.getSerializable("cardList");
            // mCard and mHotPointCard point to the same object, viewed through two types.
            this.mCard = this.mHotPointCard;
            this.videoLiveCard = this.mHotPointCard.videoCard;
            this.comments = this.mHotPointCard.commentList;
            this.bullets = this.mHotPointCard.danmakuList;
            this.title = this.mHotPointCard.boilPointTitle;
            this.content = this.mHotPointCard.boilPointContent;
            this.reViewSmallCards = this.mHotPointCard.reViewSmallCards;
        }
        // The cast requires the host activity to be a NavibarHomeActivity.
        this.commentHelper = new CommentHelper((NavibarHomeActivity) getActivity());
        if (this.mCard != null) {
            this.commentHelper.setDocId(this.mCard.id);
            this.commentHelper.setCard(this.mCard);
            this.commentHelper.setWriteCommentCompleteListener(new CommentHelper.WriteCommentCompleteListener() {
                @Override
                public void onWriteSuccess(Comment newComment) {
                    // Only top-level comments, those with an empty reply_id, are inserted. They go
                    // at index 0 so the rebuilt list shows the new comment in the first slot,
                    // which pushes out the previous second one.
                    if (TextUtils.isEmpty(newComment.reply_id)) {
                        BoilingVideoFragment.this.comments.add(0, newComment);
                        BoilingVideoFragment.this.addCommentItem();
                    }
                }

                public void onWriteFail() {
                }
            });
        }
        // The night-mode receiver is registered in onCreateView and unregistered in onDestroyView,
        // so the two calls stay paired if the view is created and destroyed more than once.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        // The pager must already be set through setViewPager, because it is used here without a
        // null check.
        this.view = inflater.inflate(2131559347, container, false);
        this.viewPager.setObjectForPosition(this.view, this.postion);
        this.refreshData = RefreshData.emptyData("BoilingVideo");
        // initViews must run before the receiver is registered and before addCommentItem and
        // makeTextViewResizable, since all of them use the views it looks up.
        initViews(this.view);
        receiveNightModeChangeEvent();
        addCommentItem();
        initImage();
        // A space is appended to the title so the bold title and the plain content do not run
        // together.
        makeTextViewResizable(this.contentText, 3, getString(2131820684), this.title + " ", this.content);
        return this.view;
    }

    @Override
    public VideoLiveCard getCard() {
        return this.videoLiveCard;
    }

    @Override
    public void onClickTitle() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the video manager this fragment is gone, then drops the theme receiver registered
        // in onCreateView.
        VideoManager.getInstance().onFragmentRemove(this);
        VideoManager.getInstance().onFragmentDestroy(this);
        unReceiveNightModeChangeEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof VideoStateEvent) {
            // Only state type 5 triggers hiding and releasing the video view. Other types are
            // ignored.
            if (((VideoStateEvent) event).getType() == 5) {
                VideoManager.getInstance().hideAndReleaseVideoView();
            }
        } else if (event instanceof PageSelectedEvent) {
            PageSelectedEvent pageSelectedEvent = (PageSelectedEvent) event;
            if (pageSelectedEvent.position == this.postion && this.thumbImg != null) {
                // Reposting after removal restarts the 500 ms delay. Quick page changes back onto
                // this position therefore play only once the page settles.
                this.thumbImg.removeCallbacks(this.runnable);
                this.thumbImg.postDelayed(this.runnable, 500);
            }
        } else if ((event instanceof NoVideoVisibleEvent) && this.thumbImg != null) {
            // Cancels any pending autoplay when no video should be visible.
            this.thumbImg.removeCallbacks(this.runnable);
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        this.isVisble = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        this.isVisble = true;
        // Re-registers this page's view with the pager each time it becomes visible, then resets
        // the pager height for this position at the end.
        if (!(this.view == null || this.viewPager == null)) {
            this.viewPager.setObjectForPosition(this.view, this.postion);
        }
        if (this.reViewSmallCards == null || this.reViewSmallCards.size() <= 0) {
            // INVISIBLE keeps the review area's space in the layout while hiding it when there are
            // no review cards.
            this.mReviewLayout.setVisibility(View.INVISIBLE);
        } else {
            this.mReviewLayout.setVisibility(View.VISIBLE);
            if (getArguments() != null) {
                this.mReviewRecycleView.onBind(this.reViewSmallCards, getArguments().getString("cardTitle"));
            }
        }
        this.viewPager.resetHeight(this.postion);
    }

    public void receiveNightModeChangeEvent() {
        ReceiverRegistrar.register(getContext(), this.mReceiver);
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setVideoActionHelper(VideoLiveCardViewActionHelper helper) {
        this.mHelper = helper;
    }

    public void setViewPager(YdBoliVIewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * The share event is reported for any card. The share dialog opens only for BaseVideoLiveCard
     * instances, and it reads refreshData, which is set in onCreateView, so the view must already
     * exist.
     */
    public void shareDoc(Card card) {
        new ReportEvent.Builder(20).setCategory(6048).setPageId(card.pageId).setDocId(card.docid).report();
        if (card instanceof BaseVideoLiveCard) {
            CardActionHelper.share(this.context, (BaseVideoLiveCard) card, 49, this.refreshData.sourceType);
        }
    }

    public void unReceiveNightModeChangeEvent() {
        ReceiverRegistrar.unregister(getContext(), this.mReceiver);
    }
}
