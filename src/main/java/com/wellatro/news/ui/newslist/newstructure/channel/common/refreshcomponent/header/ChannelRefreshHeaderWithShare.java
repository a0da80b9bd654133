/*
 * A pull-to-refresh header with a share button. A tap on the button goes to the presenter, which
 * calls back onShareClick with the channel. That callback exposes the header, reports an event and
 * opens a bottom-sheet share dialog. The static factory links view and presenter in both
 * directions. The refresh layout used for exposing is only known after the first onStateChanged
 * call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.ReportEvent;

public class ChannelRefreshHeaderWithShare extends ColorfulFrameRefreshHeader implements IChannelRefreshHeaderWithSharePresenter.IChannelHeaderWithShareView {

    private IChannelRefreshHeaderWithSharePresenter presenter;
    private RefreshLayout refreshLayout;
    private View shareView;
    private BaseBottomSheetDialogFragment shareFragment;

    public ChannelRefreshHeaderWithShare(@NonNull Context context) {
        super(context);
    }

    public ChannelRefreshHeaderWithShare(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderWithShare(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives the header full width and wrap-content height, builds its presenter from the model and
     * links the two both ways. A header made with a bare constructor has no presenter until
     * setPresenter is called, so the share click handler would have nothing to call.
     */
    public static IRefreshHeaderPresenter.IRefreshHeaderView createBothTranslateHeaderWithWrapContentHeight(@NonNull final Context context,
                                                                                                            @NonNull ChannelRefreshHeaderModel channelRefreshHeaderModel) {
        final ChannelRefreshHeaderWithShare view = new ChannelRefreshHeaderWithShare(context);
        view.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderWithSharePresenter presenter = new ChannelRefreshHeaderWithSharePresenter(channelRefreshHeaderModel);
        presenter.setView(view);
        view.setPresenter(presenter);
        return view;
    }

    /**
     * Equals the share button's measured height, so it is zero until the header has been measured.
     * shareView is only set in initView.
     */
    @Override
    public int getExposeHeight() {
        return shareView.getMeasuredHeight();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // The inflated layout must contain share_btn. The click itself is not handled here; it is
        // forwarded to the presenter.
        shareView = findViewById(R.id.share_btn);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickShare();
            }
        });
    }

    @Override
    public void inflateView(Context context) {
        // Attaches the layout directly to this view. getContext() is used; the context parameter
        // is ignored.
        LayoutInflater.from(getContext()).inflate(R.layout.channel_refresh_header_with_share, this, true);
    }

    @Override
    public void onShareClick(Channel channel) {
        // refreshLayout stays null until onStateChanged runs, and in that case the expose step is
        // skipped.
        if (refreshLayout != null) {
            refreshLayout.triggerExpose();
        }
        new ReportEvent.Builder(303).setPage(17).submit();
        // A new fragment is built on each click, even when the guard below decides not to show it.
        BaseBottomSheetDialogFragment fragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(new ChannelShareDataAdapter(channel))
                .setActionSrc("newsfeeds"));
        // The guard checks the last shown fragment, so a second dialog is not stacked on top.
        if (shareFragment == null || !shareFragment.isShowing()) {
            shareFragment = fragment;
            // The cast requires the header's context to be a FragmentActivity, or a
            // ClassCastException is thrown.
            fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The layout is stored before delegating, so a later share click can call triggerExpose on
        // it.
        this.refreshLayout = refreshLayout;
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    /**
     * Keeps a typed reference besides the base class's, because clickShare exists only on the
     * share presenter interface.
     */
    public void setPresenter(IChannelRefreshHeaderWithSharePresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = presenter;
    }
}
