/*
 * Shows a second-level news page: a list of news cards over a blurred background, opened and
 * closed through a bound ITwoLevelToggle. Results from NewHeatTwoLevelRepository arrive in
 * showNews, which caches the response, recomputes the duration type and default background, loads
 * the background images, fills the adapter and sets the title. onHiddenChanged keeps isShowing up
 * to date. Showing starts the stay timer, schedules a delayed exposure report and fetches news if
 * none was read today. Hiding or pausing ends the timer and reports exposure at once. A
 * TwoLevelEvent from EventBus starts a fetch that opens the page once data arrives successfully.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation;

import com.wellatro.news.R;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.event.TwoLevelEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.ITwoLevelToggle;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.TwoLevelContainerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import jp.wasabeef.glide.transformations.BlurTransformation;

import unnamed.CardExposureReporter;
import unnamed.ChannelManager;
import unnamed.ChannelStayElementBuilder;
import unnamed.ChannelState;
import unnamed.DebugToast;
import unnamed.GlideManager;
import unnamed.ReportEvent;
import unnamed.ResourceTarget;

/**
 * Also receives drag progress from the container view, so the blurred layer can fade while the
 * page is pulled.
 */
public class NewHeatTwoLevelFragment extends Fragment implements TwoLevelContainerView.DragListener {

    /**
     * Message code for the delayed exposure report; reportRViewInfo removes it once a report has
     * gone out.
     */
    public static final int EVENT_REPORT_R_VIEW = 100;
    public static final String pageId = "NewHeatTwoLevelFragment";
    public static final String fromId = "e2702359";

    /**
     * Blurred copy of the background drawn over ivRealBg; onMoving lowers its alpha during a drag.
     */
    private ImageView ivBlurBg;
    private ImageView ivRealBg;
    private RecyclerView rvTwoLevel;
    private LinearLayout llClose;
    private TextView tvTitle;
    private FrameLayout flShot;

    private TwoLevelAdapter adapter;
    private NewHeatTwoLevelRepository repository;
    private ITwoLevelToggle twoLevelToggle;
    private NewHeatTwoLevelResponse dataCache;
    private ChannelStayElementBuilder stayElement;

    /**
     * Set when a TwoLevelEvent requests a fetch, so that a successful showNews opens the page;
     * cleared by every showNews result.
     */
    private boolean needsOpenTwoLevel;
    /**
     * Running sum of vertical scroll deltas, compared with the header height to show or hide the
     * title; reset to 0 wherever the list is jumped back to position 0.
     */
    private int scrollY = 0;

    /**
     * True while not hidden; gates error toasts, back handling and the reports sent on pause.
     */
    private boolean isShowing = false;

    // 上报提交用的类型，62代表上午，63下午
    private int currentDuration = 62;
    /**
     * Default background matching currentDuration, used as placeholder and fallback for every
     * background load.
     */
    private int currentBgRes = R.drawable.bg_new_heat_morning;

