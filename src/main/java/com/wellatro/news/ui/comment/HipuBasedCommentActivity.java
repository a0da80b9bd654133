/*
 * Base activity for pages that show an article's comments: it handles liking a comment, writing
 * comments and replies through CommentEditor, and opening the share and font popups. replyTo and
 * replyHint are set by the reply listener or onWriteComment, read when the editor opens, and used
 * again when its result is threaded into the comment tree. While a popup is open, onPageShown lays
 * a tinted overlay over the window, and each popup's dismiss listener calls onPageHidden to remove
 * it. likedComment links a like to the later offer to share it, which may first detour through
 * BindSocialActivity and come back via onActivityResult with code 1001.
 */
package com.wellatro.news.ui.comment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.ArrayList;

import unnamed.AccountStore;
import unnamed.AmazingCommentBlock;
import unnamed.AppLaunchCounter;
import unnamed.AppManager;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.ArticleCache;
import unnamed.ArticleItem;
import unnamed.Comment;
import unnamed.CommentEditor;
import unnamed.CommentLikeEvent;
import unnamed.CommentViewHolder;
import unnamed.DataChangedEvent;
import unnamed.EventBus;
import unnamed.FontSettingPopup;
import unnamed.LikeCommentRequest;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;
import unnamed.RequestResult;
import unnamed.LoginState;
import unnamed.NewsItem;
import unnamed.PageVisibilityCallback;
import unnamed.Preferences;
import unnamed.ShareContent;
import unnamed.ShareContentFactory;
import unnamed.ShareAction;
import unnamed.ShareTextUtil;
import unnamed.SharePopup;
import unnamed.WeiboShare;
import unnamed.ViewAnimator;
import unnamed.ToastUtil;
import unnamed.Logger;

/**
 * 包含comment功能基类
 */
