/*
 * Shows and drives the share, favorite, comment and thumb-up controls under one video card.
 * bindCard stores a card and redraws each control from its fields. Clicks pass a fast-click guard
 * and go to the action helper, whose success callbacks update the card and redraw. While attached
 * to a window, the view listens on the default EventBus and copies thumb-up, favorite and comment
 * changes for the same document id. The refresh methods read card fields directly, so a non-null
 * card must be bound before they run.
 */
package com.wellatro.news.ui.widgets.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IFavoriteHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ImmerseVideoCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UnFavoriteDocUseCase;
import com.wellatro.nightmode.widget.YdLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardActionHelper;
import unnamed.CommentCountEvent;
import unnamed.CommentSetEvent;
import unnamed.LikeEvent;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ThumbUpEvent;
import unnamed.ThumbUpHelper;
import unnamed.ToastUtil;
import unnamed.ClickUtil2;

public class VideoBottomInfoPartView extends YdLinearLayout implements View.OnClickListener {

    /**
     * The bound card. Only bindCard replaces it; click callbacks and bus events change its fields
     * in place.
     */
    public BaseVideoLiveCard card;

    public TextWithImageView commentButton;
    public TextView commentCountText;

    public TextWithLeftLottieImageView thumbUpView;
    public TextView thumbUpCountText;
    public ThumbUpHelper thumbUpHelper;

    public TextWithImageView likeButton;
    public TextView likeCountText;

    public TextWithImageView shareButton;

    /**
     * Carries out favorite, share and comment actions; while it is null those taps do nothing.
     */
    public ImmerseVideoCardViewActionHelper actionHelper;
    public IVideoCardView videoCardView;
    /**
     * Both use cases are disposed when the view leaves the window.
     */
    public final FavoriteDocUseCase favoriteUseCase;
    public final UnFavoriteDocUseCase unFavoriteUseCase;

    public VideoBottomInfoPartView(Context context) {
        super(context);
        // The context is expected to be a LifecycleOwner
        favoriteUseCase = new FavoriteDocUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        unFavoriteUseCase = new UnFavoriteDocUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        inflateLayout();
        initWidgets();
    }

