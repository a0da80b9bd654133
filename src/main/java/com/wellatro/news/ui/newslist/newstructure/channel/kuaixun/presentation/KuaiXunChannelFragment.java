/*
 * Shows the quick-news channel: the news list inherited from BaseChannelFragment, a horizontal
 * strip of tags above it, and an audio-play entry. onCreate registers with EventBus and onDestroy
 * unregisters. onCreateView injects dependencies, binds itself as the presenter's view, inflates
 * the base layout and only then wires the widgets in initView. The presenter sends tag lists back
 * through updateTagData and exposes tagListSize, which the scroll listener reads to decide whether
 * the strip may appear. Tag switches arrive as KuaiXunUpdateEvent on the main thread; the handler
 * stores the tab fromId on both channelData and the presenter, then asks the presenter to refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import com.wellatro.news.R;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.adapter.KuaixunTagAdapter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event.KuaiXunDataNotRefreshedEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event.KuaiXunOlympicEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event.KuaiXunReportEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event.KuaiXunUpdateEvent;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioPlayManager;
import com.wellatro.news.voice.ui.AudioPlayActivity;
import unnamed.ChannelMusicEvent;
import unnamed.ChannelState;
import unnamed.DebugToast;
import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.ReportEvent;

/**
 * 快讯页面
 */
public class KuaiXunChannelFragment extends BaseChannelFragment {
    /**
     * Tag strip adapter, created in initView after the item decoration is added; the decoration
     * reads its count only at layout time, so the adapter exists by then.
     */
    private KuaixunTagAdapter adapter;
    private final String TAG = "KuaiXunChannelFragment";

    private RecyclerView mRecyclerView;
    /**
     * Container of the tag strip: the scroll listener, autoRollingFinish and updates toggle its
     * visibility, and its height is the auto-rolling offset.
     */
    private View kuaixunTab;

    /**
     * Audio entry, made visible by the update event only for two specific child fromIds.
     */
    private View audioPlay;
    /**
     * Idle icon; cancelAudioPlayButtonAni swaps it back in place of the looping animation in
     * kuaixunAudioPause.
     */
    private ImageView kuaixunAudioStart;
    private LottieAnimationView kuaixunAudioPause;
    /**
     * Typed view of the injected base presenter, assigned in onCreateView; it is null before then.
     */
    private KuaiXunChannelPresenter kuaiXunChannelPresenter;