public abstract class HipuBasedCommentActivity extends HipuBaseActivity implements
        PageVisibilityCallback, unnamed.CommentHelper.Callback {
    protected static final String TAG = HipuBasedCommentActivity.class.getSimpleName();
    /**
     * Passed to the constructor and also used as pageName; it goes into the like analytics and is
     * handed to the comment editor and the share popup.
     */
    public String from;
    public View rootView;
    /**
     * The item being commented on or shared. onShareClicked and openCommentEditor return early
     * when it is null, and likeClickListener ignores taps.
     */
    public NewsItem doc;
    public String docId;
    public SharePopup sharePopup;
    public FontSettingPopup morePopup;
    /**
     * Given to FontSettingPopup and returned by getActionSrc.
     */
    public String sourceTag = null;
    /**
     * Set by setCommentListener. It is told about new top-level comments and when the list must be
     * rebuilt.
     */
    private CommentListener commentListener;
    /**
     * The comment being answered. Null means the next comment is top-level. onActivityResult
     * clears it after a 111 result.
     */
    protected Comment replyTo;
    //回复评论提示语，回复评论XXX
    protected String replyHint;
    /**
     * In the editor callback it is notified only when the root has more than three replies or
     * forceReplyList is set.
     */
    protected ReplyListener replyListener;
    /**
     * The last comment liked on this page. setupToolbarContainer shares only while it is non-null,
     * and an account change sends its like again.
     */
    protected Comment likedComment;
    protected boolean forceReplyList = false;
    protected boolean pending = false;
    /**
     * Set only by logActivityName. It makes onShareClicked add the session id to the share URL.
     */
    protected boolean needSession = false;
    //数据来源的栏目
    public int sourceType2 = -1;
    /**
     * Used for sharing when the page has no doc: see onShareClicked(View, Object) and
     * generateShareAdapter.
     */
    public Card mCard;
    public String mDocId;
    public AdvertisementCard mShardAd;
    public String fromId;
    private CommentDetailHelper commentDetailHelper;
    /**
     * Filled and emptied only through addTaskToList and removeTaskFromList.
     */
    private final ArrayList<com.wellatro.news.tasks.BaseTask> tasks = new ArrayList<>();
    //打开中的字体、分享面板
    public com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment fontFragment;
    public com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment shareFragment;
    //评论区评论点击监听
    protected View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Comment comment = ((CommentViewHolder) v.getTag()).comment;
            replyHint = getString(R.string.comment_re, comment.nickname);
            replyTo = comment;
            onWriteComment(v, replyTo, replyHint, null);
        }
    };
    //点赞按钮监听
    public View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) { //对这一条评论点赞
            Object tag = view.getTag();
            // Taps on views without a holder tag, or taps made before doc is set, do nothing.
            if (tag instanceof CommentViewHolder && doc != null) {
                ViewAnimator.animate(view);
                CommentViewHolder holder = (CommentViewHolder) tag;
                Comment comment = holder.comment;
                if (!ArticleCache.isCommentLiked(doc.docId, comment.id)) { //本地没有这一条点赞记录
                    // The like is saved locally before the request is sent, so a failed request
                    // still leaves the comment marked as liked on this device.
                    ArticleCache.saveCommentLike(doc.docId, comment.id);
                    ((ImageView) view).setImageResource(R.drawable.comment_up_h);
                    view.setEnabled(false);
                    LikeCommentRequest request = new LikeCommentRequest(null);
                    // The count is bumped locally and shown at once: a likeCount of 4 shows "5".
                    comment.likeCount++;
                    holder.likeCountView.setVisibility(View.VISIBLE);
                    holder.likeCountView.setTextColor(getResources().getColor(R.color.thumb_text_color));
                    holder.likeCountView.setText(String.valueOf(comment.likeCount));
                    request.setCommentId(comment.id);
                    request.send();
                    //notify other places the count is changed
                    EventBus.getInstance().post(new CommentLikeEvent(true, comment.likeCount));
                    Analytics2.reportEventWithAction(HipuBasedCommentActivity.this.getBaseContext(), "likeComment", from);
                    ContentValues params = new ContentValues();
                    params.put("commentid", comment.id);
                    params.put("from", from);
                    // The report carries the comment id and the "from" value as extra parameters.
                    Analytics.reportLikeCommentEvent(902, getPageId(), doc, null, 0, params);

                    // Kept so setupToolbarContainer can share the like, and so the like can be
                    // resent if the user binds a new account.
                    likedComment = comment;
                    // The prompt is considered only when sharing was never agreed to, or when
                    // neither account is authorized. AppLaunchCounter then decides whether the tip
                    // is due, and the time of showing is recorded.
                    if (!Preferences.isFlagSet("thumb_up_comment_share") ||
                            (!LoginState.isAuthorized() && !WeiboShare.isAuthorized())) {
                        // 尚未显示过弹窗，显示弹窗
                        if (AppLaunchCounter.getInstance().shouldShowTip("thumb_up_comments_share")) {
                            shouldUseNightModeTheme();
                            AppLaunchCounter.getInstance().updateLastOptTime("thumb_up_comments_share");// 记录最后一次弹窗时点
                        }
                    }
                    // Once the user has agreed, each new like is shared right away.
                    if (Preferences.getFlag("thumb_up_comment_share", false)) {
                        setupToolbarContainer();
                    }
                }
            }
        }
    };
    /**
     * Set to true when the share, font or editor popup opens, and reset by onPageHidden.
     */
    protected boolean popupShowing = false;

    public HipuBasedCommentActivity(String from) {
        super();
        this.from = from;
        pageName = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only turns on session-id appending for later shares.
     */
    public void logActivityName() {
        needSession = true;
    }

    /**
     * The single tinted view added over the decor view while a popup is open.
     */
    private View overlayView;

    /**
     * onPageHidden runs first, so a second call replaces the old overlay rather than stacking a
     * new one on top.
     */
    @Override
    public void onPageShown() {
        onPageHidden();
        overlayView = new View(this);
        overlayView.setBackgroundColor(getResources()
                .getColor(R.color.share_background));
        ((ViewGroup) getWindow().getDecorView()).addView(overlayView);
    }

    /**
     * Safe to call repeatedly: when no overlay is present, it only clears popupShowing.
     */
    @Override
    public void onPageHidden() {
        if (overlayView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(overlayView);
            overlayView = null;
        }
        popupShowing = false;
    }

    /**
     * Shows the share popup for doc with the overlay. When doc is share-blocked and its shareState
     * is -1, it shows a failure toast instead.
     */
    public void onShareClicked(View v) {
        if (isFinishing() || null == doc) {
            return;
        }
        if (!doc.isShareBlocked() || doc.shareState != -1) {
            onPageShown();
            if (needSession) {
                // A session such as "JSESSIONID=abc" gives sid "abc". A session without that
                // prefix is used whole.
                String sid = null;
                String sess = AppManager.getInstance().getSessionId();
                if (null != sess) {
                    sid = sess;
                    if (sess.startsWith("JSESSIONID=")) {
                        sid = sess.substring("JSESSIONID=".length());
                    }
                }
                // doc.shareUrl is changed in place, so the checks for an existing "?sid=" or
                // "&sid=" keep repeated taps from appending the id twice. For example, "share/1"
                // becomes "share/1?sid=abc" and "share/1?p=2" becomes "share/1?p=2&sid=abc".
                if (null != sid && null != doc.shareUrl
                        && !doc.shareUrl.contains("?sid=") && !doc.shareUrl.contains("&sid=")) {
                    doc.shareUrl = doc.shareUrl + (doc.shareUrl.contains("?") ? "&" : "?") + "sid=" + sid;
                }
            }
            ShareContent sc = ShareContentFactory.create(doc);
            if (sourceType2 == 10 || sourceType2 == 16 || sourceType2 == 15) {
                sc.setIncludeSource(true);
            }
            // The dismiss listener removes the overlay. If v is given, its tag must be a
            // SharePopup.ViewTag or null.
            sharePopup = new SharePopup(this, sc, 116, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onPageHidden();
                }
            }, (v != null ? (SharePopup.ViewTag) v.getTag() : null), true, doc.category, sourceType2, from, null);
            sharePopup.show();
            popupShowing = true;
        } else {
            ToastUtil.showToast(getString(R.string.share_fail), true);
        }
    }

    /**
     * Sharing with the shared item (a card, an image): a page that shows a card (no NewsItem) opens the
     * share sheet with the item's share data, or the card's; other pages open their share popup.
     */
    public void onShareClicked(View v, Object data) {
        // Pages with a doc, or without a card, use the popup path above.
        if (doc != null || mCard == null) {
            onShareClicked(v);
            return;
        }
        // data is used directly when it is already a share adapter. Otherwise one is built from
        // mCard.
        com.wellatro.share2.IShareDataAdapter adapter = data instanceof com.wellatro.share2.IShareDataAdapter
                ? (com.wellatro.share2.IShareDataAdapter) data : generateShareAdapter();
        com.wellatro.news.ui.share2.ShareFragment.newInstance(new com.wellatro.news.ui.share2.ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(adapter).setCard(mCard)).show(getSupportFragmentManager(), null);
    }

    /** The share panel's refresh action: the page is built again. */
    public void onRefresh(View rootView) {
        recreate();
    }

    /** The ad shown with an audio page; pages without audio have none. */
    public com.wellatro.news.ui.newslist.data.AudioCard.AdInfo getAudioAdInfo() {
        return null;
    }

    /**
     * A favourite was added with tags (from the tag panel); pages that show tips after a favourite
     * override this.
     */
    public void addTagsAsync(String docId, unnamed.TagsRequest request, String title,
                             java.util.List<com.wellatro.news.favorite.content.Tag> tagList) {
    }

    /** What the share panel shares from this page: the page's card. */
    public com.wellatro.share2.IShareDataAdapter generateShareAdapter() {
        return com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter.create(mCard, null);
    }

    /** Whether the page's video is released when the page goes away. */
    public boolean needReleaseVideo() {
        return true;
    }

    /** Reports a tap on the page's "more" button. */
    public void reportClickMoreWidget() {
        new unnamed.ReportEvent.Builder(801).page(getPageEnumId()).setElementName("MORE_WIDGET").report();
    }

    /** The share panel's scenario for the "more" button; 0 is the plain article panel. */
    public int onMoreClickShareFragmentScenario() {
        return 0;
    }

    /** The comment editor's result, as CommentHelper hands it to its host page. */
    @Override
    public void onSendFinish(Intent data) {
    }

    /**
     * Opens the font/more popup over the overlay, and its dismissal removes the overlay again.
     */
    public void onMoreClicked(View v) {
        onPageShown();
        morePopup = new FontSettingPopup(this, doc, sourceTag,
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        onPageHidden();
                    }
                });
        morePopup.show();
        popupShowing = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 113 are ignored. Codes other than 113, 1001, 111 and 202 fall through with
        // no action.
        if (requestCode == 113) {
            return;
        }
        if (requestCode == 1001) {
            // Code 1001 comes back from BindSocialActivity, started from the share dialog. A
            // missing intent counts as no account change.
            boolean modified = null != data ? data.getBooleanExtra("accountChanged", false) : false;
            // After an account change the like is sent again for the new account. The count is not
            // bumped a second time, and the event repeats the stored count.
            if (modified && likedComment != null) { //如果更换了账号
                LikeCommentRequest request = new LikeCommentRequest(null);
                request.setCommentId(likedComment.id);
                addLifecycleListener(request);
                request.send();
                EventBus.getInstance().post(new CommentLikeEvent(true, likedComment.likeCount));//这会通知数据改变广播到界面
            }
            // Once binding is done, the liked doc is shared if the user agreed.
            if (Preferences.getFlag("thumb_up_comment_share", false)) {
                setupToolbarContainer();
            }
        } else if (requestCode == 111) {
            // This path differs from the editor callback. With more than three replies it opens
            // CommentDetailActivity, and it always calls onCommentsChanged.
            onPageHidden();
            if (data != null) {
                Comment comment = (Comment) data.getSerializableExtra("comment");
                if (comment != null) {
                    comment.mine = true;
                    if (replyTo != null) {
                        // parent is the direct target. root is the target's root, or the target
                        // itself when it is top-level, so replies stay one level under a root. A
                        // reply to A (no root) gets root A; a reply to B, whose root is A, gets
                        // parent B and root A.
                        comment.parent = replyTo;
                        replyTo.replyCount++;
                        if (null == replyTo.root) {
                            comment.root = replyTo;
                        } else {
                            comment.root = replyTo.root;
                        }
                        if (comment.root.replies == null) {
                            comment.root.replies = new ArrayList<Comment>();
                        }
                        comment.root.replies.add(comment);
                        ArrayList<Comment> replies = comment.root.replies;
                        // The fourth reply under a root, for example, opens the detail page for
                        // that root.
                        if (replies != null && replies.size() > 3) {  //超过3条就进入评论详情页
                            CommentDetailActivity.openWithComment(this, comment.root, doc);
                        }

                    } else {
                        commentListener.onCommentAdded(comment);
                    }
                    commentListener.onCommentsChanged();
                }
                // Cleared so the next comment is top-level unless a reply target is set again.
                replyTo = null;
                EventBus.getInstance().post(new DataChangedEvent(docId, doc.commentCount));
            }
        } else if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                if (morePopup != null) {
                    morePopup.onCancel();
                }
            }
        }
    }

    /**
     * Stores the reply target and hint before opening the editor, which reads them when it is
     * built. v is not used here.
     */
    public void onWriteComment(View v, Comment replyTo, String replyHint, String source) {
        AppManager.getInstance().getAccount();
        this.replyTo = replyTo;
        this.replyHint = replyHint;
        openCommentEditor(null, source);
    }

    //主要跳入评论编辑界面
    public void onWriteComment(View v) {
        // Articles with comments disabled get a toast, and no editor opens.
        if (doc instanceof ArticleItem && ((ArticleItem) doc).commentsDisabled) {
            ToastUtil.showToast(R.string.comment_is_not_allow, false);
            return;
        }
        Analytics.reportWriteCommentEvent(801, getPageId(), doc, "inputBox", null);
        // Starts a top-level comment with an empty hint and the source "inputbox".
        onWriteComment(v, null, "", "inputbox");

    }


    /** Opens the editor on its own (a popup asking for a comment), without a reply target. */
    public void onWriteComment(boolean fromInputBox) {
        onWriteComment(null, null, "", fromInputBox ? "inputbox" : "popup");
    }

    /**
     * Does nothing without a doc. An account whose state is 0 opens the editor as a guest. The doc
     * is also kept in the application's lastDoc.
     */
    public void openCommentEditor(String subType, String source) {
        if (null == doc) {
            return;
        }
        AccountStore account = AppManager.getInstance().getAccount();
        HipuApplication.getInstance().lastDoc = doc;
        boolean guest = (account.state == 0);
        final CommentEditor editor = new CommentEditor(this, doc.docId, replyHint, replyTo, from, subType, source, guest);
        editor.show();
        popupShowing = true;
        // The callback is set after show(). Only results with request code 111 are handled.
        editor.setCallback(new CommentEditor.EditorCallback() {

            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == 111) {
                    onPageHidden();
                    if (data != null) {
                        Comment comment = (Comment) data.getSerializableExtra("comment");
                        if (comment != null) {
                            comment.mine = true;
                            if (replyTo != null) {
                                comment.parent = replyTo;
                                replyTo.replyCount++;
                                if (null == replyTo.root) {
                                    comment.root = replyTo;
                                } else {
                                    comment.root = replyTo.root;
                                }
                                if (comment.root.replies == null) {
                                    comment.root.replies = new ArrayList<Comment>();
                                }
                                comment.root.replies.add(comment);
                                ArrayList<Comment> replies = comment.root.replies;
                                // && binds tighter than ||, so this reads as (more than three
                                // replies) or forceReplyList.
                                if (replies != null && replies.size() > 3 || forceReplyList) {
                                    if (replyListener != null) {
                                        replyListener.onReplyAdded(comment);   //更新回复列表自己
                                    }
                                }
                            } else {
                                if (commentListener != null) {
                                    commentListener.onCommentAdded(comment); //更新评论列表自己
                                }
                            }
                            // The list is rebuilt only for the sources inputbox, CommonIcon,
                            // dialog and popup_replyComment, compared ignoring case. The "popup"
                            // source used by onWriteComment(false) does not trigger it.
                            if (commentListener != null && ("inputbox".equalsIgnoreCase(source) || "CommonIcon".equalsIgnoreCase(source) || "dialog".equalsIgnoreCase(source) || "popup_replyComment".equalsIgnoreCase(source))) {
                                commentListener.onCommentsChanged();//调用这条接口才引发评论列表更新
                            }
                        }
                        // The count rises only when the result has no web_requestId. A negative
                        // count gets 2 added: -1 becomes 1, while 0 becomes 1 and 7 becomes 8.
                        if ((data.getStringExtra("web_requestId") == null) && doc != null) {
                            if (doc.commentCount < 0) {
                                doc.commentCount += 2;
                            } else {
                                doc.commentCount++;
                            }
                        }
                        // Subclass hooks run before other places are told about the new count.
                        onCommentResult(data);
                        EventBus.getInstance().post(new DataChangedEvent(docId, doc.commentCount));
                    }
                }
            }

        });
    }

    /**
     * Forwards to onCommentPosted, so subclasses can override either step.
     */
    public void onCommentResult(Intent data) {
        onCommentPosted(data);
    }

    /** Called with the editor's result once a comment was posted. */
    protected void onCommentPosted(Intent data) {
    }


    /**
     * Reports the prompt and shows a dialog offering to share liked comments. Cancel only closes
     * it. Confirm records the agreement, then either opens BindSocialActivity with 1001 when no
     * account is authorized, or shares at once.
     */
    protected void shouldUseNightModeTheme() {
        Analytics2.reportEvent(this, "thumb_up_comment_share_dialog_popup");
        Analytics.reportAction(3077);
        new SimpleDialog.Builder().setMessage(getString(R.string.tip_favorite_share)).
                setLeftText(getString(R.string.tip_favorite_share_cancel)).
                setRightText(getString(R.string.tip_favorite_share_confirm)).
                setListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        Preferences.setFlag("thumb_up_comment_share", true);
                        if (!LoginState.isAuthorized() &&
                                !WeiboShare.isAuthorized()) {
                            Intent intent = new Intent(HipuBasedCommentActivity.this, BindSocialActivity.class);
                            startActivityForResult(intent, 1001);
                        } else {
                            setupToolbarContainer();
                        }
                        Analytics2.reportEvent(dialog.getContext(), "thumb_up_comment_share_agree");
                        dialog.dismiss();
                    }
                }).build(this).show();
    }

    /**
     * Posts the doc's title and share link to Weibo for likedComment, with a toast on result 0 and
     * a log entry otherwise. The analytics event is reported only when WeiboShare.share returns
     * true. doc must be non-null, since the message reads its id and title.
     */
    protected void setupToolbarContainer() {
        if (likedComment != null) {
            String message = getDocShareUrl(doc);

            WeiboShare.ShareCallback cb = new WeiboShare.ShareCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        ToastUtil.showToast(getString(R.string.share_success), true);
                    } else {
                        Logger.logError("thumbup", "share doc to weibo failed");
                    }
                }
            };
            if (WeiboShare.share(buildShareMessage(0),
                    message, cb)) {
                Analytics2.reportThumbUpComment(this, ShareAction.WEIBO.channelKey);
            }

            new HttpCallback() {
                @Override
                public void onResult(Object o) {
                    ModelResult result = (ModelResult) o;
                    if (!result.isExpires()) {
                        if (result.isSuccess()) {
                            ToastUtil.showToast(getString(R.string.share_success), true);
                        } else {
                            Logger.logError("thumbup", "share doc to tencent weibo failed");
                        }
                    }
                }
            };
        }
    }

    /**
     * Adds the platform parameter to the doc's base URL: 0 selects WEIBO and any other value
     * selects TENCENT. The result is formatted into share_thumb_up_message along with the title.
     */
    private String buildShareMessage(int platform) {
        String share = ShareTextUtil.buildBaseUrl(doc.docId);
        if (platform == 0) {
            share += "?" + ShareTextUtil.buildPlatformParam(ShareTextUtil.Platform.WEIBO);
        } else {
            share += "?" + ShareTextUtil.buildPlatformParam(ShareTextUtil.Platform.TENCENT);
        }
        return getString(R.string.share_thumb_up_message, doc.title, share);
    }

    //分享到微博和腾讯微博
    public void inflateContent(int type) {
        String message = getDocShareUrl(doc);
        if (WeiboShare.share(buildTencentShareMessage(0),
                message, null)) {
            Analytics.reportShareDestinationEvent(20, 4, getPageId(), type);
            Analytics2.reportEventSingle(this, "share", "destination", "weibo");
        }
        if (LoginState.publishWeibo(buildTencentShareMessage(2),
                message, null)) {
            Analytics.reportShareDestinationEvent(20, 6, getPageId(), type);
            Analytics2.reportEventSingle(this, "share", "destination", "tencent");
        }
    }

    /**
     * Built the same way as buildShareMessage. inflateContent passes 0 for the Weibo text and 2
     * for the Tencent text.
     */
    private String buildTencentShareMessage(int platform) {
        String share = ShareTextUtil.buildBaseUrl(doc.docId);
        if (platform == 0) {
            share += "?" + ShareTextUtil.buildPlatformParam(ShareTextUtil.Platform.WEIBO);
        } else {
            share += "?" + ShareTextUtil.buildPlatformParam(ShareTextUtil.Platform.TENCENT);
        }
        return getString(R.string.share_thumb_up_message, doc.title, share);
    }

    /**
     * AmazingCommentBlock items get a link built from their docId. Other items get one built from
     * webUrl.
     */
    private String getDocShareUrl(NewsItem doc) {
        String shareUrl = doc instanceof AmazingCommentBlock ?
                ShareTextUtil.buildAmazingUrl(doc.docId) :
                ShareTextUtil.buildWebUrl(doc.webUrl);
        return shareUrl;
    }

    /**
     * Implemented by the page's comment list. onCommentAdded receives top-level comments only, and
     * onCommentsChanged asks for a rebuild.
     */
    public interface CommentListener {
        //添加评论后通知界面更新评论列表
        public void onCommentAdded(Comment comment);

        public void onCommentsChanged();
    }

    /**
     * Receives replies only when the reply list should be shown, as decided in openCommentEditor.
     */
    public interface ReplyListener {
        //添加回复后通知界面更新回复列表
        public void onReplyAdded(Comment comment);
    }

    /**
     * Returns the like handler, so callers attach the same like behaviour to their buttons.
     */
    public View.OnClickListener isDownloading() {
        return likeClickListener;
    }

    /** Tasks started for this page, kept until they report back. */
    public void addTaskToList(com.wellatro.news.tasks.BaseTask task) {
        tasks.add(task);
    }

    public void removeTaskFromList(com.wellatro.news.tasks.BaseTask task) {
        tasks.remove(task);
    }

    /**
     * Only one listener is held, so setting a new one replaces the previous one.
     */
    public void setCommentListener(CommentListener tl) {
        this.commentListener = tl;
    }

    public String getActionSrc() {
        return sourceTag;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public CommentDetailHelper getCommentDetailHelper() {
        if (commentDetailHelper == null) {
            commentDetailHelper = new CommentDetailHelper(this);
        }
        return commentDetailHelper;
    }

    /**
     * Ties the request to this page's lifecycle through addLifecycleListener without sending it.
     */
    public void addRequest(RequestResult request) {
        addLifecycleListener(request);
    }

    /** Registers a request with the page before it is run, as addRequest does. */
    public void sendRequest(RequestResult request) {
        addRequest(request);
    }
}
