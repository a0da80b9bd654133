/*
 * Bottom-sheet dialog that lists share targets and extra actions for a card, channel, profile,
 * image or web page, and carries out the one the user taps. A caller fills a ShareArgsBuilder,
 * passes it with optional listeners to a newInstance overload, and shows the fragment. initData
 * copies those arguments into fields and may start a fetch for fresh share data. onViewCreated
 * then picks the two item lists from the scenario, and every tap returns through doWhat, which
 * runs share, opens a follow-up screen, toggles a setting or hands the code to an ItemProcessor.
 * share drives ShareManager, passes callbacks on to the caller's listeners and files analytics,
 * and onDismiss reports the sheet as cancelled when no item was handled.
 */
package com.wellatro.news.ui.share2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.api.channel.FetchShareInfoApi2;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicPosterShareFragment;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.GroupShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ReBangCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.VineShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.XimaAudioCardShareDataAdapter;
import com.wellatro.news.ui.share2.popupInList.AuthorShareFragment;
import com.wellatro.news.ui.share2.popupInList.PopupFromBottomMoreThanShareListAdapter;
import com.wellatro.news.util.longscreenshot.ui.LongShortCutFragment;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.share2.sharedata.SinaWeiboShareData;
import com.wellatro.video.VideoManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.ApiFactory;
import unnamed.ShareReportApi;
import unnamed.LoginConfig;
import unnamed.ResourceUtils;
import unnamed.ContentUriOpener;
import unnamed.ImageSaver;
import unnamed.FeedItem;
import unnamed.AnalyticsReporter;
import unnamed.FontSizeManager;
import unnamed.AccountManager;
import unnamed.ShareInfo;
import unnamed.NetworkUtil;
import unnamed.FollowedConfig;
import unnamed.ServiceLocator;
import unnamed.AdDownloadHelper;
import unnamed.SinaWeiboUtil;
import unnamed.ThemeManager;
import unnamed.PermissionCallback;
import unnamed.WeixinListenerHolder;
import unnamed.ShareStatsAdapter;
import unnamed.WebAdShareListener;
import unnamed.ShareListener;
import unnamed.OnShareClickListener;
import unnamed.ShareManager;
import unnamed.LoginCallback;
import unnamed.LoginResult;
import unnamed.ShareReporter;
import unnamed.InsightConfig;
import unnamed.ReceiverRegistrar;
import unnamed.ActionLogger;
import unnamed.ShareItem2;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.RxTransformers;
import unnamed.DebugToast;
import unnamed.DensityUtils;
import unnamed.PageEnumProvider;
import unnamed.TaskListener;
import unnamed.ApiTask;
import unnamed.ActivityResultReceiver;
import unnamed.ReceiverHost;
import unnamed.PreferenceUtil;
import unnamed.ThemeUtil;

public class ShareFragment extends BaseBottomSheetDialogFragment implements PopupFromBottomMoreThanShareListAdapter.ItemClickListener {
    /**
     * Bundle keys that ShareArgsBuilder writes and initData reads back, so a key changed on one
     * side must change on the other. FROM holds the same text as the literal "from" used in both
     * places.
     */
    public static final String FROM = "from";
    public static final String KEY_ACTION_SRC = "actionSrc";
    public static final String KEY_AD_CARD = "adCard";
    public static final String KEY_CARD_TYPE = "cardType";
    private static final String KEY_CARD = "kc";
    private static final String KEY_CHANNELID = "kchannl";
    private static final String KEY_IS_MY_PROFILE = "isMyProfile";
    private static final String KEY_OTHER_SHARE_DESTINATION = "other_share_destination";
    public static final String KEY_ONLINE_ACTION_SRC = "onlineActionSrc";
    public static final String KEY_PROFILE_INFO = "profileinfo";
    public static final String KEY_PROFILE_INFO_FANS = "profileinfofans";
    private static final String KEY_RELEASE_VIDEO = "needReleaseVideo";
    private static final String KEY_SCENARIO = "kscenario";
    public static final String KEY_SHARE_DATA_ADAPTER = "shareDataAdapter";
    public static final String KEY_SKIP_REPORT = "skipReport";
    public static final String KEY_SRC_TYPE = "srcType";
    public static final String KEY_TWO_LEVEL_POSTER = "two_level_poster";
    public static final String KEY_VIDEO_PIC_URL = "key_video_pic_url";
    public static final String RECOMMEND_TO_FRIEND = "RecommendToFriend";
    /**
     * Request code for the two feedback screens. detailReport and noInterestReport pass and check
     * the literal 202, which equals this value, so the two must stay equal.
     */
    private static final int REQUEST_FEEDBACK = 202;

    /**
     * Scenario values read from KEY_SCENARIO. onViewCreated switches on them to choose the upper
     * share-target list and the lower action list. SCENARIO_SHARING (0) has no case of its own and
     * gets the default lists, as does any unknown value.
     */
    public static final int SCENARIO_AUTHOR_CARD = 14;
    public static final int SCENARIO_CONTEXT_WORDS = 3;
    public static final int SCENARIO_DYNAMIC_FRO_WEB = 15;
    public static final int SCENARIO_MORE_NEWS_ACTIVITY = 2;
    public static final int SCENARIO_NEWS_HEAT_TWO_LEVEL = 16;
    public static final int SCENARIO_NEWS_LONG_SCREENSHOT_SHARING = 8;
    public static final int SCENARIO_NEWS_SHARING = 7;
    public static final int SCENARIO_ONLY_HAS_BOTTOM = 17;
    public static final int SCENARIO_SHARE_AUTHOR_CARD = 13;
    public static final int SCENARIO_SHARE_PICTURE = 11;
    public static final int SCENARIO_SHARE_VIDEO_PICTURE = 12;
    public static final int SCENARIO_SHARING = 0;
    public static final int SCENARIO_VIDEO_IMMERSION = 18;
    public static final int SCENARIO_VIDEO_IN_LIST = 1;
    public static final int SCENARIO_WEB_VIEW = 5;
    public static final int SCENARIO_WEB_VIEW_REFRESH_ONLY = 6;
    public static final int SCENARIO_WORLD_CUP = 4;
    public static final int SCENARIO_XIMA = 9;
    public static final int SCENARIO_XIMA_NEW = 10;