    /**
     * Needs the inflated root from super.onCreateView and the injected newsListView, so it runs
     * only after both exist.
     */
    private void initView(View views) {
        mRecyclerView = views.findViewById(R.id.kuaixun_tab_list);
        kuaixunTab = views.findViewById(R.id.kuaixun_tab);

        audioPlay = views.findViewById(R.id.audio_play);
        kuaixunAudioStart = views.findViewById(R.id.kuaixun_audio_start);
        kuaixunAudioPause = views.findViewById(R.id.kuaixun_audio_pause);
        // 将要播放的动画文件放在 assets 目录中
        kuaixunAudioPause.setImageAssetsFolder("anims/audio_playing_kuaixun/images");
        // 动画文件的名字
        kuaixunAudioPause.setAnimation("anims/audio_playing_kuaixun/data.json");
        // Starts at frame zero and loops until cancelAnimation is called.
        kuaixunAudioPause.setProgress(0);
        kuaixunAudioPause.setRepeatCount(LottieDrawable.INFINITE);

        /** 设置横向滑动 */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Without an item animator, selection redraws after notifyDataSetChanged appear without
        // the default change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the last gets a 9 dp right gap, e.g. with 5 tags positions 0
                // to 3 satisfy pos <= 3 and get the gap, while position 4 gets none, so the strip
                // has no trailing space.
                int pos = parent.getChildAdapterPosition(view);
                if (pos <= adapter.getItemCount() - 2) {
                    outRect.set(0, 0, DensityUtils.dp2px(9), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }


            }
        });

        adapter = new KuaixunTagAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setGetListener(new KuaixunTagAdapter.GetListener() {
            @Override
            public void onClick(int n) {
                // Records the clicked index and redraws every item so that the old highlight
                // clears along with the new one being drawn.
                adapter.setmPosition(n);
                adapter.notifyDataSetChanged();
            }
        });

        newsListView.addOnScrollListener(new INewsListV2.OnScrollListener() {
            @Override
            public void onScroll(INewsListV2 list, int first, int visible, int total, int pageID, int dy) {
                // Scrolling down (dy > 0) reveals the strip only once the presenter has a tag list
                // with more than one entry; -1 means no list has arrived yet.
                if (dy > 0 && kuaiXunChannelPresenter.tagListSize != -1 &&
                        kuaiXunChannelPresenter.tagListSize > 1) {
                    kuaixunTab.setVisibility(View.VISIBLE);
                }
                // Back at the first item while scrolling up or standing still hides the strip
                // again.
                if (first == 0 && dy <= 0) {
                    kuaixunTab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(INewsListV2 list, int state) {

            }
        });

        // Posts the current child fromId as a ChannelMusicEvent, stops any playback, opens the
        // player screen, then sends a report.
        audioPlay.setOnClickListener((View view) -> {
            Logger2.d("audioplay", "KuaiXun onPlayClicked");
            EventBus.getDefault().post(new ChannelMusicEvent(channelData.channel.childFromId));
            AudioPlayManager.INSTANCE.stop();

            AudioPlayActivity.launch(getActivity());
            new ReportEvent.Builder(2502).setPageType(6102).setPosition(6673).report();
        });

    }

    @Override
    public void cancelAudioPlayButtonAni() {
        // Acts only while the animation is showing: swaps the icons back and stops the infinite
        // loop.
        if (kuaixunAudioPause.getVisibility() == View.VISIBLE) {
            kuaixunAudioStart.setVisibility(View.VISIBLE);
            kuaixunAudioPause.setVisibility(View.GONE);
            kuaixunAudioPause.cancelAnimation();
        }
    }


    /**
     * Packs channelData into the arguments; onCreateView reads it back through getDataFromArgs to
     * build the ChannelModule.
     */
    public static KuaiXunChannelFragment newInstance(ChannelData channelData) {
        KuaiXunChannelFragment fragment = new KuaiXunChannelFragment();
        Bundle arguments = BaseChannelFragment.createArgus(channelData);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getAutoRollingOffset() {
        // A strip that is not yet laid out has height 0, so the fixed 120 is used instead.
        if (kuaixunTab.getHeight() > 0) {
            return kuaixunTab.getHeight();
        }
        return 120;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_news;
    }

    @Override
    public void autoRollingFinish() {
        // After a 300 ms delay posted on the strip itself, shows the strip if it is still gone.
        kuaixunTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (kuaixunTab.getVisibility() == View.GONE) {
                    kuaixunTab.setVisibility(View.VISIBLE);
                }
            }
        }, 300);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second register of the same subscriber, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The module is built from the argument data; injection fills presenter, newsListView and
        // newsAdapter, which the lines below rely on.
        ChannelModule channelModule = new ChannelModule(getContext(), getDataFromArgs());
        RefreshComponentManager.getInstance().plusKuaiXunChannelComponent(channelModule).inject(this);
        // The cast assumes the component supplies a KuaiXunChannelPresenter; setView must precede
        // any presenter callback that touches the fragment.
        kuaiXunChannelPresenter = (KuaiXunChannelPresenter) this.presenter;
        kuaiXunChannelPresenter.setView(this);
        // The base class inflates getLayoutId(), and initView then looks up views in that result.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events can arrive for the whole span from
        // onCreate to onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void startAudioPlayButtonAni() {
    }

    /**
     * Dispatches on the event type, then always forwards the event to the base handler as well.
     */
    @SuppressWarnings({"unused", "MissingJavadoc"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(IBaseEvent msg) {
        if (msg instanceof KuaiXunUpdateEvent) {
            // The fromId is kept on both channelData and the presenter so later pull, click and
            // load-more requests target the same tab.
            channelData.channel.childFromId = ((KuaiXunUpdateEvent) msg).fromId;
            Logger2.d(TAG, "childFromId = " + channelData.channel.childFromId);
            kuaiXunChannelPresenter.setFromId(((KuaiXunUpdateEvent) msg).fromId);
            // Only events with needChange refresh with flag 0, move the selection and update the
            // audio entry and report.
            if (kuaiXunChannelPresenter != null && ((KuaiXunUpdateEvent) msg).needChange) {
                kuaiXunChannelPresenter.sendRefreshRequest(0, ((KuaiXunUpdateEvent) msg).fromId);
                adapter.setmPosition(((KuaiXunUpdateEvent) msg).position);
                if (stayElement != null) {
                    stayElement.flush();
                }
                if ("t2623180".equals(channelData.channel.childFromId) ||
                        "t2623182".equals(channelData.channel.childFromId)) {
                    audioPlay.setVisibility(View.VISIBLE);
                } else {
                    audioPlay.setVisibility(View.GONE);
                }
                AudioPlayManager audioPlayManager = AudioPlayManager.INSTANCE;
                // The button animates only when the playing album's id equals the selected tab's
                // fromId; otherwise it is reset to idle.
                if (audioPlayManager.isPlaying() && TextUtils.equals(channelData.channel.childFromId, audioPlayManager.getCurrentAlbum().getAlbumId())) {
                    startAudioPlayButtonAni();
                } else {
                    cancelAudioPlayButtonAni();
                }
                //刷新快讯上报
                new ReportEvent.Builder(300)
                        .setPageType(17)
                        .setChannelFromId(presenter.getChannelData().channel.fromId)
                        .setChannelId(presenter.getChannelData().channel.id)
                        .setPageRef("CF_g181_t2433472")
                        .setGroupFromId(presenter.getChannelData().groupFromId)
                        .setFromId(((KuaiXunUpdateEvent) msg).fromId)
                        .report();
            }
        } else if (msg instanceof KuaiXunReportEvent) {
            // Reports the event's action type; a null or empty presenter fromId is sent as an
            // empty string.
            new ReportEvent.Builder(302)
                    .setPageType(17)
                    .setAction(((KuaiXunReportEvent) msg).type)
                    .setChannelFromId(presenter.getChannelData().channel.fromId)
                    .setChannelId(presenter.getChannelData().channel.id)
                    .setGroupFromId(presenter.getChannelData().groupFromId)
                    .setFromId(TextUtils.isEmpty(kuaiXunChannelPresenter.getFromId()) ? "" : kuaiXunChannelPresenter.getFromId())
                    .setPageRef("CF_g181_t2433472")
                    .setGroupId(ChannelState.getInstance().type)
                    .report();
        } else if (msg instanceof KuaiXunOlympicEvent) {
            if (kuaiXunChannelPresenter != null) {
                // Switches to a fixed tab id, refreshes it with flag 0 and highlights tag position
                // 3.
                kuaiXunChannelPresenter.setFromId("t2828008");
                kuaiXunChannelPresenter.sendRefreshRequest(0, "t2828008");
                adapter.setmPosition(3);
                adapter.notifyDataSetChanged();
            }
        } else if (msg instanceof KuaiXunDataNotRefreshedEvent) {
            DebugToast.show(getContext(), "最近无文章更新");
        }
        super.onEventMainThread(msg);
    }

    public void updateTagData(List<KuaixunTagBean> list) {
        // A null list or one with at most one tag clears the strip and makes it INVISIBLE, which
        // keeps its layout space; for example, one tag is hidden, while two are shown.
        if (list == null || list.size() <= 1) {
            adapter.clearData();
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.INVISIBLE);
            }
        } else {
            adapter.updateData(list);
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
