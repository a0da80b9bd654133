/*
 * Binds one comment into a list item: author name and badge, avatar, date, area, text, an optional
 * GIF, a like button and a followed marker. onBind stores the comment, card and position in fields
 * that the click, long-press, like and event callbacks read later, so those callbacks act on
 * whatever was bound last. Taps on the text, GIF or reply area go through one shared
 * ReplyClickListener, which opens the comment detail or starts a reply. A shared touch and
 * long-press listener records the touch Y to place a popup menu. After the first bind with a
 * non-null comment and card, the holder is registered on EventBus and patches or rebinds itself
 * when update events arrive for the same comment id or author.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.media.R;

import com.wellatro.customwidgets.imagetextview.TextWithRightLottieImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.view.CommentWonderfulTopIcon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.BlackListChecker;
import unnamed.ChannelState;
import unnamed.ClickUtil2;
import unnamed.CommentHelper;
import unnamed.DensityUtils;
import unnamed.EmotionManager;
import unnamed.EventTracker;
import unnamed.FeedDataUpdateEvent;
import unnamed.FeedItemUpdateEvent;
import unnamed.FollowStateEvent;
import unnamed.FontSizeManager;
import unnamed.HighlightableViewHolder;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.TextLengthUtils;
import unnamed.ThumbUpLottieHelper;
import unnamed.ToastUtil;

/**
 * Also acts as a global font-size listener, so the comment text follows the app-wide scale, and as
 * the like helper's callback, which covers the block check and like reporting.
 */
public class BoilingCommentCard extends HighlightableViewHolder implements FontSizeManager.FontSizeListener, ThumbUpLottieHelper.ThumbUpCallback {

    public static final String TAG = "BoilingCommentCard";
    public static final String EXPOSE_TAG = "comment";
    public static final String AVATAR_TAG = "avatar";
    private View commentWonderfulView;
    /**
     * True when the bound comment has at least one reply; this decides whether a reply tap opens
     * the detail page or the reply writer.
     */
    private boolean mbHasReply;
    /**
     * The last bound position, reused when an update event triggers a rebind.
     */
    private int mPosition;
    public TextView btnMore;
    private final TextWithRightLottieImageView thumbUpButton;
    private final TextView thumbUpCount;
    public Comment comment;
    private final Context context;
    private final YdRoundedImageView imgProfile;
    private final TextView txtName;
    private final TextView txtDate;
    private final TextView txtIP;
    private final View vReply;
    private final TextView txtComment;
    private final YdNetworkImageView commentGif; // 图

    @Dimension(unit = Dimension.DP)
    private float originCommentReplySize;

    /**
     * The unscaled comment text size in dp. It is captured from the layout on the first font-size
     * call, while still 0, so each later scaling starts from the original size and does not
     * compound.
     */
    @Dimension(unit = Dimension.DP)
    private float originCommentSize;
    private final CommentHelper commentHelper;
    private final View mMyFollowedTag;
    /**
     * Set in the constructor and replaced on each bind; it is passed to every report and helper
     * call.
     */
    private Card mCard;
    private CommentWonderfulTopIcon topIcon;

    private final ThumbUpLottieHelper thumbUpCommentWithLottie;


    /**
     * One shared instance. It finds the holder through the clicked view's tag, so each view it is
     * attached to must carry the holder as its tag.
     */
    private final View.OnClickListener replyClickListener = new ReplyClickListener();

    private boolean transparentComment;
    private final CommentListener commentListener = new CommentListener();
    public int cardLogId;


    /**
     * Routes taps by view id. A tap on v_comment always opens the detail page. Any unmatched id is
     * treated as a reply row whose Comment is stored under the R.id.comment tag key, and the
     * detail page opens focused on that reply.
     */
    public class ReplyClickListener implements View.OnClickListener {
        private ReplyClickListener() {
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The holder is read from the view's plain tag; txtComment, commentGif and vReply are
            // given this holder as their tag in the constructor.
            BoilingCommentCard viewHolder = (BoilingCommentCard) v.getTag();
            Comment curtComment = viewHolder.comment;
            switch (id) {
                case R.id.comment:
                case R.id.comment_image:
                case R.id.rl_action_comment:
                    EventTracker.onEventWithParam(AppContext.getContext(), "replyComment", "commentBtn");
                    // Reporting goes through the helper when the helper asks for it; otherwise a
                    // direct card-click report is sent.
                    if (commentHelper.needReportClickReply()) {
                        commentHelper.reportClickReply(mCard);
                    } else {
                        AnalyticsReporter.reportCardClick(903, 6048, mCard, "commentIcon", null);
                    }
                    // With replies, the detail page opens with this comment as both root and
                    // target; without replies, a reply box opens, prefilled with a prompt naming
                    // the author.
                    if (viewHolder.mbHasReply) {
                        commentHelper.openCommentDetail((Activity) context, curtComment, curtComment, mCard, 1);
                    } else {
                        commentHelper.onWriteComment(curtComment, context.getString(R.string.comment_reply_frm, curtComment.nickname), "commentIcon", false);
                    }
                    break;

                case R.id.v_comment:
                    commentHelper.openCommentDetail((Activity) context, curtComment, null,
                            mCard, 1);
                    break;

                default: {
                    // A reply row keeps its Comment under a tag key, separate from its plain tag,
                    // because curtComment above is still read from the plain tag.
                    Comment replyComment = (Comment) v.getTag(R.id.comment);
                    EventTracker.onEventWithParam(AppContext.getContext(), "replyComment", "dialog");
                    AnalyticsReporter.reportCardAction(903, 6048, mCard, "dialog", null, 0, null, 0, ChannelState.getInstance().channelId, ChannelState.getInstance().groupId);
                    commentHelper.openCommentDetail((Activity) context, curtComment, replyComment, mCard,
                            1);
                    break;
                }
            }
        }
    }