    /**
     * Same setup as the one-argument constructor. Layout inflation uses this form when the view is
     * declared in XML.
     */
    public VideoBottomInfoPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        favoriteUseCase = new FavoriteDocUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        unFavoriteUseCase = new UnFavoriteDocUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        inflateLayout();
        initWidgets();
    }

    public VideoBottomInfoPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        favoriteUseCase = new FavoriteDocUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        unFavoriteUseCase = new UnFavoriteDocUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        inflateLayout();
        initWidgets();
    }

    /**
     * Only an AppCompatActivity context counts here; any other context yields null, which is then
     * passed on to the thumb-up helper.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return (LifecycleOwner) context;
        } else {
            return null;
        }
    }

    /**
     * Attaches the children directly to this layout, so it must run before initWidgets looks them
     * up.
     */
    public final void inflateLayout() {
        inflate(getContext(), R.layout.video_bottom_info_part_view, this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public final void initWidgets() {
        shareButton = findViewById(R.id.share_btn2);

        likeButton = findViewById(R.id.big_video_favorite_button);
        // The count labels are the text views inside the compound buttons, not separate views.
        likeCountText = likeButton.getTextView();

        commentButton = findViewById(R.id.comment_button);
        commentCountText = commentButton.getTextView();

        thumbUpView = findViewById(R.id.thumb_up_view);
        // Thumb-up taps are not routed through onClick, which has no case for this view; the
        // helper works on the view's inner animation and text views.
        thumbUpHelper = new ThumbUpHelper(thumbUpView, thumbUpView.getLottieAnimationView(),
                thumbUpView.getTextView(), true);
        thumbUpHelper.setInterceptor(new ThumbUpHelper.Interceptor() {
            @Override
            public boolean interceptBeforeThumbUp() {
                // card.isUp is read before the toggle, so the report code sent depends on the
                // state being left.
                if (card.isUp) {
                    new ReportEvent.Builder(3080)
                            .page(87)
                            .send();
                } else {
                    new ReportEvent.Builder(23)
                            .page(87)
                            .send();
                }
                return false;
            }

            @Override
            public void interceptAfterThumbUp() {
                // Redraws visibility, count and colour from the card's fields.
                VideoBottomInfoPartView.this.refreshThumbUpView();
            }
        });
        thumbUpCountText = thumbUpView.getTextView();

        shareButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps on any of the three buttons, so a double tap cannot send two
        // requests.
        if (ClickUtil2.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.big_video_favorite_button:
                toggleFavorite();
                break;
            case R.id.share_btn2:
                shareCard();
                break;

            case R.id.comment_button:
                openComments();
                break;
            default:
        }
    }

    public final void toggleFavorite() {
        if (actionHelper != null && card != null) {
            // The current flag picks the direction: a favorited card is unfavorited. Card fields
            // change only in onSuccess, and errors are ignored, so a failed request leaves the
            // view unchanged. The report event is sent right after the request starts, whatever
            // its outcome.
            if (card.isLike) {
                actionHelper.unFavoriteDoc(card, new IFavoriteHelper.FavoriteActionCallback() {
                    @Override
                    public void onSuccess() {
                        card.isLike = false;
                        card.likeCount--;
                        // Keeps the count from going negative: 0 becomes -1 and is reset to 0.
                        if (card.likeCount < 0) {
                            card.likeCount = 0;
                        }
                        refreshLikeView();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
                new ReportEvent.Builder(22)
                        .page(87)
                        .send();
            } else {
                actionHelper.favoriteDoc(card, new IFavoriteHelper.FavoriteActionCallback() {
                    @Override
                    public void onSuccess() {
                        card.isLike = true;
                        card.likeCount++;
                        refreshLikeView();
                        // The confirmation toast is shown only when favoriting, not when
                        // unfavoriting.
                        ToastUtil.show(getContext().getString(R.string.collection_done), true);
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
                new ReportEvent.Builder(21)
                        .page(87)
                        .send();
            }
        }
    }

    public void setVideoCardView(IVideoCardView videoCardView) {
        this.videoCardView = videoCardView;
    }

    public void bindCard(BaseVideoLiveCard card) {
        // A null card is ignored and the previous card stays shown. An equal card is skipped, so
        // rebinding the same card does not re-run the helper or reset the controls.
        if (card == null || card.equals(this.card)) {
            return;
        }
        this.card = card;
        refreshShareButton();
        refreshCommentCount();
        // Binds the helper to the card's channel with a lifecycle owner that may be null.
        thumbUpHelper.bind(card, card.channelId, 0, getLifecycleOwner());
        refreshThumbUpView();
        refreshLikeView();
    }

    public void setVideoLiveCardViewActionHelper(ImmerseVideoCardViewActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    public final void openComments() {
        if (actionHelper != null) {
            // Passes along the host card view set by setVideoCardView.
            actionHelper.commentVideo(card, videoCardView);
        }
    }

    /**
     * Same colour rule for the favorite and thumb-up counts; a null view is ignored.
     */
    public final void applyLikeTextColor(TextView textView, boolean isLiked) {
        if (textView == null) {
            return;
        }

        textView.setTextColor(ResourceUtils.getColor(isLiked ? R.color.video_like_color_selected : R.color.video_like_color_unselected));
    }

    public final void refreshCommentCount() {
        // A positive count is formatted by CardActionHelper. Zero or less shows the comment title
        // string instead of a number.
        if (card.commentCount > 0) {
            CardActionHelper.setCommentCountText(commentCountText, card);
        } else {
            commentCountText.setText(ResourceUtils.getString(R.string.video_comment_title));
        }
    }

    public final void refreshShareButton() {
        // The button is hidden for a card that disables sharing and shown again when another
        // card that allows sharing is bound to this view.
        if (card != null && card.disableShare()) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    public final void shareCard() {
        if (actionHelper != null) {
            actionHelper.shareDoc(card);
            // The share report is sent only when a helper exists to perform the share.
            new ReportEvent.Builder(801)
                    .page(87)
                    .action("share")
                    .send();
        }
    }

    /**
     * Only the icon and the count colour follow isLike; the count text is not rewritten here.
     */
    public final void refreshLikeView() {
        int res = card.isLike ? R.drawable.focus_btn_like_selected : R.drawable.focus_like_unlike;
        likeButton.setImageResource(res);
        applyLikeTextColor(likeCountText, card.isLike);
    }

    public final void refreshThumbUpView() {
        if (card.isDisableThumbups) {
            thumbUpView.setVisibility(View.GONE);
        } else {
            thumbUpView.setVisibility(View.VISIBLE);
        }

        // A zero count shows the title string in place of "0"; any other value goes through
        // formatCount.
        thumbUpCountText.setText(card.up == 0 ? ResourceUtils.getString(R.string.title_good) : ViewHolderTextViewUtil.formatCount(card.up));
        applyLikeTextColor(thumbUpCountText, card.isUp);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach means only views in a window receive events. The isRegistered
        // check avoids EventBus throwing on a second registration.
        registerEventBus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the favorite use cases along with the view leaving the window.
        if (favoriteUseCase != null) {
            favoriteUseCase.dispose();
        }
        if (unFavoriteUseCase != null) {
            unFavoriteUseCase.dispose();
        }
        unregisterEventBus();
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Keeps thumb-up, favorite and comment counts in sync with events for the bound document
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushCheck(IBaseEvent event) {
        if (event instanceof ThumbUpEvent) {
            ThumbUpEvent thumbUpEvent = (ThumbUpEvent) event;
            // Ignores events this view's own helper sent, identified by its hashCode, and events
            // for other documents.
            if (thumbUpHelper != null && !thumbUpEvent.isSentBy(thumbUpHelper.hashCode()) &&
                    TextUtils.equals(card.id, thumbUpEvent.getDocId())) {
                card.isUp = thumbUpEvent.isUp();
                card.up = thumbUpEvent.getUpCount();
                // Rebinds the helper so its internal state matches the updated flag and count.
                thumbUpHelper.bind(card, card.channelId, 0, getLifecycleOwner());
                refreshThumbUpView();
            }
        }

        if (event instanceof LikeEvent) {
            LikeEvent likeEvent = (LikeEvent) event;
            if (TextUtils.equals(card.id, likeEvent.getDocId())) {
                // A favorite event replaces both the flag and the count, with no clamping.
                card.isLike = likeEvent.isLike;
                card.likeCount = likeEvent.likeCount;
                refreshLikeView();
            }
        }

        if (event instanceof CommentCountEvent) {
            CommentCountEvent commentCountEvent = (CommentCountEvent) event;
            if (TextUtils.equals(card.id, commentCountEvent.getDocId())) {
                // Negative counts are clamped to 0, so the label falls back to the comment title.
                card.commentCount = Math.max(commentCountEvent.commentCount, 0);
                refreshCommentCount();
            }
        }

        if (event instanceof CommentSetEvent) {
            CommentSetEvent commentSetEvent = (CommentSetEvent) event;
            if (TextUtils.equals(card.id, commentSetEvent.getDocId())) {
                // Unlike the count event, this value is copied unclamped. refreshCommentCount
                // still shows the title for any value of zero or less.
                card.commentCount = commentSetEvent.getCommentCount();
                refreshCommentCount();
            }
        }
    }
}