    private String actionSrc;
    private Activity activity;
    private AdvertisementCard adCard;
    private int cardType;
    /**
     * Name of the ShareItem last passed to share. It is assigned only near the end of share, so
     * the pick-word check at the start of share sees the previous call's value, or whatever a
     * caller stored here.
     */
    public String destination;
    public String from;
    /**
     * Caller's listener from newInstance. share forwards every start, success and failure callback
     * to it when it is not null.
     */
    private ShareListener innerShareListener;
    /**
     * Card from KEY_CARD; it may be null. The scenario switch allows for null, but the two
     * feedback screens and action 42 read its id and so need it set.
     */
    public Card mCard;
    private String mChannelId;
    private ViewGroup mFontChangeArea;
    /**
     * Optional receiver for the actions this fragment does not carry out itself. It is set through
     * setItemProcessor after construction and checked for null before each use.
     */
    private ItemProcessor mItemProcessor;
    private unnamed.ShareDismissListener dismissListener;
    /**
     * Last code given to doWhat. It is stored before the context check, so it is recorded even
     * when the action is then ignored, and it stays -1 if doWhat never runs.
     */
    private int lastAction = -1;
    private ViewGroup mMainAreaRoot;
    public RecyclerView mOtherListRecyclerView;
    private ProfileUserItem mProfileInfo;
    private int mProfileInfoFans;
    /**
     * Registered in onViewCreated to reapply the theme to root. onDestroyView unregisters it and
     * clears the field, and a recreated view registers a new one.
     */
    private BroadcastReceiver nightModeReceiver;
    private OnShareClickListener onShareClickListener;
    /**
     * Destinations used only by scenario 15, where ShareItem2.getOtherDestinationActions turns
     * them into lower-list actions.
     */
    private String[] otherShareDestination;
    private View root;
    /**
     * Describes what is shared. Most paths test its concrete type with instanceof to choose an
     * action or a report. It comes from the arguments and can later be swapped by
     * mBaseTaskListener, so any read after a fetch completes sees the newer object.
     */
    public IShareDataAdapter shareDataAdapter;
    /**
     * When true, share skips the per-media analytics block. The SAVE and SHARE_LINK items set it
     * back to false before that block runs, so those two are never skipped by it. It does not gate
     * the ShareReporter calls at the end of share.
     */
    private boolean skipReport;
    private View spacing;
    private int srcType;
    private FrameLayout vAdArea;
    private YdNetworkImageView vAdImage;
    private TextView vAdTag;
    // Replaces the share data with the one fetched from the server once the request succeeds.
    private final TaskListener mBaseTaskListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask task) {
            FetchShareInfoApi2 api = (FetchShareInfoApi2) task;
            // Both the transport result and the API result must report success; on any failure the
            // adapter from the arguments stays in use.
            if (api.getResult().isSuccessful() && api.getAPIResult().isSuccess()) {
                ShareFragment.this.shareDataAdapter = api.getShareDataAdapter();
            }
        }

        @Override
        public void onCancel() {
        }
    };
    /**
     * Selected scenario. initData's getInt also yields 0 when the key is absent, so a missing
     * scenario and SCENARIO_SHARING behave the same.
     */
    private int mScenario = 0;
    /**
     * When true, a confirmed not-interested result releases the playing video after a short delay.
     * It defaults to true, which is also used when the argument is missing.
     */
    private boolean mNeedReleaseVideo = true;
    private boolean isMyProfile = true;
    /**
     * True until doWhat handles a tap with a valid context. onDismiss uses it to report a close
     * without an action. Calling share directly does not clear it.
     */
    private boolean isCancel = true;
    private int onlineActionSrc = 0;
    /**
     * Font level last applied by the font panel. -100 marks the panel as never opened, and
     * fontProcess ignores calls until action 35 stores the real level.
     */
    private int mCurrentFontSize = -100;

    /**
     * Logs in with Sina Weibo so a Weibo share can go ahead. When login is not disabled and the
     * current account is anonymous, the account is replaced by the Weibo one. replaceAccount is
     * captured as final so the callback acts on the decision made before login started. On success
     * the new account is stored, the host's result is set to RESULT_OK with accountChanged true,
     * and shareSinaweibo runs again to repeat the bound check. A failed login only shows a toast.
     */
    private void bindSinaWeibo() {
        HipuAccount account = ServiceLocator.get(AccountManager.class).getAccount();
        final boolean replaceAccount = !LoginConfig.isLoginDisabled() && account.isAnonymous();
        ServiceLocator.get(AccountManager.class).loginWithSina(this.activity, replaceAccount, new LoginCallback() {
            @Override
            public void onLoginFail(int code, String message) {
                ToastUtil.show(2131820729, false);
            }

            @Override
            public void onLoginSuccess(LoginResult result) {
                if (replaceAccount) {
                    ServiceLocator.get(AccountManager.class).updateAccount(result);
                    Intent intent = new Intent();
                    intent.putExtra("accountChanged", true);
                    ShareFragment.this.activity.setResult(Activity.RESULT_OK, intent);
                }
                ShareFragment.this.shareSinaweibo();
            }
        });
    }

    /**
     * Opens DocFeedbackActivity for the current card with request code 202. Its result comes back
     * through a receiver installed on the host activity, which must implement ReceiverHost or the
     * cast fails. This method does not close the sheet, so the sheet stays open while the feedback
     * screen runs. It closes only when that screen returns RESULT_OK (-1).
     */
    private void detailReport(View view) {
        Intent intent = new Intent(this.activity, DocFeedbackActivity.class);
        intent.putExtra("docid", this.mCard.id);
        intent.putExtra("channelid", this.mChannelId);
        intent.putExtra("feedback_at_bottom", true);
        intent.putExtra("From", this.from);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", this.mCard);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 202);
        ReceiverHost receiverActivity = (ReceiverHost) this.activity;
        receiverActivity.setReceiver(new ActivityResultReceiver() {
            @Override
            public boolean onActivityResult(int requestCode, int result, Intent data) {
                // The receiver is removed before the request code is checked, so it answers at
                // most one result, even when that result belongs to another request.
                receiverActivity.setReceiver(null);
                if (requestCode != 202) {
                    return false;
                }
                if (result == -1) {
                    ShareFragment.this.dismiss();
                }
                return true;
            }
        });
        // Logs the click once the screen has been launched. The event id differs from the one in
        // noInterestReport, while the tracker event name is the same for both.
        new ReportEvent.Builder(3065).setPageId(29).setItemId(this.mCard.id).report();
        EventTracker.track(null, "clickDislikeInDoc");
    }

    /**
     * Measures a view off screen to get its natural height. Width is limited to at most the
     * display width, because Integer.MIN_VALUE is MeasureSpec.AT_MOST, and height is left open,
     * because mode 0 is UNSPECIFIED. The call overwrites the view's measured size. onViewCreated
     * uses the result to size another container before layout has run.
     */
    public static int getViewHeight(View view) {
        Display defaultDisplay = ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        view.measure(View.MeasureSpec.makeMeasureSpec(point.x, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    /**
     * Builds the permission array for the SAVE item. It always holds exactly one entry,
     * WRITE_EXTERNAL_STORAGE.
     */
    private String[] getWritePermission() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Copies the arguments into fields. With no arguments it returns at once and every field keeps
     * its declared default. It runs from onCreateView, before onViewCreated reads mScenario, mCard
     * and the rest, so that order must be kept. A missing key yields 0, null or false unless a
     * default is passed here: fans -1, needReleaseVideo true, isMyProfile true, from "".
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.srcType = arguments.getInt(KEY_SRC_TYPE);
        this.actionSrc = arguments.getString(KEY_ACTION_SRC);
        this.onlineActionSrc = arguments.getInt(KEY_ONLINE_ACTION_SRC);
        this.cardType = arguments.getInt(KEY_CARD_TYPE, 0);
        this.skipReport = arguments.getBoolean(KEY_SKIP_REPORT, false);
        // Read as Serializable and cast; any other type stored under this key throws
        // ClassCastException here.
        this.shareDataAdapter = (IShareDataAdapter) arguments.getSerializable(KEY_SHARE_DATA_ADAPTER);
        this.from = arguments.getString("from", "");
        this.mCard = (Card) arguments.getSerializable(KEY_CARD);
        this.mProfileInfo = (ProfileUserItem) arguments.getSerializable(KEY_PROFILE_INFO);
        this.mProfileInfoFans = arguments.getInt(KEY_PROFILE_INFO_FANS, -1);
        this.mChannelId = arguments.getString(KEY_CHANNELID);
        this.mScenario = arguments.getInt(KEY_SCENARIO);
        this.mNeedReleaseVideo = arguments.getBoolean(KEY_RELEASE_VIDEO, true);
        this.otherShareDestination = arguments.getStringArray(KEY_OTHER_SHARE_DESTINATION);
        this.isMyProfile = arguments.getBoolean(KEY_IS_MY_PROFILE, true);
        // The share ad is read only when the host is a NewsActivity, through a cast to
        // HipuBasedCommentActivity, so the cast holds only if NewsActivity is that type. In every
        // other host adCard stays null and showAd does nothing.
        if (this.activity instanceof NewsActivity) {
            this.adCard = ((HipuBasedCommentActivity) this.activity).mShardAd;
        }
        // Channel adapters are fetched with type 1 and group adapters with type 0; any other
        // adapter is used exactly as passed. The fetched data arrives through mBaseTaskListener,
        // and until then the adapter from the arguments is what gets shared.
        ApiTask apiTask = null;
        IShareDataAdapter iShareDataAdapter = this.shareDataAdapter;
        if (iShareDataAdapter instanceof ChannelShareDataAdapter) {
            apiTask = new FetchShareInfoApi2(this.mBaseTaskListener, 1, this.shareDataAdapter);
        } else if (iShareDataAdapter instanceof GroupShareDataAdapter) {
            apiTask = new FetchShareInfoApi2(this.mBaseTaskListener, 0, this.shareDataAdapter);
        }
        if (apiTask != null) {
            apiTask.dispatch();
        }
    }

    /**
     * Shortcut with no share listener, so share callbacks reach no caller listener.
     */
    public static ShareFragment newInstance(ShareArgsBuilder shareArgsBuilder) {
        return newInstance(shareArgsBuilder, null);
    }

    /**
     * Opens DislikeActivity for the current card with request code 202 and, like detailReport,
     * handles its result through a one-shot receiver on the host activity.
     * need_delete_card_from_repo is decided per card. For a FeedItem it is whether the author's
     * utk is followed. For any other card it is the isMyProfile argument, which defaults to true.
     */
    private void noInterestReport(View view) {
        Intent intent = new Intent(this.activity, DislikeActivity.class);
        intent.putExtra("docid", this.mCard.id);
        intent.putExtra("channelid", this.mChannelId);
        intent.putExtra("source_type", this.srcType);
        intent.putExtra("feedback_at_bottom", true);
        Card card = this.mCard;
        if (card instanceof FeedItem) {
            intent.putExtra("need_delete_card_from_repo", FollowedConfig.isFollowedUser(((FeedItem) card).getProfileInfo().utk));
        } else {
            intent.putExtra("need_delete_card_from_repo", this.isMyProfile);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", this.mCard);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 202);
        ReceiverHost receiverActivity = (ReceiverHost) this.activity;
        receiverActivity.setReceiver(new ActivityResultReceiver() {
            @Override
            public boolean onActivityResult(int requestCode, int result, Intent data) {
                receiverActivity.setReceiver(null);
                if (requestCode != 202) {
                    return false;
                }
                // On RESULT_OK the sheet closes and the processor hears action 32. The video
                // release follows unless the caller set needReleaseVideo to false.
                if (result == -1) {
                    ShareFragment.this.dismiss();
                    // As at the other call sites, a missing processor is skipped.
                    if (ShareFragment.this.mItemProcessor != null) {
                        ShareFragment.this.mItemProcessor.onAction(32);
                    }
                    if (!ShareFragment.this.mNeedReleaseVideo) {
                        return true;
                    }
                    // The release waits 500 ms on a Handler bound to the current thread's looper.
                    // For a VideoLiveCard with a non-empty videoUrl, the player is released only
                    // when VideoManager reports that URL as the current video. For any other card,
                    // or an empty URL, it is always released.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            boolean z = true;
                            Card card = ShareFragment.this.mCard;
                            if (card instanceof VideoLiveCard) {
                                String str = ((VideoLiveCard) card).videoUrl;
                                if (!TextUtils.isEmpty(str)) {
                                    if (!VideoManager.getInstance().isSameVideo(str, true)) {
                                        z = false;
                                    }
                                    if (z) {
                                        VideoManager.getInstance().hideAndReleaseVideoView();
                                        return;
                                    }
                                    return;
                                }
                            }
                            VideoManager.getInstance().hideAndReleaseVideoView();
                        }
                    }, 500);
                }
                return true;
            }
        });
        new ReportEvent.Builder(3054).setPageId(29).setItemId(this.mCard.id).report();
        EventTracker.track(null, "clickDislikeInDoc");
    }

    /**
     * Deletes the image file behind an ImageShareDataAdapter once a QQ or QZONE share ends, on
     * success or failure alike. The media is matched by enum name. Other media and other adapters
     * leave the file in place.
     */
    private void releaseShareData(YdSocialMedia ydSocialMedia, IShareDataAdapter iShareDataAdapter) {
        if ((iShareDataAdapter instanceof ImageShareDataAdapter) && (TextUtils.equals(ydSocialMedia.name(), "QQ") || TextUtils.equals(ydSocialMedia.name(), "QZONE"))) {
            ImageSaver.deleteImage(((ImageShareDataAdapter) iShareDataAdapter).getImagePath());
        }
    }

    /**
     * Tells the server that a card was shared, keyed by its docid or by its id when docid is
     * empty. A null card or an empty key sends nothing. Both the result and any error are
     * discarded, so a failed report has no visible effect. It runs after a Weibo share is launched
     * and from onShareStart of every ShareManager share.
     */
    private void reportShareDoc() {
        IShareDataAdapter iShareDataAdapter = this.shareDataAdapter;
        if (iShareDataAdapter instanceof BaseCardShareDataAdapter) {
            String str = null;
            Card card2 = ((BaseCardShareDataAdapter) iShareDataAdapter).getCard();
            if (card2 != null) {
                String str2 = card2.docid;
                if (TextUtils.isEmpty(str2)) {
                    str2 = card2.id;
                }
                str = str2;
            }
            if (!TextUtils.isEmpty(str)) {
                ApiFactory.create(ShareReportApi.class).reportShare(str).compose(RxTransformers.applyDefault(null)).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jSONObject) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable th) {
                    }
                });
            }
        }
    }

    /**
     * Shares straight to Sina Weibo from ShareManager's current share info. The title is a fixed
     * resource prefix followed by that info's title, and the text is its description. When no
     * Weibo account is bound, it goes through bindSinaWeibo first, which calls back here after a
     * successful login.
     */
    private void shareSinaweibo() {
        if (!SinaWeiboUtil.isSinaBound()) {
            bindSinaWeibo();
        } else {
            String string = ResourceUtils.getString(2131822018);
            ShareInfo shareInfo = ShareManager.getInstance().getShareInfo();
            if (SinaWeiboUtil.isSinaBound()) {
                ShareManager.getInstance().shareWithData(this.activity, new SinaWeiboShareData.SinaWeiboShareDataBuilder(SinaWeiboUtil.getSinaUserId(), YdShareDataType.DEFAULT).setTitle(string + shareInfo.getTitle()).setText(shareInfo.getDescription()).build(), YdSocialMedia.SINA_WEIBO, new WeixinListenerHolder(this.activity, null, YdSocialMedia.SINA_WEIBO, false, null));
            }
        }
    }

    /**
     * Fills the ad strip when initData found an ad card and reports the ad as shown. With no card
     * the strip keeps its layout visibility. noAdTag hides the tag. Otherwise the tag is shown and
     * gets text only when adTag is non-empty. It gets a colour only when flagColor is also
     * non-empty, and flagColor must be in a form Color.parseColor accepts.
     */
    private void showAd() {
        if (this.adCard != null) {
            this.vAdArea.setVisibility(View.VISIBLE);
            this.vAdImage.setImageUrl(this.adCard.getImageUrl(), 0, true);
            AdDownloadHelper.reportAdShown(this.adCard);
            if (this.adCard.noAdTag) {
                this.vAdTag.setVisibility(View.GONE);
                return;
            }
            this.vAdTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.adCard.adTag)) {
                if (!TextUtils.isEmpty(this.adCard.flagColor)) {
                    this.vAdTag.setTextColor(Color.parseColor(this.adCard.flagColor));
                }
                this.vAdTag.setText(this.adCard.adTag);
            }
        }
    }

    /**
     * Handles an item code tapped in PopupFromBottomMoreThanShareListAdapter. Codes 10-16 and
     * 18-21 map to ShareItem values and go to share, and 34 copies the link. 30, 31, 40 and 46 go
     * to the ItemProcessor, 32 and 33 open feedback screens, and 35 shows the font panel. 41-44
     * open screenshot, poster or business-card sheets, 45 and 47 toggle playback settings, and 38
     * goes to the OnShareClickListener. 17, 39 and unknown codes do nothing. The nested switches
     * only split the code ranges.
     */
    @Override
    public void doWhat(int action) {
        lastAction = action;
        // With an invalid context nothing runs and isCancel stays true, so onDismiss later reports
        // a cancel.
        if (!AppContext.isContextInvalid(getContext())) {
            this.isCancel = false;
            // Long-screenshot sheet. The link is the card's url unless the card has an id; then
            // ShareUtil builds an article URL from the id and title_sn. For an adapter that is not
            // a card adapter this does nothing and leaves the sheet open.
            if (action == 41) {
                if (this.shareDataAdapter instanceof BaseCardShareDataAdapter) {
                    dismiss();
                    BaseCardShareDataAdapter baseCardShareDataAdapter = (BaseCardShareDataAdapter) this.shareDataAdapter;
                    String str = baseCardShareDataAdapter.getCard().url;
                    if (!TextUtils.isEmpty(baseCardShareDataAdapter.getCard().id)) {
                        str = ShareUtil.buildArticleUrlWithTitleSn(baseCardShareDataAdapter.getCard().id, baseCardShareDataAdapter.getCard().title_sn);
                    }
                    LongShortCutFragment.newInstance(baseCardShareDataAdapter.getCard().title, str).show(getActivity().getSupportFragmentManager(), null);
                }
            } else if (action == 42) {
                // Video poster; the tap is reported as a poster share of mCard before the sheet
                // closes and the poster flow starts.
                new ReportEvent.Builder(801).setItemId(this.mCard.id).setType("poster").report();
                dismiss();
                VideoShareFragment.shareAction(getActivity(), this.mCard);
            } else if (action != 43) {
                // Each share case calls share, which ends with its own dismiss, and then dismisses
                // here as well. share returns early when offline, and this call still closes the
                // sheet in that case.
                switch (action) {
                    case 10:
                        share(ShareItem.WECHAT);
                        dismiss();
                        return;
                    case 11:
                        share(ShareItem.MOMENTS);
                        dismiss();
                        return;
                    case 12:
                        share(ShareItem.QQ);
                        dismiss();
                        return;
                    case 13:
                        share(ShareItem.QQ_ZONE);
                        dismiss();
                        return;
                    case 14:
                        share(ShareItem.WEIBO);
                        dismiss();
                        return;
                    case 15:
                        share(ShareItem.DINGDING);
                        dismiss();
                        return;
                    case 16:
                        share(ShareItem.XINMEITONG);
                        dismiss();
                        return;
                    // 17 has no action of its own. It drops into the next range's switch, matches
                    // nothing in any later switch, and returns without closing the sheet.
                    case 17:
                    default:
                        switch (action) {
                            case 18:
                                share(ShareItem.MAIL);
                                dismiss();
                                return;
                            case 19:
                                share(ShareItem.SMS);
                                dismiss();
                                return;
                            case 20:
                                share(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
                                dismiss();
                                return;
                            case 21:
                                share(ShareItem.SAVE);
                                dismiss();
                                return;
                            default:
                                switch (action) {
                                    case 30:
                                    case 31:
                                        if (this.mItemProcessor != null) {
                                            this.mItemProcessor.onAction(action);
                                        }
                                        dismiss();
                                        return;
                                    // The feedback codes keep the sheet open. noInterestReport and
                                    // detailReport close it themselves when their screen returns
                                    // RESULT_OK.
                                    case 32:
                                        noInterestReport((View) null);
                                        return;
                                    case 33:
                                        detailReport((View) null);
                                        return;
                                    case 34:
                                        share(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
                                        dismiss();
                                        return;
                                    case 35:
                                        // The font panel replaces the main area inside the same
                                        // sheet, and the close button's label changes. fontProcess
                                        // is called with the current level while mCurrentFontSize
                                        // is still -100 on the first opening, so it changes
                                        // nothing. The level is stored only afterwards, and from
                                        // then on the panel's selections take effect.
                                        this.mFontChangeArea.setVisibility(View.VISIBLE);
                                        this.mMainAreaRoot.setVisibility(View.GONE);
                                        ((TextSizeSelector) this.mFontChangeArea.findViewById(2131365688)).setOnTextSizeLeveClickListener(new TextSizeSelector.OnTextSizeLevelClickListener() {
                                            @Override
                                            public void onLevelSelected(int level) {
                                                ShareFragment.this.fontProcess(level);
                                            }
                                        });
                                        ((TextView) this.root.findViewById(2131363332)).setText("完成");
                                        int fontSize = FontSizeManager.getFontSize();
                                        fontProcess(fontSize);
                                        this.mCurrentFontSize = fontSize;
                                        return;
                                    default:
                                        switch (action) {
                                            case 38:
                                                if (this.onShareClickListener != null) {
                                                    this.onShareClickListener.onShareClick(38);
                                                }
                                                dismiss();
                                                return;
                                            // 39 does nothing and leaves the sheet open, but
                                            // isCancel is already false, so a later close is not
                                            // reported as a cancel.
                                            case 39:
                                                return;
                                            case 40:
                                                if (this.mItemProcessor != null) {
                                                    this.mItemProcessor.onAction(40);
                                                }
                                                dismiss();
                                                return;
                                            default:
                                                switch (action) {
                                                    // Poster sheet from a card adapter, using the card's
                                                    // url, or from a WebAdShareDataAdapter, using its
                                                    // url. For any other adapter nothing happens and the
                                                    // sheet stays open.
                                                    case 44:
                                                        if (this.shareDataAdapter instanceof BaseCardShareDataAdapter) {
                                                            dismiss();
                                                            BaseCardShareDataAdapter baseCardShareDataAdapter2 = (BaseCardShareDataAdapter) this.shareDataAdapter;
                                                            OlympicPosterShareFragment.Companion.newInstance(baseCardShareDataAdapter2.getCard().url).show(getActivity().getSupportFragmentManager(), (String) null);
                                                            return;
                                                        } else if (this.shareDataAdapter instanceof WebAdShareDataAdapter) {
                                                            dismiss();
                                                            OlympicPosterShareFragment.Companion.newInstance(((WebAdShareDataAdapter) this.shareDataAdapter).getUrl()).show(getActivity().getSupportFragmentManager(), (String) null);
                                                            return;
                                                        } else {
                                                            return;
                                                        }
                                                    case 45: {
                                                        String str2;
                                                        // 45 and 47 flip a stored playback switch, show a
                                                        // toast naming the new state, and log an event named
                                                        // for that state with onlineActionSrc as the source.
                                                        if (InsightConfig.getInstance().isContinuousPlayEnabled()) {
                                                            InsightConfig.getInstance().setContinuousPlayEnabled(false);
                                                            DebugToast.show(getContext(), "已关闭自动续播");
                                                            str2 = "CLOSE_CONTINUOUS_Play";
                                                        } else {
                                                            InsightConfig.getInstance().setContinuousPlayEnabled(true);
                                                            DebugToast.show(getContext(), "已开启自动续播");
                                                            str2 = "OPEN_CONTINUOUS_Play";
                                                        }
                                                        ActionLogger.create(3).setEvent(str2).setActionSrc(this.onlineActionSrc).report();
                                                        dismiss();
                                                        return;
                                                    }
                                                    case 46:
                                                        // This case closes the sheet before notifying the
                                                        // processor; 30, 31 and 40 notify first.
                                                        dismiss();
                                                        if (this.mItemProcessor != null) {
                                                            this.mItemProcessor.onAction(46);
                                                        }
                                                        ActionLogger.create(3).setEvent("OPEN_MULTIPLESPEEDS_PLAY").setActionSrc(this.onlineActionSrc).report();
                                                        return;
                                                    case 47: {
                                                        String str;
                                                        if (InsightConfig.getInstance().isBackgroundPlayEnabled()) {
                                                            InsightConfig.getInstance().setBackgroundPlayEnabled(false);
                                                            DebugToast.show(getContext(), "已关闭后台播放");
                                                            str = "ClOSE_BACKGROUND_Play";
                                                        } else {
                                                            InsightConfig.getInstance().setBackgroundPlayEnabled(true);
                                                            DebugToast.show(getContext(), "已开启后台播放");
                                                            str = "OPEN_BACKGROUND_Play";
                                                        }
                                                        ActionLogger.create(3).setEvent(str).setActionSrc(this.onlineActionSrc).report();
                                                        dismiss();
                                                        return;
                                                    }
                                                    default:
                                                        return;
                                                }
                                        }
                                }
                        }
                }
            } else {
                new ReportEvent.Builder(801).setType("business_card").report();
                dismiss();
                AuthorShareFragment.shareAction1(getActivity(), this.mProfileInfo, this.mProfileInfoFans);
            }
        }
    }

    /**
     * Applies a font level chosen in the panel. It writes the level to FontSizeManager and the
     * font_size preference, then sends font_size_changed through LocalBroadcastManager. It does
     * nothing when the level equals the current one or while mCurrentFontSize is negative. For
     * example, with current 2, level 3 is applied and stored, a second call with 3 is ignored, and
     * with current -100 every level is ignored.
     */
    public void fontProcess(int level) {
        if (this.mCurrentFontSize != level && this.mCurrentFontSize >= 0) {
            FontSizeManager.setFontSize(level);
            PreferenceUtil.putInt("font_size", level);
            Intent intent = new Intent();
            intent.setAction("com.hipu.wellatro.news_activity.font_size_changed");
            LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
            this.mCurrentFontSize = level;
        }
    }

    /**
     * Returns a new list copied from ShareItem.getShareItems, so the removal leaves the source
     * list untouched. XINMEITONG is offered only for card adapters.
     */
    public List<ShareItem> genShareItems() {
        ArrayList arrayList = new ArrayList(ShareItem.getShareItems());
        if (!(this.shareDataAdapter instanceof BaseCardShareDataAdapter)) {
            arrayList.remove(ShareItem.XINMEITONG);
        }
        return arrayList;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sets the dialog window's decor padding to zero on every side so the sheet content
        // reaches the window edges.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the host activity before the base attach runs. The cast requires the context to be
        // an Activity. Most later paths use this field rather than getActivity.
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // initData runs here, before inflation, so the arguments are in fields by the time
        // onViewCreated reads them.
        initData();
        return layoutInflater.inflate(2131559386, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the theme receiver registered in onViewCreated and drops the reference.
        ReceiverRegistrar.unregister(getActivity(), this.nightModeReceiver);
        this.nightModeReceiver = null;
        super.onDestroyView();
    }

    /**
     * Runs whenever the dialog closes. The dismiss listener always hears lastAction first. When no
     * action was handled (isCancel), a share event is reported with an empty destination. It
     * carries the card's impId, or an empty impId for a non-card adapter or a null card. That call
     * casts the adapter to ShareStatsAdapter.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onShareDismiss(lastAction);
        }
        if (this.isCancel) {
            String str = "";
            IShareDataAdapter iShareDataAdapter = this.shareDataAdapter;
            if (iShareDataAdapter instanceof BaseCardShareDataAdapter) {
                Card card2 = ((BaseCardShareDataAdapter) iShareDataAdapter).getCard();
                if (card2 != null) {
                    str = card2.impId;
                }
            }
            ShareReporter.reportShareEvent((ShareStatsAdapter) this.shareDataAdapter, str, this.srcType, this.actionSrc, "");
        }
    }

    /**
     * Binds the views, shows the ad, and fills two horizontal lists: the upper one with share
     * targets and the lower one with extra actions. mScenario chooses both, and both send taps to
     * doWhat on this fragment. Item spacing is given in dp and scaled by the display density; at
     * density 3.0, 15 dp becomes 45 px. The method also registers the theme receiver, wires the
     * close button and sizes a container to another view's measured height.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mMainAreaRoot = (ViewGroup) view.findViewById(2131364343);
        this.mFontChangeArea = (ViewGroup) view.findViewById(2131363413);
        this.vAdImage = (YdNetworkImageView) view.findViewById(2131361963);
        this.vAdArea = (FrameLayout) view.findViewById(2131361937);
        this.vAdTag = (TextView) view.findViewById(2131361975);
        showAd();
        this.root = view;
        this.spacing = view.findViewById(2131365431);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131365337);
        this.mOtherListRecyclerView = (RecyclerView) view.findViewById(2131364703);
        float density = DensityUtils.getDensity();
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration((int) (15.0f * density), (int) (20.0f * density), (int) (15.0f * density)));
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.mOtherListRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration((int) (15.0f * density), (int) (20.0f * density), (int) (15.0f * density)));
        this.mOtherListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        PopupFromBottomMoreThanShareListAdapter popupFromBottomMoreThanShareListAdapter = null;
        PopupFromBottomMoreThanShareListAdapter popupFromBottomMoreThanShareListAdapter2 = null;
        // Scenarios 1, 2 and 18 drop the upper list when the card disables sharing. 17 has only
        // the lower list. 3, 4, 6, 8-13 and 16 have only the upper list. 18 drops the lower list
        // when there is no card. Scenarios 2, 9 and 18 also pass whether day mode is on.
        switch (this.mScenario) {
            case 1:
                if (this.mCard == null || !this.mCard.disableShare()) {
                    popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getVideoShareItems(), this);
                }
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getVideoInListActions(this.mCard), this);
                break;
            case 2:
                if (this.mCard == null || !this.mCard.disableShare()) {
                    popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getDefaultShareItems(), this);
                }
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getMoreNewsActions(this.mCard, !ThemeManager.getInstance().isNightMode()), this);
                break;
            case 3:
            case 11:
            case 12:
            case 13:
            case 16:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getSimpleShareItems(), this);
                break;
            case 4:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getWorldCupShareItems(), this);
                break;
            case 5:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getDefaultShareItems(), this);
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getWebViewActions(), this);
                break;
            case 6:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getRefreshOnlyItems(), this);
                break;
            case 7:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getDefaultShareItems(), this);
                IShareDataAdapter iShareDataAdapter = this.shareDataAdapter;
                boolean z = false;
                // The news actions get true only when the adapter's card is a News with mediaType
                // 0. Any other adapter or card passes false.
                if ((iShareDataAdapter instanceof BaseCardShareDataAdapter) && ((BaseCardShareDataAdapter) iShareDataAdapter).getCard() != null && ((((BaseCardShareDataAdapter) this.shareDataAdapter).getCard() instanceof News) && ((BaseCardShareDataAdapter) this.shareDataAdapter).getCard().mediaType == 0)) {
                    z = true;
                }
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getNewsActions(this.mCard, z), this);
                break;
            case 8:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getVideoShareItems(), this);
                break;
            case 9:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getXimaItems(!ThemeManager.getInstance().isNightMode()), this);
                break;
            case 10:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getXimaNewItems(), this);
                break;
            case 14:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getDefaultShareItems(), this);
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getAuthorActions(this.mProfileInfo, false), this);
                break;
            case 15:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getDefaultShareItems(), this);
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getOtherDestinationActions(this.otherShareDestination), this);
                break;
            case 17:
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getBottomOnlyActions(), this);
                break;
            case 18:
                if (this.mCard == null || !this.mCard.disableShare()) {
                    popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getImmersionShareItems(), this);
                }
                if (this.mCard != null) {
                    popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getImmersionActions(this.mCard, !ThemeManager.getInstance().isNightMode()), this);
                    break;
                }
                break;
            default:
                popupFromBottomMoreThanShareListAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getDefaultShareItems(), this);
                popupFromBottomMoreThanShareListAdapter2 = new PopupFromBottomMoreThanShareListAdapter(ShareItem2.getNewsActions(this.mCard, false), this);
                break;
        }
        // Without share targets the upper list is hidden and the spacer is shown in its place.
        // Without actions the lower list is hidden.
        if (popupFromBottomMoreThanShareListAdapter == null) {
            recyclerView.setVisibility(View.GONE);
            this.spacing.setVisibility(View.VISIBLE);
        } else {
            this.spacing.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(popupFromBottomMoreThanShareListAdapter);
        }
        if (popupFromBottomMoreThanShareListAdapter2 == null) {
            this.mOtherListRecyclerView.setVisibility(View.GONE);
        } else {
            this.mOtherListRecyclerView.setAdapter(popupFromBottomMoreThanShareListAdapter2);
        }
        // Reapplies the activity's theme to the whole sheet when the broadcast that this registrar
        // listens for arrives, so an open sheet is restyled in place.
        this.nightModeReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ThemeUtil.applyTheme(ShareFragment.this.root, ShareFragment.this.getActivity().getTheme(), false);
            }
        });
        view.findViewById(2131363332).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareFragment.this.dismiss();
            }
        });
        // This container gets the full width and the height that getViewHeight measures for
        // another view before layout has run.
        this.root.findViewById(2131364359).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getViewHeight(this.root.findViewById(2131362863))));
    }

    /**
     * Must be called after newInstance for actions 30, 31, 32, 40 and 46 to reach anyone. Without
     * it, those actions only close the sheet.
     */
    public void setItemProcessor(ItemProcessor itemProcessor) {
        this.mItemProcessor = itemProcessor;
    }

    /**
     * Carries out one share target. After the offline check it does the local work some items
     * need: Weibo posting, saving an image, the link flag. Any item that maps to a YdSocialMedia
     * then goes to ShareManager. Analytics are filed unless skipReport is set, destination is
     * recorded, ShareReporter is called and the sheet closes. Offline it only shows a toast and
     * returns, so nothing is reported and the sheet is not closed here.
     */
    public void share(ShareItem shareItem) {
        if (3 == this.mScenario && !TextUtils.isEmpty(this.destination)) {
            EventTracker.track(getActivity(), "sharePickWord");
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(2131821528, false);
            return;
        }
        switch (shareItem) {
            case WEIBO:
                // The RecommendToFriend channel posts directly through the bound Weibo account.
                // Every other channel opens the Weibo editor with the share data. Both then apply
                // the same transition animation and report the share to the server.
                if (TextUtils.equals(this.mChannelId, RECOMMEND_TO_FRIEND)) {
                    shareSinaweibo();
                } else {
                    Intent intent = new Intent(this.activity, WeiboEditActivity.class);
                    intent.putExtra("target", 0);
                    intent.putExtra("shareData", this.shareDataAdapter);
                    this.activity.startActivity(intent);
                }
                this.activity.overridePendingTransition(2130772038, 2130772050);
                reportShareDoc();
                break;
            // Saving needs storage permission, which is requested only when the host is a
            // HipuBaseAppCompatActivity; on other hosts nothing is saved. The image path is null
            // for non-image adapters. On grant the path goes to ContentUriOpener.saveToGallery. An
            // empty returned location shows a failure toast; otherwise a toast shows that
            // location.
            case SAVE: {
                this.skipReport = false;
                IShareDataAdapter iShareDataAdapter = this.shareDataAdapter;
                final String str = iShareDataAdapter instanceof ImageShareDataAdapter
                        ? ((ImageShareDataAdapter) iShareDataAdapter).getImagePath() : null;
                Activity activity2 = this.activity;
                if (activity2 instanceof HipuBaseAppCompatActivity) {
                    ((HipuBaseAppCompatActivity) activity2).requestPermissionWithSimpleTipV4((FragmentActivity) activity2, "存储权限弹窗说明", "在生成图片的相关场景中需要开启手机存储权限。", getWritePermission(), new PermissionCallback() {
                        @Override
                        public void onDenied(@Nullable List<String> list) {
                            super.onDenied(list);
                        }

                        @Override
                        public void onGranted() {
                            String saveToGallery = ContentUriOpener.saveToGallery(ShareFragment.this.activity, str);
                            if (TextUtils.isEmpty(saveToGallery)) {
                                ToastUtil.show(2131821978, false);
                            } else {
                                ToastUtil.show(ShareFragment.this.activity.getString(2131821969, saveToGallery), true);
                            }
                        }
                    });
                }
                break;
            }
            case SHARE_LINK:
                this.skipReport = false;
                break;
            default:
                break;
        }
        // Items with no YdSocialMedia mapping skip this block. For web-ad data an extra
        // WebAdShareListener is created. The wrapper below calls the caller's listener, then that
        // one, then its own step: reportShareDoc on start, and releaseShareData on success or any
        // failure.
        final YdSocialMedia convert2YdSocialMedia = shareItem.convert2YdSocialMedia();
        if (convert2YdSocialMedia != null) {
            ShareListener shareListener = null;
            IShareDataAdapter iShareDataAdapter2 = this.shareDataAdapter;
            if (iShareDataAdapter2 instanceof WebAdShareDataAdapter) {
                shareListener = new WebAdShareListener(convert2YdSocialMedia, (WebAdShareDataAdapter) iShareDataAdapter2);
            }
            final ShareListener shareListener2 = shareListener;
            ShareManager instance = ShareManager.getInstance();
            Activity activity3 = this.activity;
            IShareDataAdapter iShareDataAdapter3 = this.shareDataAdapter;
            // The flag passed to WeixinListenerHolder is true only for channel adapters.
            instance.share(activity3, iShareDataAdapter3, convert2YdSocialMedia, new WeixinListenerHolder(activity3, iShareDataAdapter3, convert2YdSocialMedia, iShareDataAdapter3 instanceof ChannelShareDataAdapter, new ShareListener() {
                @Override
                public void onShareStart(YdSocialMedia ydSocialMedia) {
                    if (ShareFragment.this.innerShareListener != null) {
                        ShareFragment.this.innerShareListener.onShareStart(ydSocialMedia);
                    }
                    ShareListener shareListener = shareListener2;
                    if (shareListener != null) {
                        shareListener.onShareStart(ydSocialMedia);
                    }
                    ShareFragment.this.reportShareDoc();
                }

                @Override
                public void onShareSuccess(YdSocialMedia ydSocialMedia) {
                    if (ShareFragment.this.innerShareListener != null) {
                        ShareFragment.this.innerShareListener.onShareSuccess(ydSocialMedia);
                    }
                    ShareListener shareListener = shareListener2;
                    if (shareListener != null) {
                        shareListener.onShareSuccess(ydSocialMedia);
                    }
                    ShareFragment.this.releaseShareData(ydSocialMedia, ShareFragment.this.shareDataAdapter);
                }

                @Override
                public void onShareFailed(YdSocialMedia ydSocialMedia, @Nullable String str) {
                    if (ShareFragment.this.innerShareListener != null) {
                        ShareFragment.this.innerShareListener.onShareFailed(ydSocialMedia, str);
                    }
                    ShareListener shareListener = shareListener2;
                    if (shareListener != null) {
                        shareListener.onShareFailed(ydSocialMedia, str);
                    }
                    ShareFragment.this.releaseShareData(ydSocialMedia, ShareFragment.this.shareDataAdapter);
                }

                @Override
                public void onShareFailedWithCode(YdSocialMedia ydSocialMedia, int i, @Nullable String str) {
                    if (ShareFragment.this.innerShareListener != null) {
                        ShareFragment.this.innerShareListener.onShareFailedWithCode(ydSocialMedia, i, str);
                    }
                    ShareListener shareListener = shareListener2;
                    if (shareListener != null) {
                        shareListener.onShareFailedWithCode(ydSocialMedia, i, str);
                    }
                    ShareFragment.this.releaseShareData(ydSocialMedia, ShareFragment.this.shareDataAdapter);
                }
            }));
        }
        // Per-media analytics, skipped when skipReport is set or the host is not a
        // HipuBaseAppCompatActivity. An adapter page of 0 falls back to the host's page id, which
        // needs the host to implement PageEnumProvider. The adapter type chooses the report:
        // channel, vine, audio, rebang, hot_tracking cards, and a general card report for the
        // rest. The rebang report passes the adapter's raw page and skips the fallback.
        if (!this.skipReport && (this.activity instanceof HipuBaseAppCompatActivity)) {
            IShareDataAdapter iShareDataAdapter4 = this.shareDataAdapter;
            if (iShareDataAdapter4 instanceof ShareStatsAdapter) {
                int page = ((ShareStatsAdapter) iShareDataAdapter4).getPage();
                if (page == 0) {
                    page = ((PageEnumProvider) this.activity).getPageEnumId();
                }
                IShareDataAdapter iShareDataAdapter5 = this.shareDataAdapter;
                if (iShareDataAdapter5 instanceof ChannelShareDataAdapter) {
                    AnalyticsReporter.reportShareChannel((ShareStatsAdapter) iShareDataAdapter5, shareItem.convert2SocialMedia(), page, this.cardType);
                } else if (iShareDataAdapter5 instanceof VineShareDataAdapter) {
                    ReportEvent.Builder builder = new ReportEvent.Builder(((ShareStatsAdapter) iShareDataAdapter5).getActionMethod()).setPageId(page).setCardType(this.cardType).setShareMedia(shareItem.convert2SocialMedia()).setExtra("Reboot", ((VineShareDataAdapter) this.shareDataAdapter).fromDiscover());
                    if (((BaseCardShareDataAdapter) this.shareDataAdapter).getCard() != null) {
                        builder.setItemId(((BaseCardShareDataAdapter) this.shareDataAdapter).getCard().id);
                    }
                    Channel channel = ((ShareStatsAdapter) this.shareDataAdapter).getChannel();
                    if (channel != null) {
                        builder.setFromId(channel.fromId).setChannelName(channel.name);
                    }
                    builder.report();
                } else if (iShareDataAdapter5 instanceof XimaAudioCardShareDataAdapter) {
                    AnalyticsReporter.reportShareXima(((ShareStatsAdapter) iShareDataAdapter5).getActionMethod(), shareItem.convert2SocialMedia(), page, this.cardType, ((XimaAudioCardShareDataAdapter) this.shareDataAdapter).getId());
                } else if (iShareDataAdapter5 instanceof ReBangCardShareDataAdapter) {
                    AnalyticsReporter.reportShareRebang(((ShareStatsAdapter) iShareDataAdapter5).getActionMethod(), shareItem.convert2SocialMedia(), ((ShareStatsAdapter) this.shareDataAdapter).getPage(), (ReBangCard) this.mCard, this.cardType);
                } else if (!(iShareDataAdapter5 instanceof BaseCardShareDataAdapter) || !TextUtils.equals(((BaseCardShareDataAdapter) iShareDataAdapter5).getCard().cType, "hot_tracking")) {
                    IShareDataAdapter iShareDataAdapter6 = this.shareDataAdapter;
                    AnalyticsReporter.reportShareCard(((ShareStatsAdapter) iShareDataAdapter6).getActionMethod(), shareItem.convert2SocialMedia(), page, this.cardType, iShareDataAdapter6 instanceof BaseCardShareDataAdapter ? ((BaseCardShareDataAdapter) iShareDataAdapter6).getCard() : null, this.actionSrc);
                } else {
                    new ReportEvent.Builder(((ShareStatsAdapter) this.shareDataAdapter).getActionMethod()).setShareMedia(shareItem.convert2SocialMedia()).setPageId(page).setCardType(this.cardType).setItemId(((BaseCardShareDataAdapter) this.shareDataAdapter).getCard().id).report();
                }
            }
        }
        // The ShareReporter event is sent whether or not skipReport is set. Card adapters report
        // with the card's impId, or an empty one for a null card. Image adapters with a card use
        // the card form. Without a card they report with an empty impId, except on pages 6060 and
        // 6061, which send nothing here.
        this.destination = shareItem.getName();
        IShareDataAdapter iShareDataAdapter7 = this.shareDataAdapter;
        if (iShareDataAdapter7 instanceof ShareStatsAdapter) {
            if (iShareDataAdapter7 instanceof BaseCardShareDataAdapter) {
                Card card = ((BaseCardShareDataAdapter) iShareDataAdapter7).getCard();
                ShareReporter.reportShareEvent((ShareStatsAdapter) this.shareDataAdapter, card != null ? card.impId : "", this.srcType, this.actionSrc, this.destination);
            } else if (iShareDataAdapter7 instanceof ImageShareDataAdapter) {
                Card card2 = ((ImageShareDataAdapter) iShareDataAdapter7).getCard();
                if (card2 != null) {
                    ShareReporter.reportShareEventWithCard((ShareStatsAdapter) this.shareDataAdapter, card2.impId, this.srcType, this.actionSrc, this.destination, card2);
                } else {
                    int page2 = ((ShareStatsAdapter) this.shareDataAdapter).getPage();
                    if (!(page2 == 6060 || page2 == 6061)) {
                        ShareReporter.reportShareEvent((ShareStatsAdapter) this.shareDataAdapter, "", this.srcType, this.actionSrc, this.destination);
                    }
                }
            } else {
                ShareReporter.reportShareEvent((ShareStatsAdapter) iShareDataAdapter7, "", this.srcType, this.actionSrc, this.destination);
            }
        }
        dismiss();
    }

    /**
     * Receives the action codes that the sheet hands over instead of handling: 30, 31, 40, 46, and
     * 32 after a confirmed not-interested result.
     */
    public interface ItemProcessor {
        void onAction(int i);
    }

    /**
     * Creates the sheet with optional arguments and a share listener. A null builder leaves the
     * fragment without arguments, so initData keeps every default and scenario 0 applies.
     */
    public static ShareFragment newInstance(ShareArgsBuilder shareArgsBuilder, ShareListener shareListener) {
        ShareFragment shareFragment = new ShareFragment();
        if (shareArgsBuilder != null) {
            shareFragment.setArguments(shareArgsBuilder.build());
        }
        shareFragment.innerShareListener = shareListener;
        return shareFragment;
    }

    /** The dismiss listener hears the action the sheet closed with (-1: closed without one). */
    public static ShareFragment newInstance(ShareArgsBuilder shareArgsBuilder, ShareListener shareListener,
                                            unnamed.ShareDismissListener dismissListener) {
        // Delegates with a null click listener, so action 38 here only closes the sheet.
        ShareFragment shareFragment = newInstance(shareArgsBuilder, shareListener, (OnShareClickListener) null);
        shareFragment.dismissListener = dismissListener;
        return shareFragment;
    }

    /**
     * Same as the two-argument form, plus the listener that action 38 calls before the sheet
     * closes.
     */
    public static ShareFragment newInstance(ShareArgsBuilder shareArgsBuilder, ShareListener shareListener, OnShareClickListener onShareClickListener2) {
        ShareFragment shareFragment = new ShareFragment();
        if (shareArgsBuilder != null) {
            shareFragment.setArguments(shareArgsBuilder.build());
        }
        shareFragment.innerShareListener = shareListener;
        shareFragment.onShareClickListener = onShareClickListener2;
        return shareFragment;
    }

    /**
     * Collects fragment arguments under the KEY_ constants, and each setter returns the builder
     * for chaining. build hands out the builder's own Bundle rather than a copy, so a setter
     * called after build still changes the Bundle already handed out.
     */
    public static class ShareArgsBuilder {
        public final Bundle args = new Bundle();

        public ShareArgsBuilder setActionSrc(String str) {
            this.args.putString(ShareFragment.KEY_ACTION_SRC, str);
            return this;
        }

        public Bundle build() {
            return this.args;
        }

        /**
         * Read back as mCard. The scenario lists, the two feedback screens and action 42 use it.
         */
        public ShareArgsBuilder setCard(Card card) {
            this.args.putSerializable(ShareFragment.KEY_CARD, card);
            return this;
        }

        public ShareArgsBuilder setCardType(int i) {
            this.args.putInt(ShareFragment.KEY_CARD_TYPE, i);
            return this;
        }

        public ShareArgsBuilder setChannelId(String str) {
            this.args.putString(ShareFragment.KEY_CHANNELID, str);
            return this;
        }

        public ShareArgsBuilder setFrom(String str) {
            this.args.putString("from", str);
            return this;
        }

        public ShareArgsBuilder setMyProfile(boolean z) {
            this.args.putBoolean(ShareFragment.KEY_IS_MY_PROFILE, z);
            return this;
        }

        /**
         * Passing false keeps the current video playing after a confirmed not-interested result.
         */
        public ShareArgsBuilder setNeedReleaseVideo(boolean z) {
            this.args.putBoolean(ShareFragment.KEY_RELEASE_VIDEO, z);
            return this;
        }

        public ShareArgsBuilder setOnlineActionSrc(int i) {
            this.args.putInt(ShareFragment.KEY_ONLINE_ACTION_SRC, i);
            return this;
        }

        /**
         * Used only by scenario 15, which turns these strings into lower-list actions.
         */
        public ShareArgsBuilder setOtherShareDestination(String[] strArr) {
            this.args.putStringArray(ShareFragment.KEY_OTHER_SHARE_DESTINATION, strArr);
            return this;
        }

        public ShareArgsBuilder setProfileInfo(ProfileUserItem profileUserItem) {
            this.args.putSerializable(ShareFragment.KEY_PROFILE_INFO, profileUserItem);
            return this;
        }

        /**
         * Read back with a default of -1 when never set, and passed to the author business-card
         * share.
         */
        public ShareArgsBuilder setProfileInfoFans(int i) {
            this.args.putInt(ShareFragment.KEY_PROFILE_INFO_FANS, i);
            return this;
        }

        /**
         * Takes one of the SCENARIO_ constants. Any other value gets onViewCreated's default
         * lists.
         */
        public ShareArgsBuilder setScenario(int i) {
            this.args.putInt(ShareFragment.KEY_SCENARIO, i);
            return this;
        }

        /**
         * Its concrete type decides fetching, reporting and several actions. Channel and group
         * adapters may be replaced by fetched data after the sheet opens.
         */
        public ShareArgsBuilder setShareDataAdapter(IShareDataAdapter iShareDataAdapter) {
            this.args.putSerializable(ShareFragment.KEY_SHARE_DATA_ADAPTER, iShareDataAdapter);
            return this;
        }

        /**
         * Skips only the per-media analytics in share; the SAVE and SHARE_LINK items clear it.
         */
        public ShareArgsBuilder setSkipReport(boolean z) {
            this.args.putBoolean(ShareFragment.KEY_SKIP_REPORT, z);
            return this;
        }

        public ShareArgsBuilder setSrcType(int i) {
            this.args.putInt(ShareFragment.KEY_SRC_TYPE, i);
            return this;
        }

        public ShareArgsBuilder setTwoLevelPoster(String str) {
            this.args.putString(ShareFragment.KEY_TWO_LEVEL_POSTER, str);
            return this;
        }

        public ShareArgsBuilder setVideoPicUrl(String str) {
            this.args.putString(ShareFragment.KEY_VIDEO_PIC_URL, str);
            return this;
        }
    }
}
