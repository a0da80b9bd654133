/*
 * Page for a single ordinary channel with a subscribe button, a share button and one content
 * fragment. onCreate reads ChannelData from the intent, sets up the toolbar through onUpdate, and
 * shows a fragment from createFragmentWithTheme: a KuaiShou fragment for KuaiShou video channels,
 * the regular single-channel fragment otherwise. The subscribe button books or deletes the channel
 * through ChannelManager; on success channelData is rebuilt and the fragment replaced. After
 * creation the page polls the fragment's adapter to show a LocalDaoliuDialog once content exists.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.localapp.dialog.LocalDaoliuDialog;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelFragment;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshPageView;
import com.wellatro.xiaomi.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppModeUtil;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelStatusEvent;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.OfflineEventParamsProvider;
import unnamed.ReportEvent;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class SingleNormalChannelPageActivity extends BaseRefreshPageActivity implements View.OnClickListener, YdProgressButton.OnButtonClickListener, IChannelPresenter.OnChannelInfoUpdateListener, OfflineEventParamsProvider {
    /**
     * Current channel data. It is rebuilt on subscribe and unsubscribe, and its channel is
     * refreshed from ChannelManager before unsubscribing.
     */
    public ChannelData channelData;
    private View backButton;
    private ImageView shareBtn;
    private YdProgressButton channelBook;
    private TextView channelTitle;

    /**
     * Flipped on each successful subscribe or unsubscribe, so it is true only after an odd number
     * of changes. For example, subscribe then unsubscribe leaves it false, and back does not
     * relaunch home.
     */
    private boolean isChannelBookStatusChanged;
    private int tryCount;

    private Fragment currentFragment;

    /**
     * Builds the fragment through createFragmentWithTheme. If the fragment implements
     * IChannelView, this activity is registered so channel info updates reach onUpdate.
     */
    private Fragment createBookedChannelFragment() {
        Fragment fragment = createFragmentWithTheme();
        if (fragment instanceof IChannelPresenter.IChannelView) {
            ((IChannelPresenter.IChannelView) fragment).setOnChannelInfoUpdateListener(this);
        }
        return fragment;
    }

    /**
     * Same construction as createBookedChannelFragment; used when the channel is not booked and
     * after unsubscribing.
     */
    private Fragment createUnBookedChannelFragment() {
        Fragment fragment = createFragmentWithTheme();
        if (fragment instanceof IChannelPresenter.IChannelView) {
            ((IChannelPresenter.IChannelView) fragment).setOnChannelInfoUpdateListener(this);
        }
        return fragment;
    }

    /**
     * A missing activity is logged rather than thrown, so a failed launch leaves the caller
     * running.
     */
    public static void launchNormalChannelActivity(Activity activity, ChannelData data) {
        try {
            Intent intent = new Intent(activity, SingleNormalChannelPageActivity.class);
            intent.putExtra("channel_data", data);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logException(e);
        }
    }

    /**
     * The fragment is recorded before committing so the delayed dialog check inspects the fragment
     * now in use. commitAllowingStateLoss lets the swap run even after state has been saved.
     */
    private void replaceFragment(Fragment fragment) {
        this.currentFragment = fragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.wellatro.xiaomi.R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Checks, 200 ms after being posted, whether the current fragment has content and then shows
     * the dialog. A null adapter schedules another check: tryCount climbs from 0 to 6 across null
     * results, and the run that finds it at 6 stops, so there are at most seven checks. An empty
     * RecyclerView adapter gets an observer instead; an empty adapter of any other kind gets
     * nothing.
     */
    private void tryShowLocalDaoliuDialogDelay() {

        AsyncTaskHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(currentFragment instanceof IRefreshPageView)) {
                    return;
                }

                IRefreshPageView refreshPageView = (IRefreshPageView) currentFragment;
                final IRefreshAdapter adapter = refreshPageView.createRefreshAdapter();
                if (adapter == null) {
                    // 适配器未就绪时延迟重试，次数有限
                    if (tryCount > 5)
                        return;
                    tryCount++;
                    tryShowLocalDaoliuDialogDelay();
                    return;
                }

                if (!adapter.isEmpty()) {
                    tryShowLocalDaoliuDialog();
                } else if (adapter instanceof RecyclerView.Adapter) {
                    ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            tryShowDialog();
                        }

                        private void tryShowDialog() {
                            if (!adapter.isEmpty()) {
                                tryShowLocalDaoliuDialog();
                                ((RecyclerView.Adapter) adapter).unregisterAdapterDataObserver(this);
                            }
                        }

                        @Override
                        public void onItemRangeInserted(int positionStart, int itemCount) {
                            tryShowDialog();
                        }
                    });
                }
            }

            private void tryShowLocalDaoliuDialog() {
                LocalDaoliuDialog.tryShowFromChannel(SingleNormalChannelPageActivity.this, channelData.channel);
            }
        }, 200);

    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder builder) {

    }

    public Fragment createFragmentWithTheme() {
        if (Channel.isKuaiShouVideoChannel(channelData.channel)) {
            return KuaiShouChannelFragment.newInstance(channelData);
        } else {
            return SingleNormalChannelFragment.newInstance(channelData);
        }
    }

    /**
     * Returns the group fromId from ChannelState, or the fixed fallback literal when that is null
     * or empty. onUpdate uses it to decide whether the button shows as booked.
     */
    public String getBelongGroupFromId() {
        String groupFromId = ChannelState.getInstance().groupFromId;
        if (TextUtils.isEmpty(groupFromId)) {
            groupFromId = "g181";
        }
        return groupFromId;
    }

    public YdProgressButton getChannelBookBtn() {
        return channelBook;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return com.wellatro.xiaomi.R.layout.activity_news_list_normal_channel_title_layout;
    }

    @Override
    public int getOnlinePage() {
        return 7;
    }

    /**
     * With channel data, the page id depends on whether ChannelManager currently has the channel
     * booked, so it can change after subscribing or unsubscribing. Without channel data, the
     * parent's id is used.
     */
    @Override
    public int getPageEnumId() {
        if (channelData != null) {
            if (ChannelManager.getInstance().isBooked(channelData.channel)) {
                return 40;

            } else {
                return 48;
            }

        } else {
            return super.getPageEnumId();
        }
    }

    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Relaunches the home screen on this channel only when the subscription ended up changed;
        // super.onBackPressed still runs afterwards to close this page.
        if (isChannelBookStatusChanged) {
            NavibarHomeActivity.launchToChannel(this, channelData.channel.fromId, false);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackClicked();
        } else if (v == shareBtn) {
            onShareClicked();
        }
    }

    @Override
    public void onClickInSelectedState(View progressBtn) {
        //未订阅的时候不可以退订
        if (!ChannelManager.getInstance().isBooked(channelData.channel)) {
            return;
        }
        // Prefers the channel instance ChannelManager holds for this id and group before deleting,
        // and keeps the current one when none is found.
        Channel channel = ChannelManager.getInstance().findChannel(channelData.channel.id, channelData.groupFromId);
        if (channel != null) {
            channelData.channel = channel;
        }
        channelBook.start();
        // Result 0 means success; any other code fails the button and is passed to the failure
        // toast. The isFinishing check skips UI updates when the callback arrives after the page
        // started closing.
        ChannelManager.getInstance().deleteChannel(channelData.channel, new ChannelManager.OnChannelDeleteListener() {
            @Override
            public void onChannelDelete(int resultType) {
                if (isFinishing()) {
                    return;
                }
                if (resultType == 0) {
                    channelBook.finishSuccess();
                    onUnSubscribeSuccess();
                } else {
                    channelBook.finishFail();
                    ChannelPageUtil.showUnSubscribeFailToast(resultType);

                }
            }
        });
    }

    @Override
    public void onClickInUnSelectedState(View progressBtn) {
        //如果已经订阅，直接return
        if (ChannelManager.getInstance().isBooked(channelData.channel)) {
            return;
        }
        // The progress state starts and the subscribe report is sent before booking, so the report
        // goes out whether or not booking succeeds.
        channelBook.start();
        ChannelPageUtil.reportSubscribeChannel(channelData.channel, channelData.groupId, channelData.groupFromId, channelData.actionSource);
        ChannelManager.getInstance().bookChannelInGroup(
                channelData.groupId,
                channelData.channel,
                "channel_news_list",
                ChannelManager.getInstance().findGroupByFromId(channelData.groupFromId),
                new ChannelManager.OnChannelBookListener() {
                    @Override
                    public void onChannelBookResult(int resultType, Channel channel) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null channel counts as failure whatever resultType says, and is shown
                        // with code -1. Otherwise resultType 0 is success and the returned channel
                        // replaces the page's channel.
                        if (channel == null) {
                            channelBook.finishFail();
                            ChannelPageUtil.showSubscribeFailToast(-1);
                            return;
                        }
                        if (resultType == 0) {
                            channelBook.finishSuccess();
                            onSubscribeSuccess(channel);
                        } else {
                            channelBook.finishFail();
                            ChannelPageUtil.showSubscribeFailToast(resultType);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.one_fragment_layout);
        channelData = (ChannelData) getIntent().getSerializableExtra("channel_data");
        channelTitle = findViewById(R.id.midtext);
        shareBtn = findViewById(R.id.thorpage_icon_share);
        channelBook = findViewById(R.id.thorpage_channel_book_btn);
        backButton = findViewById(R.id.thorpage_toolbar_back);

        initVideoComponent(findViewById(R.id.floatView));

        backButton.setOnClickListener(this);
        channelBook.setOnButtonClickListener(this);
        // Hides the subscribe button only when actionSource is exactly "mAppICon"; null data, or a
        // missing or different source, shows it. onUpdate applies the same rule again.
        if (channelData == null || StringUtil.isEmpty(channelData.actionSource) ||
                !channelData.actionSource.equals("mAppICon")) {
            channelBook.setVisibility(View.VISIBLE);
        } else {
            //点击桌面图标进入不显示订阅操作按钮
            channelBook.setVisibility(View.GONE);
        }
        shareBtn.setOnClickListener(this);

        onUpdate(channelData.channel);

        if (ChannelManager.getInstance().isBooked(channelData.channel)) {
            replaceFragment(createBookedChannelFragment());
        } else {
            replaceFragment(createUnBookedChannelFragment());
        }
        if (videoReportListener != null) {
            videoReportListener.setPushMeta(channelData.pushMeta);
        }
        if (vrVideoReportListener != null) {
            vrVideoReportListener.setPushMeta(channelData.pushMeta);
        }

        tryShowLocalDaoliuDialogDelay();
    }

    public void onShareClicked() {
        ChannelShareDataAdapter shareDataAdapter = new ChannelShareDataAdapter(channelData.channel);
        ShareFragment shareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setShareDataAdapter(shareDataAdapter));
        shareFragment.show(getSupportFragmentManager(), null);
    }

    public void onSubscribeSuccess(Channel channel) {
        //修改订阅状态
        isChannelBookStatusChanged = !isChannelBookStatusChanged;
        // handleChannelJump receives the booked channel returned by the book call. channelData is
        // then rebuilt with that channel and source type 1, and the booked fragment replaces the
        // current one.
        ChannelJumpHelper.handleChannelJump(this, channel, null);
        channelData = ChannelData.newBuilder(channelData)
                .channel(channel)
                .sourceType(1)
                .build();
        replaceFragment(createBookedChannelFragment());
    }

    public void onUnSubscribeSuccess() {
        //修改订阅状态
        isChannelBookStatusChanged = !isChannelBookStatusChanged;

        ToastUtil.showToast(com.wellatro.xiaomi.R.string.cancel_succeed, true);
        // The status event is posted with the id the channel had while booked, before that id is
        // overwritten with fromId below.
        EventBus.getDefault().post(new ChannelStatusEvent(channelData.channel.id, channelData.channel.name, false));

        channelData = ChannelData.newBuilder(channelData)
                .sourceType(37)
                .build();
        // Resets the channel id to its fromId before the unbooked fragment is built from this
        // data.
        channelData.channel.id = channelData.channel.fromId;
        replaceFragment(createUnBookedChannelFragment());
    }

    /**
     * Share shows only when the channel can be shared. The subscribe button is hidden when the
     * channel cannot be subscribed or the app is in limited mode. Otherwise it is hidden only for
     * the "mAppICon" source, and its selected state follows whether the channel is booked in the
     * group from getBelongGroupFromId.
     */
    @Override
    public void onUpdate(Channel channel) {
        if (channel.canBeShared()) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        if (!channel.canSubscribe() || AppModeUtil.isLimitedMode()) {
            channelBook.setVisibility(View.GONE);
        } else {
            if (channelData != null && StringUtil.isEqual(channelData.actionSource, "mAppICon")) {
                //点击桌面图标进入不显示订阅操作按钮
                channelBook.setVisibility(View.GONE);
            } else {
                channelBook.setVisibility(View.VISIBLE);
            }
            if (ChannelManager.getInstance().isBookedInGroup(channel, getBelongGroupFromId())) {
                channelBook.setSelected(true);
            } else {
                channelBook.setSelected(false);
            }

            // With the share button gone, the subscribe button is pinned to the parent's right
            // edge with a 15 dp right margin to take its place.
            if (shareBtn.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelBook.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, DensityUtils.dip2px(15), 0);
                channelBook.setLayoutParams(params);
            }
        }

        // An empty name keeps whatever title is already shown.
        if (!StringUtil.isEmpty(channel.name)) {
            channelTitle.setText(channel.name);
        }
    }
}