    /**
     * Bound to the main looper, so reportRViewInfo runs on the UI thread when the delayed message
     * fires.
     */
    private final Handler reportHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EVENT_REPORT_R_VIEW) {
                reportRViewInfo();
            }
        }
    };

    public static NewHeatTwoLevelFragment newInstance() {
        return new NewHeatTwoLevelFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_heat_two_level, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Order matters: initListener and initData use the views and adapter built by initView,
        // and stayElement exists only after initReport.
        initView(view);
        initListener();
        initData();
        initReport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShowing = !hidden;
        if (hidden) {
            // Hiding closes stay timing with the current duration type and sends the exposure
            // report now rather than waiting for the delayed message.
            stayElement.setDuration(currentDuration);
            stayElement.end();
            reportRViewInfo();
            // Back to the top, so the next opening starts at the header with the title hidden.
            scrollY = 0;
            rvTwoLevel.scrollToPosition(0);
        } else {
            // Exposure is reported 30 seconds after showing, unless a hide or pause reports it
            // first.
            RViewReportHandleSend();
            stayElement.start();
            updateCurrentDuration();
            // Fetches only when today's news has not been read; otherwise the data shown by
            // initData stays.
            if (!NewHeatTwoLevelRepository.Companion.hasReadNewsToday()) {
                repository.getNewsInfo();
            }
            // Sub-page id follows the duration type: 62 gives 6060, any other value gives 6061.
            int subPageId = currentDuration == 62 ? 6060 : 6061;
            new ReportEvent.Builder(2301)
                    .setEventId(subPageId)
                    .report();
        }
    }

    public void bindTwoLevelToggle(ITwoLevelToggle toggle) {
        this.twoLevelToggle = toggle;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Acts on finger up or cancel, not on down. Returning true consumes the whole gesture.
        // closeTwoLevel runs only if a toggle was bound.
        llClose.setOnTouchListener((v12, event) -> {
            if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {
                if (twoLevelToggle != null) {
                    twoLevelToggle.closeTwoLevel(false);
                }
                int subPageId = currentDuration == 62 ? 6060 : 6061;
                new ReportEvent.Builder(801)
                        .setEventId(subPageId)
                        .setParam("btn_go_back")
                        .report();
            }
            return true;
        });

        rvTwoLevel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is the change since the last callback, so the sum tracks the offset from the
                // top as long as it is reset on each jump to position 0.
                scrollY += dy;
                int headHeight = adapter.getHeadHeight();
                // The title shows once scrolling reaches the header height. With a 600 px header,
                // scrollY 599 keeps it gone and 600 shows it. Visibility is set only when it
                // changes.
                if (scrollY >= headHeight) {
                    if (tvTitle.getVisibility() != View.VISIBLE) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvTitle.getVisibility() != View.GONE) {
                        tvTitle.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        adapter.setOnShareClickListener(this::share);
    }

    private void RViewReportHandleSend() {
        // Removing first keeps at most one pending report, so each call restarts the 30000 ms
        // countdown.
        reportHandler.removeMessages(EVENT_REPORT_R_VIEW);
        reportHandler.sendEmptyMessageDelayed(EVENT_REPORT_R_VIEW, 30000L);
    }

    /**
     * Cached data decides first: duration 0 gives type 62 with the morning background, and any
     * other value gives 63 with the afternoon one. Without data, the hour of the current time
     * decides: 08 to 19 gives 62, so 07 and 20 both give 63.
     */
    private void updateCurrentDuration() {
        if (dataCache != null) {
            if (dataCache.duration == 0) {
                currentDuration = 62;
                currentBgRes = R.drawable.bg_new_heat_morning;
            } else {
                currentDuration = 63;
                currentBgRes = R.drawable.bg_new_heat_afternoon;
            }
        } else {
            String date = new SimpleDateFormat("HH", Locale.CHINA).format(System.currentTimeMillis());
            int hour = Integer.parseInt(date);
            if (hour >= 8 && hour < 20) {
                currentDuration = 62;
                currentBgRes = R.drawable.bg_new_heat_morning;
            } else {
                currentDuration = 63;
                currentBgRes = R.drawable.bg_new_heat_afternoon;
            }
        }
    }

    private void share(int index) {
        // The list is reset to the top and the share action is posted to run after that, so it
        // receives flShot with the list back at its top.
        scrollY = 0;
        rvTwoLevel.scrollToPosition(0);
        rvTwoLevel.post(() -> TwoLevelShareFragment.Companion.shareAction(requireContext(), getChildFragmentManager(), flShot, index));
    }

    private void initData() {
        updateCurrentDuration();
        // Cached news is shown without starting the exposure countdown (localPv false). Without a
        // read today, only the default background is set, and fetching waits until the page is
        // shown.
        if (NewHeatTwoLevelRepository.Companion.hasReadNewsToday()) {
            dataCache = NewHeatTwoLevelRepository.Companion.getNewsCache();
            if (dataCache != null) {
                showNews(dataCache, true, false);
            }
        } else {
            showDefaultBackground();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView(View view) {
        flShot = view.findViewById(R.id.fl_shot);
        llClose = view.findViewById(R.id.ll_close);
        tvTitle = view.findViewById(R.id.tv_news_title);
        ivRealBg = view.findViewById(R.id.iv_morning_bg);
        ivBlurBg = view.findViewById(R.id.iv_blur);

        rvTwoLevel = view.findViewById(R.id.rv_two_level_list);
        rvTwoLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TwoLevelAdapter();
        rvTwoLevel.setAdapter(adapter);
        repository = new NewHeatTwoLevelRepository(this);
        updateCurrentDuration();
    }

    @SuppressLint("SetTextI18n")
    private void updateTitle(NewHeatTwoLevelResponse resp) {
        if (resp != null && resp.paperInfo != null) {
            // With paperInfo missing, nothing is set and the previous title stays.
            tvTitle.setText(resp.paperInfo.type + " · (" + resp.paperInfo.date + ")");
        }
    }

    private void initReport() {
        // The timer is created with type 62, but the hide and pause paths set currentDuration
        // before each end().
        stayElement = ChannelStayElementBuilder.create(62)
                .setType(18)
                .setFromId(fromId)
                .build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Every IBaseEvent arrives here; only a TwoLevelEvent starts a fetch that opens the page
        // on success.
        if (event instanceof TwoLevelEvent) {
            if (repository != null) {
                needsOpenTwoLevel = true;
                repository.getNewsInfo();
            }
        }
    }

    /**
     * 处理back事件
     *
     * @return 是否被消耗
     */
    public boolean onFragmentBackPressed() {
        // Consumes back only while shown, clearing isShowing itself and asking the toggle to
        // close.
        if (isShowing) {
            isShowing = false;
            twoLevelToggle.closeTwoLevel(false);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause while visible ends stay timing and reports exposure, the same as hiding.
        if (isShowing) {
            stayElement.setDuration(currentDuration);
            stayElement.end();
            reportRViewInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stayElement.start();
        // The stay timer restarts on every resume; the page-view event is sent only while visible.
        if (isShowing) {
            int subPageId = currentDuration == 62 ? 6060 : 6061;
            new ReportEvent.Builder(2301)
                    .setEventId(subPageId)
                    .report();
        }
    }

    /**
     * 获取到新闻数据的回调
     *
     * @param res      包含新闻数据的model
     * @param isSucess 是够成功
     * @param localPv  是否需要开始上报曝光数据
     */
    public void showNews(NewHeatTwoLevelResponse res, boolean isSucess, boolean localPv) {
        // A failure drops any pending open request, so it cannot carry over to a later fetch.
        if (!isSucess) {
            needsOpenTwoLevel = false;
            if (isShowing) {
                DebugToast.show("数据加载错误，请重试", 17, 0, 0);
            }
        } else {
            // A success with null or empty content is still cached and rendered: the adapter then
            // has no rows, and a null res gets the default background.
            dataCache = res;
            updateCurrentDuration();
            if (res == null || res.contentList == null || res.contentList.isEmpty()) {
                if (isShowing) {
                    DebugToast.show("内容正在紧急更新中～", 17, 0, 0);
                }
            }
            showNewsBackground(res);
            showTwoLevelData(res, localPv);
            updateTitle(res);

            // twoLevelToggle must be bound before a fetch started by an event completes.
            if (needsOpenTwoLevel) {
                twoLevelToggle.openTwoLevel();
            }
            needsOpenTwoLevel = false;
        }
    }

    /**
     * 更新副频道列表数据
     *
     * @param res          res数据
     * @param needsReport 是否需要开始上报曝光数据
     */
    public void showTwoLevelData(NewHeatTwoLevelResponse res, boolean needsReport) {
        adapter.updateList(res);
        // The exposure countdown starts only when the caller asks for it; updateList itself sets
        // the adapter's report flag.
        if (needsReport) {
            RViewReportHandleSend();
        }
    }

    /**
     * 频道背景
     *
     * @param res 首页数据
     */
    public void showNewsBackground(@Nullable NewHeatTwoLevelResponse res) {
        // Loads the same URL twice: a blurred copy for ivBlurBg and a sharp one as ivRealBg's
        // background. Each falls back to currentBgRes on failure, blurred for the blur view.
        if (res != null && res.paperInfo != null && !TextUtils.isEmpty(res.paperInfo.backgroundImage)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(currentBgRes)
                    .transform(new BlurTransformation(25));
            GlideManager.with(this)
                    .load(res.paperInfo.backgroundImage)
                    .apply(requestOptions)
                    .into(new ResourceTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            ivBlurBg.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            setBlurToImageView(ivBlurBg);
                        }
                    });

            GlideManager.with(this)
                    .load(res.paperInfo.backgroundImage)
                    .into(new ResourceTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            ivRealBg.setBackground(drawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // 加载真实图片失败，设置默认图片
                            ivRealBg.setBackgroundResource(currentBgRes);
                        }
                    });
        } else {
            // 接口数据中无背景图片，使用默认兜底图片
            showDefaultBackground();
        }
    }

    /**
     * Used when there is no image URL. The sharp default goes straight onto ivRealBg, and a
     * blurred copy is loaded into ivBlurBg.
     */
    private void showDefaultBackground() {
        // 背景默认图片，根据早间或下午进行区分
        ivRealBg.setBackgroundResource(currentBgRes);
        setBlurToImageView(ivBlurBg);
    }

    /**
     * 将默认背景图高斯模糊后设置到指定view
     *
     * @param imageView 待设置的iv
     */
    private void setBlurToImageView(ImageView imageView) {
        // Same blur radius of 25 as the network image, so the fallback matches it.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(currentBgRes)
                .transform(new BlurTransformation(25));
        GlideManager.with(this)
                .load(currentBgRes)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 拖动时根据进度调整模糊背景的透明度
     *
     * @param progress 翻页进度
     */
    @Override
    public void onMoving(float transX, float transY, int progress, boolean halfShow) {
        // The blur fades twice as fast as the drag. Progress 30 gives hidePosition 60 and alpha
        // 0.4. Progress 50 or more gives alpha 0.
        int hidePosition = Math.min(2 * progress, 100);
        ivBlurBg.setAlpha(1 - hidePosition / 100f);
    }

    @Override
    public void dragStateChange(boolean mDragState) {
        // DO NOTHING
    }

    /**
     * 上报副频道view曝光事件
     */
    public void reportRViewInfo() {
        // Reports at most once per updateList. Clearing the flag and removing the pending message
        // stop a second report from the timer, a hide or a pause.
        if (adapter.isNeedsReportRViewInfo()) {
            CardExposureReporter.getInstance().reportCardExposure(pageId, 18, currentDuration, getNewHeatChannelId(), fromId);
            adapter.setNeedsReportRViewInfo(false);
            reportHandler.removeMessages(EVENT_REPORT_R_VIEW);
        }
    }


    /**
     * 获取当前新热频道的channel id
     *
     * @return ChannelId，未找到时返回null
     */
    private String getNewHeatChannelId() {
        // Searches the channel list for the current ChannelState channel id, looking for the entry
        // whose fromId equals the same literal as fromId. Returns its id, or null when the list is
        // empty or has no match.
        List<Channel> channels = ChannelManager.getInstance().getChannels(ChannelState.getInstance().channelId);
        if (channels != null && !channels.isEmpty()) {
            for (Channel channel : channels) {
                if (channel.fromId.equals("e2702359")) {
                    return channel.id;
                }
            }
        }
        return null;
    }
}
