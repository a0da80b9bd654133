package com.wellatro.news.ui.newsmain;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.jili.response.CheckSilentEntry;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitation.ExcitationRollbackDialog;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AnimationComposition;
import unnamed.AppConfig2;
import unnamed.ApiFactory;
import unnamed.AppContext;
import unnamed.AudioPlayList;
import unnamed.BaseModel;
import unnamed.BitmapUtil;
import unnamed.ChannelListObserver;
import unnamed.CompositionLoadedListener;
import unnamed.ContentActionHelper;
import unnamed.ContentLoadListener;
import unnamed.DensityUtils;
import unnamed.DetailPageListener;
import unnamed.EventTracker;
import unnamed.ExposureTracker;
import unnamed.FontSizeManager;
import unnamed.GlideManager;
import unnamed.ImageLoadListener2;
import unnamed.ImageTarget;
import unnamed.ImageTransition;
import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.NewsPageHost;
import unnamed.NewsVideoPresenter;
import unnamed.PageCallback;
import unnamed.PageStateListener;
import unnamed.PluginManager;
import unnamed.PushMoreInfoBean;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ResponseObserver;
import unnamed.ResultListener;
import unnamed.RxTransformers;
import unnamed.SettingsUtil;
import unnamed.SharedPrefUtil;
import unnamed.SimpleImageTarget;
import unnamed.ToastUtil;
import unnamed.TopNewsPushConfig;
import unnamed.WeMediaParser;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements
        SwipableViewSwitcher.OnSwipeListener,
        NewsPageHost,
        ContentActionHelper.Callback,
        ContentLoadListener,
        FontSizeManager.FontSizeListener,
        DetailPageListener,
        PageStateListener,
        IXmPlayerStatusListener,
        PageCallback {
    private static final String[] SUPREME_WORDS = new String[]{"习大大", "习近平"};
    private static final int CLOSE_Y_DISTANCE = DensityUtils.dp2px(120.0f);
    private static long lastOpenAppTime = 0;
    public MediaReportElement mediaReportElement;
    public String mChannelId;
    private NewsVideoPresenter mNewsVideoPresenter;
    private NewsDetailChannelInfoView channelInfoView;
    private boolean mIsCardMetaFromListView;
    private ExcitationRollbackDialog rollbackDialog;

    private final Collection<Card> mPrefetchItems = new ArrayList<>();

    private boolean mIsFromHot;
    private View buttonFavoriteContainer;
    private YdTextView mtxtUp;
    private String mProgrameName;
    private String mDisplayInfo;
    private volatile boolean mShareTipsShowing;
    private ServiceConnection mServiceConn;
    private boolean mAudioServiceBinded;
    private boolean isJiliDialogShow =false;
    private AlbumBean mAlbumBean = null;

    /**
     * 滑动y轴距离
     */
    private float scrollYDistance = 0;

    public ContentContainer mContentView;
    private boolean isFirstCommentExpose;
    private boolean slideLeftGestureEnable = true;
    private int mTrackOrder;
    private long mLocalXiMaFMSubscribeCount;
    private PushMeta mPushMeta;
    private PushMoreInfoBean pushMoreInfoBean;
    private YdFrameLayout mFloatFramelayout;///for 喜马拉雅的用户角标

    private void afterGetPaidFMItemsSuccess(JSONObject json, int startIndex) {
        AudioCard card = new AudioCard();
        card.mRelatedAudios = new ArrayList<>();
        try {
            JSONArray array = json.getJSONObject("info").getJSONArray("sub_info");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AudioCard.RelatedAudio item = new AudioCard.RelatedAudio(object.getString("title"), object.getJSONArray("audiolist").getJSONObject(0).getString("filePath"),
                        i, "ifeng", "fake_for_pay_content");
                item.docId = object.getString("global_id");
                item.isFree = object.getBoolean("is_resource_free");
                item.wasBought = !object.getBoolean("is_user_need_buy");
                item.rid = json.getJSONObject("info").getString("rid");
                // A price is read only for items that are neither free nor already bought.
                if (!item.isFree && !item.wasBought) {
                    item.price = BigDecimal.valueOf(json.getJSONObject("info").getDouble("price"));
                }
                card.mRelatedAudios.add(item);
            }
            // The first related audio gives the card its id and title, so sub_info must hold at
            // least one entry. An empty array makes get(0) throw IndexOutOfBoundsException, which
            // is not caught here.
            AudioCard.RelatedAudio item0 = card.mRelatedAudios.get(0);
            card.id = item0.docId;
            card.title = item0.mTitle;
            card.imageUrls = new ArrayList<>();
            card.image = json.getJSONObject("info").getString("img640_640");
            card.imageUrls.add(card.image);

            mProgrameName = json.getJSONObject("info").getString("programName");
            try {
                // expectResNum is optional. If it is missing or not above zero, the display info
                // is left unchanged, and the rest of the parse carries on.
                int num = json.getJSONObject("info").getInt("expectResNum");
                if (num > 0) {
                    mDisplayInfo = String.format(getResources().getString(2131821745), num);
                }
            } catch (JSONException e) {
                //ignore
            }
        } catch (JSONException e) {
            // Any missing required field drops the whole card and shows a toast in place of
            // partial content.
            card = null;
        }
        if (card == null) {
            ToastUtil.showToast("付费内容解析失败", false);
            return;
        }
        // Cards opened from the list merge their list metadata and up count into the fetched card.
        // Other cards are taken as fetched.
        if (mIsCardMetaFromListView) {
            updateUpCount(card, mCard);
            setCard(updateCardMetadata(card, mCard, mSourceType));
        } else {
            setCard(card);
        }
        mCard.setFetched(true);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, null, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
        channelInfoView.bindCard(mCard);
        loadVideoIfNecessary();
        updateLayoutForGallery();
        updateIcons();
        // A startIndex of -1 means the content is only shown, without binding the player.
        if (startIndex == -1) {
            return;
        }
        final ArrayList<AudioCard> playList = new ArrayList<>();
        playList.add(card);
        final AudioPlayList list = new AudioPlayList(playList, startIndex);
        // Once connected, the service stops what it is playing before taking the one-card
        // playlist, starting at startIndex.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AudioPlayerService val = ((AudioPlayerService.LocalBinder) service).getService();
                if (val != null) {
                    val.stop(true);
                    val.setPlayList(list);
                }
                mAudioServiceBinded = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, AudioPlayerService.class), mServiceConn, Context.BIND_AUTO_CREATE);
        // The service is also started as well as bound, so playback can outlive this binding.
        startService(new Intent(this, AudioPlayerService.class));
    }

    private void afterGetXimalayaTrackList(XimaAudioCard card) {
        if (mAlbumBean != null) {
            card.setAlbumImage(mAlbumBean.getImage());
            card.setAlbumTitle(mAlbumBean.getTitle());
            // A value of -1 means no local subscribe count has been kept yet, so the album's count
            // is used and stored. After that the local count wins.
            if (mLocalXiMaFMSubscribeCount == -1) {
                card.setAlbumSubscribeCount(mAlbumBean.getSubscribe_count());
                mLocalXiMaFMSubscribeCount = mAlbumBean.getSubscribe_count();
            } else {
                card.setAlbumSubscribeCount(mLocalXiMaFMSubscribeCount);
            }
        }
        card.id = String.valueOf(card.id);
        card.cType = mCard.cType;
        // These lines read mAlbumBean without the null check used above, so it must be set before
        // this method is called.
        card.title = mAlbumBean.getTitle();
        card.image = mAlbumBean.getImage();
        card.summary = mAlbumBean.getSummary();
        card.mTrackOrder = mTrackOrder;
        if (mIsCardMetaFromListView) {
            updateUpCount(card, mCard);
            setCard(updateCardMetadata(card, mCard, mSourceType));
        } else {
            setCard(card);
        }
        mCard.setFetched(true);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, null, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
        channelInfoView.bindCard(mCard);
        updateIcons();
        // Favoriting is hidden for albums whose audio source is wellatro-inc_fm.
        if (mAlbumBean != null && "wellatro-inc_fm".equalsIgnoreCase(mAlbumBean.getAudio_src())) {

            buttonFavoriteContainer.setVisibility(View.GONE);
        }

        // The float layout is hidden for paid albums.
        if (card.mAlbumIsPaid) {
            mFloatFramelayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param source the source from where the like cmd was sent
     */
    private void afterLikeNews(String source) {
        int typeFrom = getPageEnumId();
        ContentValues v = new ContentValues();
        v.put("channelid", this.mChannelId);
        v.put("actionSrc", source);
        AnalyticsReporter.reportLikeEvent(typeFrom, mCard, v, 0);
        EventTracker.onEvent(AppContext.getContext(), "likeNews");

        HipuAccount account = AccountManager2.getInstance().getAccount();
        account.increaseCollectionNum();
        Logger2.d("NewsActivityCollection", String.valueOf(account.getCollectionNum()));
        // After a like, the share tips are marked as not showing.
        mShareTipsShowing = false;
    }

    private void calculateCommentExposeTime(TreeMap<Integer, ExposureTracker.ExposureItem> exposureItems, TreeMap<Integer, ExposureTracker.ExposureItem> lastFourTreeMap) {
        if (exposureItems.isEmpty()) {
            onCommentDisappearInListView();
        } else {
            // When the first visible item is the comment content, the comment counts as shown. It
            // is reported only if it has not already been exposed.
            if (ExposureTracker.isTagMatched("commentContent", exposureItems.firstEntry().getValue())) {
                if (!isFirstCommentExpose) {
                    onCommentShowInListView();
                }
            } else {
                ExposureTracker.ExposureItem commentExposureItem = ExposureTracker.findItem("comment", exposureItems);
                // Otherwise the comment item must be fully visible to count as shown. If it is
                // partly visible, the state is left as it is, and if it is absent, it counts as
                // gone.
                if (commentExposureItem != null && commentExposureItem.visiblePercent >= 100) {
                    onCommentShowInListView();
                } else if (commentExposureItem == null) {
                    onCommentDisappearInListView();
                }
            }

        }
    }

    private boolean canCheckSilent() {
        // The silent check applies only to content cards that are neither government nor
        // political.
        return mCard instanceof ContentCard
                && !((ContentCard) mCard).isGov
                && !(mCard.b_political);
    }

    private boolean canNewsClose(float distance) {
        float deltaDistance = 0;
        float currentTranslationY = scrollYDistance;
        if (mContentView.getNewsContentView() != null
                && mContentView.getNewsContentView().getWebView() != null
                && mContentView.getNewsContentView().getRecyclerView() != null) {

            boolean canScroll = false;
            // A positive distance needs the web view to be at its top. Any other distance needs
            // the web view, the container and the recycler view all to be at their bottoms before
            // the move can count toward closing.
            if (distance > 0) {
                canScroll = !mContentView.getNewsContentView().getWebView().canScrollVertically(-1);
            } else {
                canScroll = !mContentView.getNewsContentView().getWebView().canScrollVertically(1) && !mContentView.getNewsContentView().canScrollVertically(1)
                        && !mContentView.getNewsContentView().getRecyclerView().canScrollVertically(1);
            }
            // 内容已滚到边缘时才计入累计滑动距离，否则视为未滑动
            if (canScroll) {
                // Once the content sits at its edge, the stored scroll distance and this move are
                // added together. For example, a stored 300 plus a move of -50 gives 250, which is
                // then checked against CLOSE_Y_DISTANCE.
                deltaDistance = currentTranslationY + distance;
            }
        } else {
            // Without the web view and recycler view in place the page is never closed by a
            // vertical drag.
            return false;
        }
        // The test uses the absolute value, so a drag past 120dp either way closes the page.
        return Math.abs(deltaDistance) >= CLOSE_Y_DISTANCE;
    }

    private boolean canSlideLeft() {
        // Full-screen video always wins over the other rules, and it also turns swipe-back off as
        // a side effect.
        if (VideoManager.getInstance().isFullScreen()) {
            setSwipeBackEnable(false);
            return false;
        }
        if (slideLeftGestureEnable == false) {
            return false;
        }
        if (mCard instanceof JikeCard) {
            if (mCard instanceof IUgcInfo && ((IUgcInfo) mCard).getUgcInfo() != null || ((JikeCard) mCard).getWeMediaChannel() != null) {
                return true;
            }
        } else if (mCard instanceof VideoLiveCard) {
            if(((VideoLiveCard) mCard).isInsightVideoCollection()) return false;
            if (!"source".equalsIgnoreCase(mCard.authorDType) && (((VideoLiveCard) mCard).getUgcInfo() != null || ((VideoLiveCard) mCard).getWeMediaChannel() != null)) {
                return true;
            }
        } else if (mCard instanceof PictureGalleryCard || mCard instanceof News) {
            // Gallery and news cards allow the left slide only when their full JSON holds a
            // parsable related_wemedia object and the author_dtype is yidianhao. Empty or bad JSON
            // gives false.
            if (TextUtils.isEmpty(((ContentCard) mCard).fullJsonContent)) {
                return false;
            }
            try {
                JSONObject json = new JSONObject(((ContentCard) mCard).fullJsonContent);
                JSONObject wemediaJson = json.optJSONObject("related_wemedia");
                if ((wemediaJson != null ? WeMediaParser.parse(wemediaJson) : null) != null
                        && "yidianhao".equalsIgnoreCase(json.optString("author_dtype"))) {
                    return true;
                }
            } catch (Exception e) {
                Logger2.printStackTrace(e);
                return false;
            }

        }
        return false;
    }

    private boolean canslide(float distance) {
        // The cut is 56.25% of the screen height, which is the height of a 16:9 area across a 9:16
        // portrait screen. For example, a 1920px screen gives 1080.
        boolean result = ((int) (DensityUtils.getScreenHeight() * 0.5625f)) > distance;
        // Only a non-embedded video card that has a video URL and a distance under that cut blocks
        // the swipe, and it also turns swipe-back off. Every other case allows it.
        if (mCard instanceof VideoLiveCard && !isEmbed(mCard)) {
            if (!TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl) && result) {
                setSwipeBackEnable(false);
                return false;
            }
        }
        return true;
    }

    private void changeUpCount() {
        if (mCard == null) {
            mtxtUp.setVisibility(View.GONE);
            return;
        }
        // The up count shows only when it is positive, and its styling follows whether the user
        // has upvoted.
        if (mCard.up > 0) {
            mtxtUp.setVisibility(View.VISIBLE);
            mtxtUp.setText(ViewHolderTextViewUtil.formatCount(mCard.up));
            if (mCard.isUp) {
                mtxtUp.addStableAttrs(2l, 4l);
                mtxtUp.setTextColor(ResourceUtils.getColor(2131100553));
            } else {
                mtxtUp.clearStableAttrs(2l, 4l);
                mtxtUp.setTextColorAttr(2130969973);
            }
        } else {
            mtxtUp.setVisibility(View.GONE);
        }
    }

    private void checkIfZhihu(Card card) {
        if (Card.isZhihu(mCard)) {
            card.mediaType = mCard.mediaType;
        }
    }

    private void checkLastPushAndRemove() {
        // A push-receive operation is recorded at most once every 10 minutes (600000 ms). The
        // timestamp is static, so the limit is shared by every instance of this activity in the
        // process.
        if (System.currentTimeMillis() - lastOpenAppTime > 600000) {
            RefreshControlUtil.recordOperation(RefreshControlUtil.OPERATION.RECV_PUSH);
            lastOpenAppTime = System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(mCard.id)) {
            PushData data = HipuService.readLastPushData();
            // The saved last push is deleted only when it points at the document now shown.
            if (data != null && mCard.id.equals(data.rid)) {
                HipuService.deleteLastPushData();
            }
            PushData newsData = HipuService.readLastTopNewsData();
            // The top-news service runs only when the saved top-news data uses the large-picture
            // template, the feature is enabled, and the plugin config value is 1. Afterwards the
            // saved data is deleted so it is handled once.
            if (newsData != null
                    && YdPushUtil.isLargePicTemplate(newsData.template)
                    && InsightConfig.getInstance().isTopNewsPushEnabled()
                    && PluginManager.getInstance().getConfig(TopNewsPushConfig.class).getValue() == 1) {
                Intent intent = new Intent(this, HipuService.class);
                intent.putExtra("service_type", 120);
                HipuService.launchService(this, intent);
                new ReportEvent.Builder(3168).docId(mCard.id).submit();
                EventTracker.onEvent(AppContext.getContext(), "ClickStatusBarTopNews");
                HipuService.deleteLastTopNewsData(newsData);
            } else if (newsData != null && YdPushUtil.isPlainTemplate(newsData.template)) {
                EventTracker.onEvent(AppContext.getContext(), "Screen_On_Push_Click");
            }
        }
    }

    private void checkSilent() {
        if (!AppConfig2.getInstance().isExcitationEnabled()) {
            return;
        }
        ApiFactory.create(BaseModel.class).checkSilent().compose(RxTransformers.bindLifecycle(null)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<CheckSilentEntry>() {
            @Override
            public void onSuccess(CheckSilentEntry result) {
                if(result == null  ) {
                    return ;
                }
                // Any exception while building or showing the dialog is logged and swallowed, so
                // this response never crashes the page.
                try {
                    if (result.result != null) {
                        if (result.result.status) {
                            // The deadline is stored as an absolute time, the current time plus
                            // limit_time, so it can be compared against later.
                            SharedPrefUtil.putLong("overdue_time", result.result.limit_time + System.currentTimeMillis());
                            rollbackDialog = new ExcitationRollbackDialog(NewsActivity.this, 2131886679, result.result.limit_time, result.result.participate);
                            if(mNewsVideoPresenter!=null){
                                rollbackDialog.setVideoType(mNewsVideoPresenter.getVideoType());
                            }

                            // The animation view is built before the image or animation loads.
                            // Each path below shows the dialog and then attaches this view.
                            final LottieAnimationView lottieView = new LottieAnimationView(NewsActivity.this);
                            if (!TextUtils.isEmpty(AppConfig2.getInstance().rollbackImageUrl)) {
                                GlideManager.with(NewsActivity.this).load(AppConfig2.getInstance().rollbackImageUrl).listener(new ImageLoadListener2<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                        //加载失败重置，播放默认
                                        lottieView.setRepeatCount(LottieDrawable.INFINITE);
                                        lottieView.setAnimation("anims/jili_lottie.zip");
                                        rollbackDialog.show();
                                        rollbackDialog.contentView.addView(lottieView);
                                        lottieView.t();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(new SimpleImageTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                        Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                                        lottieView.setImageBitmap(bitmap);
                                        rollbackDialog.show();
                                        // The view is removed before being added again, because
                                        // adding a View that already has a parent throws
                                        // IllegalStateException if this callback runs more than
                                        // once.
                                        rollbackDialog.contentView.removeView(lottieView);
                                        rollbackDialog.contentView.addView(lottieView);
                                    }
                                });
                            } else {
                                // When no rollback image URL is set, a remote Lottie animation is
                                // tried. Three seconds later the dialog is shown whether or not it
                                // has loaded.
                                lottieView.setAnimationFromUrl(AppConfig2.getInstance().rollbackAnimationUrl);
                                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                                lottieView.addLottieOnCompositionLoadedListener(new CompositionLoadedListener() {
                                    @Override
                                    public void onCompositionLoaded(AnimationComposition composition) {
                                        isJiliDialogShow = true;
                                    }
                                });
                                lottieView.setFailureListener(new ResultListener<Throwable>() {
                                    @Override
                                    public void onResult(Throwable result) {
                                    }
                                });
                                Handler handler = new Handler() ;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The delayed task can run after the activity is gone, so
                                        // it stops if the activity is destroyed rather than
                                        // showing a dialog on it.
                                        if(NewsActivity.this.isDestroyed()){
                                            return ;
                                        }
                                        //网络动画未加载成功时加载默认
                                        if(!isJiliDialogShow){
                                            lottieView.setAnimation("anims/jili_lottie.zip");
                                        }
                                        rollbackDialog.show();
                                        rollbackDialog.contentView.addView(lottieView);
                                        lottieView.t();
                                    }
                                } ,3000) ;
                            }
                        }
                    }
                } catch(Exception e){
                    Logger2.printStackTrace(e);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void checkSupremeWords() {
        if (mCard != null && !TextUtils.isEmpty(mCard.title)) {
            // The first listed word found in the title marks the card as forbidden for news
            // feedback. The check stops there.
            for (String s : SUPREME_WORDS) {
                if (mCard.title.contains(s)) {
                    mCard.newsFeedBackFobidden = true;
                    return;
                }
            }
        }
    }

    private void checkUserHasFinishedTask() {
        if (mCard instanceof News && SettingsUtil.isTaskCenterEnabled() && SettingsUtil.isReadTaskEnabled()) {
            // docid is preferred, then id. With neither, nothing is reported.
            String id = mCard.docid;
            if (TextUtils.isEmpty(id)) {
                id = mCard.id;
                if (TextUtils.isEmpty(id)) {
                    return;
                }
            }
            ApiFactory.create(BaseModel.class).reportTaskFinished(id).compose(RxTransformers.bindLifecycle(this)).subscribe(new ChannelListObserver<EmptyBean>() {
                @Override
                public void onNext(EmptyBean emptyBean) {
                    super.onNext(emptyBean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    private void clearPrefetchItems(String[] ids) {
        if (ids == null) {
            return;
        }
        // Each id removes at most one prefetched card, the first whose id matches, so a duplicate
        // id in the array removes one more matching card. Null ids are skipped, and a null array
        // does nothing.
        for (String id : ids) {
            if (id == null) {
                continue;
            }
            // The cards' ids are compared with equals on item.id, so every prefetched card is
            // expected to carry a non-null id.
            for (Card item : mPrefetchItems) {
                if (item.id.equals(id)) {
                    // Removing and then breaking at once keeps the for-each from touching the
                    // collection after the change; letting the loop go on after a remove would
                    // make the ArrayList iterator throw ConcurrentModificationException.
                    mPrefetchItems.remove(item);
                    break;
                }
            }
        }
    }
}