    /**
     * Long presses open the helper's popup menu at a vertical offset derived from the last touch.
     */
    public class CommentListener implements View.OnLongClickListener, View.OnTouchListener {
        /**
         * Y of the last touch in the view's own coordinates; it is -1 until a touch arrives.
         */
        private int mLastY = -1;

        private CommentListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            BoilingCommentCard holder = (BoilingCommentCard) v.getTag();
            switch (id) {
                case R.id.comment:
                case R.id.comment_image:
                    // The offset is the distance from the touch point to the view's bottom: for
                    // example, a 300px tall view touched at y=120 gives 180. The main comment
                    // passes false as the ownership flag, while reply rows pass their own mine
                    // value.
                    commentHelper.showPopupMenu(v, v.getHeight() - mLastY, holder.comment, false, mCard.id);
                    break;
                default:
                    Comment replyComment = (Comment) v.getTag(R.id.comment);
                    int top = v.getHeight() - mLastY;
                    commentHelper.showPopupMenu(v, top, replyComment, replyComment.mine, mCard.id);
                    break;
            }
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false only records the Y and lets click and long-click handling go on. The
            // touch arrives before the long press fires, so mLastY reflects the press that opens
            // the menu.
            mLastY = (int) event.getY();
            return false;
        }

    }

    /**
     * Inflates the layout, finds the views and wires the listeners once; data is applied later by
     * onBind. The card parameter seeds mCard so the listeners have a card even before the first
     * bind.
     */
    public BoilingCommentCard(ViewGroup parent, Card card, CommentHelper commentHelper) {
        super(parent, R.layout.boiling_comment_card_view);
        this.commentHelper = commentHelper;
        cardLogId = 113;
        context = itemView.getContext(); // 上下文对象
        itemView.setTag(R.id.card_log_info, "comment");
        imgProfile = (YdRoundedImageView) itemView.findViewById(R.id.img_profile); // 头像
        imgProfile.setTag(AVATAR_TAG);
        imgProfile.withRoundAsCircle_2(true);
        // An avatar tap opens the author's profile. It reports key showProfile with id 910 when
        // the author's utk equals the signed-in account's, and otherwise showProfileGuest with
        // 913.
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment == null) {
                    return;
                }
                ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);

                String eventKey = "";
                int report_id = 913;
                if (TextUtils.equals(comment.mCommentUtk, AccountManager2.getInstance().getAccount().utk)) {
                    eventKey = "showProfile";
                    report_id = 910;

                } else {
                    eventKey = "showProfileGuest";
                }

                // The page id defaults to 34 unless the context is a HipuBaseAppCompatActivity,
                // which is then cast to PageEnumProvider to supply its own id.
                int pageEnumId = 34;
                if (v.getContext() instanceof HipuBaseAppCompatActivity) {
                    pageEnumId = (((PageEnumProvider) v.getContext()).getPageEnumId());
                }
                EventTracker.onEvent(AppContext.getContext(), eventKey);
                new ReportEvent.Builder(report_id).setPage(pageEnumId).submit();


            }
        });

        txtDate = (TextView) itemView.findViewById(R.id.time); // 时间
        txtName = (TextView) itemView.findViewById(R.id.name); // 用户昵称
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the avatar, the name does nothing when a media account name is present,
                // because the name view then shows that account rather than the user's nickname.
                if (comment == null || !TextUtils.isEmpty(comment.mediaAccoutName)) {
                    return;
                }
                ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);
                String eventKey = "";
                int report_id = 913;
                if (TextUtils.equals(comment.mCommentUtk, AccountManager2.getInstance().getAccount().utk)) {
                    eventKey = "showProfile";
                    report_id = 910;

                } else {
                    eventKey = "showProfileGuest";
                }
                int pageEnumId = 34;
                if (v.getContext() instanceof HipuBaseAppCompatActivity) {
                    pageEnumId = (((PageEnumProvider) v.getContext()).getPageEnumId());
                }
                EventTracker.onEvent(AppContext.getContext(), eventKey);
                new ReportEvent.Builder(report_id).setPage(pageEnumId).submit();
            }
        });

        vReply = itemView.findViewById(R.id.rl_action_comment);
        txtIP = (TextView) itemView.findViewById(R.id.txt_ip); // 地域
        txtComment = (TextView) itemView.findViewById(R.id.comment); // 评论内容
        // The holder is stored as the tag so the shared listeners can find it.
        txtComment.setTag(this);

        commentGif = (YdNetworkImageView) itemView.findViewById(R.id.comment_image); // 评论gif
        commentGif.setTag(this);

        mCard = card;
        txtComment.setOnClickListener(replyClickListener);
        // The touch listener is set alongside the long-click listener so mLastY is fresh when the
        // popup is placed.
        txtComment.setOnTouchListener(commentListener);
        txtComment.setOnLongClickListener(commentListener);

        commentGif.setOnClickListener(replyClickListener);
        commentGif.setOnTouchListener(commentListener);
        commentGif.setOnLongClickListener(commentListener);

        vReply.setOnClickListener(replyClickListener);
        thumbUpButton = itemView.findViewById(R.id.img_thumbup);
        thumbUpCount = thumbUpButton.getTextView();
        // The helper drives the like button, its animation and the count; this holder is its
        // callback for the block check and for reporting.
        thumbUpCommentWithLottie = new ThumbUpLottieHelper(thumbUpButton, thumbUpButton.getLottieAnimationView(), thumbUpCount, true);
        thumbUpCommentWithLottie.setCallback(this);
        mMyFollowedTag = itemView.findViewById(R.id.followed_div);
        // Registers for global font changes and applies the current scale at once; this first call
        // also captures the original text size.
        FontSizeManager.addListener(this);
        onFontSizeChange();
        topIcon = itemView.findViewById(R.id.commentLevelIcon);

    }

    /**
     * Only an AppCompatActivity context is returned as the lifecycle owner; otherwise null is
     * handed to the like helper.
     */
    private LifecycleOwner getLifecycleOwner() {
        if (context instanceof AppCompatActivity) {
            return (LifecycleOwner) context;
        }
        return null;
    }


    /**
     * Picks the badge on the right of the name; the author logo takes precedence over the media
     * logo. With neither, any earlier drawable is cleared, which matters because holders are
     * reused across rows.
     */
    private static void setweMediaDrwable(TextView name, Comment comment) {
        name.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.showAuthorLogo) {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.small_source_v, 0);
        } else {
            if (comment.showWemediaLogo) {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.weemediav, 0);
            } else {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void afterThumbUp() {
        // The action source comes from a HipuBasedCommentActivity context and is empty for any
        // other context.
        String actionSrc = context instanceof HipuBasedCommentActivity ? ((HipuBasedCommentActivity) context).getActionSrc() : "";
        EventTracker.onEventWithParam(AppContext.getContext(), "likeComment", actionSrc);
        // Like and unlike report the same card with different action codes, 902 here and 927 in
        // cancelThumbUp.
        AnalyticsReporter.reportCardAction(902, 6048, mCard, null, null, 0, null, 0, ChannelState.getInstance().channelId, ChannelState.getInstance().groupId);
    }

    @Override
    public void cancelThumbUp() {
        AnalyticsReporter.reportCardAction(927, 6048, mCard, null, null, 0, null, 0, ChannelState.getInstance().channelId, ChannelState.getInstance().groupId);
    }

    @Override
    public boolean interceptBeforeThumbUp() {
        // Returning true stops the like; for a blocked author a toast is shown instead.
        if (BlackListChecker.isBlocked(comment.mCommentUtk)) {
            ToastUtil.showToast(BlackListChecker.getBlockedTip(), false);
            return true;
        }
        return false;
    }

    /**
     * The fields are stored before the null check, so a null comment or card still replaces what
     * the callbacks see, while the views keep showing the old data.
     */
    public void onBind(Comment comment, Card card, int position) {
        mCard = card;
        this.comment = comment;
        mPosition = position;
        if (comment == null || card == null) {
            //任一参数为空时不刷新UI
            return;
        }
        mbHasReply = comment.replies != null && !comment.replies.isEmpty();
        thumbUpCommentWithLottie.bind(comment, card, getLifecycleOwner());
        // The guard is needed because onBind runs again on every rebind, including from the event
        // handlers below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String tName;
        // A media account name, when present, is shown instead of the nickname.
        String tMediaTagName = comment.mediaAccoutName;
        if (TextUtils.isEmpty(tMediaTagName)) {
            tName = comment.nickname;
        } else {
            tName = tMediaTagName;
        }
        if (!TextUtils.isEmpty(tName)) {
            // Long names are cut by TextLengthUtils with a limit of 20.
            String shortName = TextLengthUtils.truncate(tName, 20, true);
            //设置名字
            txtName.setText(shortName);
        } else {
            //如果没有名字 则设置为 " "
            txtName.setText(" ");
        }

        //设置日期
        txtDate.setText(ClickUtil2.formatDate(comment.date, txtDate.getContext(), AccountManager2.getInstance().timeReference));
        //设置内容
        txtComment.setText(comment.comment);
        //内容为空时隐藏
        txtComment.setVisibility(TextUtils.isEmpty(comment.comment) ? View.GONE : View.VISIBLE);
        //gif链接不为空时展示 否则隐藏
        if (!TextUtils.isEmpty(this.comment.commentGif)) {
            commentGif.setVisibility(View.VISIBLE);
            // The comment is captured so a late URL callback is dropped if the holder has since
            // been rebound to another comment; this keeps a GIF from landing on the wrong row.
            final Comment boundComment = this.comment;
            EmotionManager.resolveImageUrl(this.comment.commentGif, new EmotionManager.ImageUrlCallback() {
                @Override
                public void getImageUrl(String imageUrl, boolean isDefault) {
                    if (BoilingCommentCard.this.comment != boundComment) {
                        return;
                    }
                    commentGif.withImageUrl_2(imageUrl).withDirectUrl(true).build();
                }
            });
        } else {
            commentGif.setVisibility(View.GONE);
        }

        //认证用户显示加v标识
        if (comment.verified) {
            // The verified badge overrides both media badges.
            txtName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_verify_v, 0);
        } else {
            setweMediaDrwable(txtName, comment);
        }

        //设置头像
        imgProfile.setImageUrl(comment.profileIcon, 4, true);
        vReply.setTag(this);
        // The marker shows only for position 0 at bind time; a later FollowStateEvent for the same
        // author can switch it.
        mMyFollowedTag.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        topIcon.setWonderfulLevel(comment.wonderful_type);
        // The area falls back to the literal 未知 when empty and is then formatted with the location
        // string resource.
        String location = TextUtils.isEmpty(this.comment.area) ? "未知" : this.comment.area;
        txtIP.setText(String.format(getResources().getString(R.string.comment_tv_location_format),location));
        // The helper receives the bound card so its later actions refer to it.
        commentHelper.setCard(mCard);
    }


    /**
     * Applies reply changes made elsewhere to this comment when the ids match.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedItemUpdateEvent event) {
        if (event == null) {
            return;
        }
        // Each bound holder is subscribed, so events for other comments must be ignored here.
        if (comment == null || !TextUtils.equals(comment.id, event.getCommentId())) {
            return;
        }
        // If the event carries a different Comment object, its count and replies are copied into
        // the bound object in place. If it carries the same instance, that object is already
        // current and only the rebind is needed.
        if (event.getComment() != comment) {
            comment.commentCount = event.getCommentCount();
            comment.replies.clear();
            comment.replies.addAll(event.getComment().replies);
        }
        // Rebinds at the last bound position.
        onBind(comment, mCard, mPosition);


    }

    @Override
    public final void onFontSizeChange() {
        if (originCommentSize == 0) {
            originCommentSize = DensityUtils.pxToDp(txtComment.getTextSize());
        }
        txtComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledSize(originCommentSize));
        if (btnMore != null) {
            // btnMore is public and is resized only when it has been assigned.
            btnMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledSize(originCommentReplySize));
        }
        if (comment != null) {
            txtComment.setText(comment.comment);
        }
    }

    /**
     * Updates only the like count of the matching comment and rebinds the like helper, without
     * running a full onBind.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedDataUpdateEvent event) {
        if (event == null || comment == null || mCard == null) {
            return;
        }
        if (!TextUtils.equals(comment.id, event.commentId)) {
            return;
        }
        comment.likeCount = event.likeCount;
        thumbUpCommentWithLottie.bind(comment, mCard, getLifecycleOwner());
    }

    /**
     * Only successful follow changes for this comment's author toggle the marker, overriding the
     * position-based value set in onBind.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event == null) {
            return;
        }
        if (!event.isSuccess()) {
            return;
        }
        if (comment == null || !TextUtils.equals(event.utk, comment.mCommentUtk)) {
            return;
        }
        mMyFollowedTag.setVisibility(event.followed ? View.VISIBLE : View.GONE);
    }
}
