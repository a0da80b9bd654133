/*
 * A pull-to-refresh header that also carries a home-setting strip: a title, a close icon, and a
 * button holding a label and a progress bar. The static factory sizes the view, builds a
 * ChannelRefreshHeaderWithHomeSettingPresenter from the model and links view and presenter in both
 * directions. Clicks on the icon and the button go to the presenter. The presenter calls back
 * setView to swap label and progress bar, and setHomeSettingViewHidden to hide the strip. The
 * RefreshLayout is captured in onStateChanged, so hiding the strip needs at least one earlier
 * state change.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.ExposeHeader;

public class ChannelRefreshHeaderWithHomeSetting extends ColorfulFrameRefreshHeader implements
        IChannelRefreshHeaderWithHomeSettingPresenter.IChannelHeaderWithHomeSettingView, ExposeHeader {

    /**
     * Resource id of the layout that inflateView attaches to this header.
     */
    private final static int LAYOUT_ID = 2131559993;

    private TextView title;
    private ImageView close;

    private FrameLayout button;

    private TextView textView;

    private ProgressBar progressbar;


    private IChannelRefreshHeaderWithHomeSettingPresenter presenter;

    /**
     * Set only in onStateChanged; it stays null until the refresh layout reports its first state
     * change.
     */
    private RefreshLayout refreshLayout;

    /**
     * Its visibility decides getExposeHeight: once it is GONE the header exposes nothing.
     */
    private View homeSettingView;

    public ChannelRefreshHeaderWithHomeSetting(Context context) {
        super(context);
    }

    public ChannelRefreshHeaderWithHomeSetting(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderWithHomeSetting(Context context, @Nullable AttributeSet attrs,
                                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 创建一头一尾都会上下滚动的 Header
     */
    public static IChannelRefreshHeaderWithHomeSettingPresenter.IChannelHeaderWithHomeSettingView createBothTranslateHeaderWithWrapContentHeight(
            @NonNull Context context, @NonNull ChannelRefreshHeaderWithHomeSettingModel model) {
        ChannelRefreshHeaderWithHomeSetting channelRefreshHeaderWithHomeSetting = new ChannelRefreshHeaderWithHomeSetting(
                context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, and a height that follows the inflated content.
        channelRefreshHeaderWithHomeSetting.getView().setLayoutParams(lp);

        ChannelRefreshHeaderWithHomeSettingPresenter presenter = new ChannelRefreshHeaderWithHomeSettingPresenter(
                model);

        // Both links are required: clicks travel from view to presenter, and state updates from
        // presenter to view.
        presenter.setView(channelRefreshHeaderWithHomeSetting);
        channelRefreshHeaderWithHomeSetting.setPresenter(presenter);

        return channelRefreshHeaderWithHomeSetting;
    }

    /**
     * 子类决定 header 是否需要曝光，需满足 getHeaderType() = HeaderType.BetweenContentAndHeader
     * 在view被添加到RefreshLayout时，是否立即启用曝光逻辑
     */
    @Override
    public boolean showExposeOnAddToRefreshLayout() {
        return true;
    }

    /**
     * 是否一直曝光
     */
    @Override
    public boolean alwaysShowExpose() {
        return false;
    }

    /**
     * 当 RefreshHeader 收起，且 SmartRefreshLayout 回到原样后是否展示需曝光的View<br>
     * 返回false后在滑动停止后会立即隐藏曝光的View<br>
     * 返回true后会一直展示，如果 {@link #alwaysShowExpose()} 为 false，且用户已向上滚动列表，导致这个
     * 被曝光的 View 已不可见，则不会展示
     */
    @Override
    public boolean showExposeAfterRefreshComplete() {
        return false;
    }

    @Override
    public int getExposeHeight() {
        // While the strip is visible this is its measured height. After setHomeSettingViewHidden
        // it is GONE and the result is 0.
        return homeSettingView.getVisibility() == View.VISIBLE ? homeSettingView
                .getMeasuredHeight() : 0;
    }

    @Override
    public void inflateView(Context context) {
        // attachToRoot is true, so the layout's children become children of this header, and the
        // findViewById lookups in initView search them.
        LayoutInflater.from(getContext()).inflate(LAYOUT_ID, ChannelRefreshHeaderWithHomeSetting.this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // These lookups find views only if the layout has already been inflated into this header.
        homeSettingView = findViewById(2131363606);
        title = findViewById(R.id.title);
        close = findViewById(2131362677);
        button = findViewById(2131362384);
        textView = findViewById(2131365693);
        progressbar = findViewById(2131364956);
        title.setText(getResources().getString(2131820758));
        // Both listeners read presenter at click time, so setPresenter must run before the first
        // click reaches them.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickClose(v);
            }
        });
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickHomeSetting(v);
            }
        });
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The layout is stored before delegating, so it is available to setHomeSettingViewHidden
        // even if the base handling triggers further calls.
        this.refreshLayout = refreshLayout;
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void setHomeSettingViewHidden() {
        // The strip is set GONE only inside the finish callback, after the refresh layout
        // completes. This requires onStateChanged to have run at least once, or refreshLayout is
        // still null.
        refreshLayout.finishWithCallback(new RefreshLayout.FinishListener() {
            @Override
            public void onFinish() {
                homeSettingView.setVisibility(View.GONE);
            }
        });
    }

    public void setPresenter(IChannelRefreshHeaderWithHomeSettingPresenter presenter) {
        // The base class gets the presenter as well. This class keeps its own typed reference for
        // the two click handlers.
        super.setPresenter(presenter);
        this.presenter = presenter;
    }

    @Override
    public void setView(boolean isRequesting) {
        // Requesting shows the progress bar and hides the label; otherwise the reverse. INVISIBLE
        // keeps each view's space, so the button does not change size between the two states.
        textView.setVisibility(isRequesting ? View.INVISIBLE : View.VISIBLE);
        progressbar.setVisibility(isRequesting ? View.VISIBLE : View.INVISIBLE);
    }
}
