/*
 * Builds and maintains the "mine" tab screen: a scrolling page with a head view, an account row
 * and ItemLineView menu rows whose visibility, descriptions and red dots come from MineData
 * supplied through MinePresenter. onCreateView inflates and wires the views once, keeping
 * mRootView so later calls reuse them, then resets the rows by binding null data; the presenter
 * later fills them through bindMineData, bindActMenus, showLogoutState and similar methods. Clicks
 * from rows, the head view and server-configured act menus go back to the presenter, and a seen
 * red dot is stored as false under a PluginRely SP key. mItemViews gathers every row whose dot
 * counts, so notifyRedPointChanged can store whether any dot is shown and post a message to the
 * handler. Lifecycle methods are wrapped in NBS tracing calls, and resume also restarts the head's
 * wave background and may show a guide or open the circle page.
 */
package com.torbedor.iReader.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.mine.model.ActMenuBean;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.mine.view.LineView;
import com.torbedor.iReader.mine.view.MineHeadView;
import com.torbedor.iReader.mine.view.MultiLineView;
import com.torbedor.iReader.mine.widiget.ItemLineView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginVersionHelper;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.MinePresenter;
import com.torbedor.iReader.ui.view.WaveDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own rows, the head view's item listener and an ItemLineView
 * listener, so all three kinds of event are dispatched in this one class.
 */
@NBSInstrumented
public class MineHostFragment extends BaseFragment<MinePresenter> implements View.OnClickListener, MineHeadView.OnItemClickListener, ItemLineView.ItemLineListener {

    /**
     * Optional callback run by notifyRefresh; while it is null, notifyRefresh does nothing.
     */
    public MineRefreshListener mRefreshListener;
    /**
     * Cached root view; onCreateView inflates and looks up children only while this is null, so a
     * recreated view reuses the same hierarchy and the same child fields.
     */
    public View mRootView;
    public ScrollView mScrollView;
    public MultiLineView mAccountView;
    public MineHeadView mHeadView;
    public ViewGroup mScrollContent;
    public ItemLineView mVipItem;
    public ItemLineView mSignItem;
    public ItemLineView mSettingItem;
    public ItemLineView mHelpItem;
    public ItemLineView mCircleItem;
    public ItemLineView mDataItem;

    public LineView mCardLine;
    public LineView mCircleDivider;
    public ItemLineView mCardItem;

    public View mDataLine;
    public View mVipLine;
    public View mProfileLine;
    public LinearLayout mConfigLayout;
    public View mConfigDivider;
    /**
     * Dismissed in onDestroyView if it is showing.
     */
    public PopupWindow mPopupWindow;
    /**
     * Rows whose red dots count in notifyRedPointChanged: initItemViews fills it with the seven
     * fixed rows, and addItemView appends one row per act menu.
     */
    public List<ItemLineView> mItemViews;
    public NBSTraceUnit _nbs_trace;

    /**
     * Attaches a new MinePresenter bound to this fragment at construction, before any lifecycle
     * callback runs.
     */
    public MineHostFragment() {
        setPresenter(new MinePresenter(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start comes before super.onCreate and the end call after it, so the traced
        // span covers the base class's create work.
        NBSTraceEngine.startTracingInFragment(MineHostFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MineHostFragment.class.getName());

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Filters rapid repeated taps; the early return still calls onClickEventExit, so every
        // enter is paired with an exit.
        if (Util.inQuickClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Dispatch compares identity against the cached views; a view that matches none gets no
        // action.
        if (v == mAccountView) {
            mPresenter.onAccountClick();
        } else if (v == mVipItem) {
            mPresenter.onVipClick();
            // A VIP tap while the dot is shown marks it read: the SP key built from "vip" and
            // focusId is set to false, which bindVipItem reads with a default of true, so later
            // binds keep the dot hidden.
            if (mVipItem.isDotVisible() && mPresenter != null && mPresenter.getMineData() != null && mPresenter.getMineData().vip != null) {
                PluginRely.setSPBoolean(Util.getLineItemKey("vip", mPresenter.getMineData().vip.focusId), false);
                mVipItem.setDotVisible(false);
                // For isDiy 1 the description is cleared, matching bindVipItem, which shows that
                // kind's text only while the dot is on; other kinds keep their text and are only
                // laid out again.
                if (mPresenter.getMineData().vip.isDiy == 1) {
                    mVipItem.setDesc("");
                } else {
                    mVipItem.requestLayout();
                }
            }
        } else if (v == mSettingItem) {
            mPresenter.onSettingClick();
        } else if (v == mHelpItem) {
            mPresenter.onHelpClick();
        } else if (v == mCircleItem) {
            mPresenter.onCircleClick();
        } else if (v == mDataItem) {
            // The data row's tag holds the URL stored there by bindOpenData.
            mPresenter.openUrl(mDataItem.getTag());
        } else if (v == mCardItem) {
            mPresenter.onCardClick();
        } else if (v == mSignItem) {
            mPresenter.onSignClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MineHostFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MineHostFragment", container);
        // Lookups and listener wiring run only on first creation; the setup after this block runs
        // on every call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_mine, container, false);
            mScrollView = (ScrollView) mRootView.findViewById(R.id.scrollView);
            mAccountView = (MultiLineView) mRootView.findViewById(R.id.mine_list_item_account);
            mVipLine = mRootView.findViewById(R.id.mine_head_line_vip);
            mVipItem = (ItemLineView) mRootView.findViewById(R.id.mine_list_item_vip);
            mSignItem = (ItemLineView) mRootView.findViewById(R.id.me_list_item_sign);
            mProfileLine = mRootView.findViewById(R.id.mine_head_line_profile);
            mSettingItem = (ItemLineView) mRootView.findViewById(R.id.me_list_item_setting);
            mHelpItem = (ItemLineView) mRootView.findViewById(R.id.me_list_item_help);
            mCircleItem = (ItemLineView) mRootView.findViewById(R.id.me_list_item_circle);
            mHeadView = (MineHeadView) mRootView.findViewById(R.id.me_head_view);
            mDataItem = (ItemLineView) mRootView.findViewById(R.id.me_list_item_data);
            mDataLine = mRootView.findViewById(R.id.mine_head_line_data);

            mScrollContent = (ViewGroup) mRootView.findViewById(R.id.scroll_content);

            mCardLine = (LineView) mRootView.findViewById(R.id.mine_head_line_card);
            mCircleDivider = (LineView) mRootView.findViewById(R.id.me_list_item_circle_divider);
            mCardItem = (ItemLineView) mRootView.findViewById(R.id.me_list_item_card);

            mConfigLayout = (LinearLayout) mRootView.findViewById(R.id.ll_to_config);
            mConfigDivider = mRootView.findViewById(R.id.config_divider_top);

            mCircleItem.setOnClickListener(this);
            mAccountView.setOnClickListener(this);
            mVipItem.setOnClickListener(this);
            mSignItem.setOnClickListener(this);
            mSettingItem.setOnClickListener(this);
            mHelpItem.setOnClickListener(this);

            mHeadView.setOnItemClickListener(this);
            mCardItem.setOnClickListener(this);
            mDataItem.setOnClickListener(this);

            mScrollContent.setClipToPadding(true);

            // Plugin versions below 730 hide the card row here, but bindCardItem and resetCardItem
            // set it visible again later.
            if (PluginVersionHelper.getVersion() < 730) {
                mCardItem.setVisibility(View.GONE);
            }

            if (mRootView != null) {
                mRootView.setContentDescription("plugin/pluginwebdiff_mine/41");

            }

        }

        // Set on every view creation; onDestroyView turns it off again.
        mHeadView.setAudioEntryVisible(true);

        // With a transparent status bar, the head gets the scroll view's padding plus the status
        // bar height on top, so its content sits below the bar.
        if (PluginRely.isTransparentStatusBarAble(getActivity())) {
            mHeadView.setPadding(mScrollView.getPaddingLeft(), mScrollView.getPaddingTop() + PluginRely.getStatusBarHeight(), mScrollView.getPaddingRight(), mScrollView.getPaddingBottom());
        }

        initBackground();

        // Two stored values are cleared each time the view is created.
        SPHelperTemp.getInstance().setString("mineActDesc", "");
        SPHelperTemp.getInstance().setBoolean("squareShowRedPoint", false);

        BehaviorCollector.onMineShown();
        // Must run before bindMineData(null), which ends in notifyRedPointChanged reading
        // mItemViews; it also drops any act-menu rows registered before.
        initItemViews();
        showSignItemIfNeeded();
        // Binding null resets the head, account and data rows to their empty state.
        bindMineData((MineData) null);

        // With the UGC switch off, the circle row and its divider are hidden on every view
        // creation.
        if (!PluginRely.getUGCSwitch()) {
            mCircleDivider.setVisibility(View.GONE);
            mCircleItem.setVisibility(View.GONE);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MineHostFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MineHostFragment");
        return mRootView;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MineHostFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.MineHostFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MineHostFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MineHostFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MineHostFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the head view stop its own work when the fragment stops.
        mHeadView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before super.onDestroyView tears the views down.
        dismissPopupWindow();
        super.onDestroyView();
        mHeadView.setAudioEntryVisible(false);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MineHostFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MineHostFragment");
        super.onResume();
        // Recomputes the red-point flag on each resume, since a dot may have been cleared
        // meanwhile.
        notifyRedPointChanged();
        if (getArguments() != null) {
            // fromDiscoverGuide is one-shot: arguments are cleared before acting, so the next
            // resume falls back to checkShowGuide.
            boolean needDelay = getArguments().getBoolean("fromDiscoverGuide");
            if (needDelay) {
                setArguments(null);

                // With a view, opening the circle page is posted 300 ms later; without one it runs
                // at once. This path skips the guide check.
                if (getView() != null) {
                    getView().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mPresenter.onCircleClick();
                        }
                    }, 300);
                } else {
                    mPresenter.onCircleClick();
                }
            } else {
                checkShowGuide();
            }
        } else {
            checkShowGuide();
        }
        startWaveAnimation();
        NBSFragmentSession.fragmentSessionResumeEnd(MineHostFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MineHostFragment");
    }

    private void startWaveAnimation() {
        // Only a WaveDrawable background, set by initBackground when waveAnimate is true, is
        // animated; any other background is left alone.
        if (mHeadView.getBackground() != null && mHeadView.getBackground() instanceof WaveDrawable) {
            ((WaveDrawable) mHeadView.getBackground()).startWave();
        }
    }

    /**
     * Listener callback with an empty body; state changes are ignored.
     */
    @Override
    public void onStateChanged(View view, boolean currentState) {
    }

    // 任一菜单项显示红点时记录下来，并通知宿主刷新
    private void notifyRedPointChanged() {
        // With no rows registered, nothing is stored or sent, so the previously stored flag stays
        // as it was.
        if (mItemViews == null || mItemViews.size() == 0) {
            return;
        }
        boolean hasNewPoint = false;
        // Stops at the first visible dot; for rows whose dots are off, off, on, the loop ends at
        // the third with true.
        for (ItemLineView item : mItemViews) {
            if (item.isDotVisible()) {
                hasNewPoint = true;
                break;
            }
        }
        // Stored even when false, so clearing the last dot resets the flag.
        PluginRely.setSPBoolean("sp_key_act_menu_red_point_config", hasNewPoint);
        // Message code 910031 is sent only when the base class supplies a handler.
        if (getHandler() != null) {
            Message msg = getHandler().obtainMessage();
            msg.what = 910031;
            getHandler().sendMessage(msg);
        }
    }


    /**
     * Invokes the refresh listener only when one has been set.
     */
    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.refresh();
        }
    }

    /**
     * Shows the sign row only when the host package name starts with one of two prefixes, and the
     * profile divider too unless the Util runtime check is true; nothing here hides the row, so
     * otherwise the layout's visibility stays.
     */
    private void showSignItemIfNeeded() {
        String versionCode = PluginRely.getPackageName();
        if (!TextUtils.isEmpty(versionCode)
                && (versionCode.startsWith("com.mci.smagazine") || versionCode.startsWith("com.chaozh.iReaderNubia"))) {
            mSignItem.setVisibility(View.VISIBLE);
            if (!Util.isRunningInOppo()) {
                mProfileLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The flag is inverted on the way in: defaultBitmap true is passed to the head as false.
     */
    public void setAvatar(Bitmap bitmap, boolean defaultBitmap) {
        mHeadView.setAvatarBitmap(bitmap, !defaultBitmap);
    }

    public void setAvatarUrl(String url) {
        mHeadView.setAvatarUrl(url);
    }

    /**
     * A null or closed OpenData hides the row and its divider; otherwise the URL goes into the
     * row's tag for onClick to open.
     */
    public void bindOpenData(MineData.UserInfo.OpenData openData) {
        if (openData == null || (!openData.isOpen)) {
            mDataItem.setVisibility(View.GONE);
            mDataLine.setVisibility(View.GONE);
        } else {
            mDataItem.setVisibility(View.VISIBLE);
            mDataLine.setVisibility(View.VISIBLE);
            mDataItem.setTag(openData.url);
            mDataItem.invalidate();
        }
    }

    /**
     * Callers guarantee mineData.vip is non-null; this method reads it without a check.
     */
    private void bindVipItem(MineData mineData) {
        if (Util.isRunningInOppo()) {
            mVipLine.setVisibility(View.GONE);
        } else {
            mVipLine.setVisibility(View.VISIBLE);
        }
        mVipItem.setVisibility(View.VISIBLE);
        boolean hasRead = false;
        // hasRead stays false, so no dot, when focusId is 0 or less; for focusId 5 with nothing
        // stored, the SP read returns its default true and the dot shows until onClick writes
        // false.
        if (mineData.vip.focusId > 0) {
            hasRead = PluginRely.getSPBoolean(Util.getLineItemKey("vip", mineData.vip.focusId), true);
        }

        mVipItem.setDotVisible(hasRead);

        // Text is shown when the dot is on or isDiy is not 1; expireTime wins over desc, and both
        // empty give an empty string. An isDiy 1 item with no dot shows no text.
        if (hasRead || mineData.vip.isDiy != 1) {
            String desc = "";
            if (!TextUtils.isEmpty(mineData.vip.expireTime)) {
                desc = mineData.vip.expireTime;
            } else if (!TextUtils.isEmpty(mineData.vip.desc)) {
                desc = mineData.vip.desc;
            }
            mVipItem.setDesc(desc);
        } else {
            mVipItem.setDesc("");
        }
        // Software layer on the VIP row; resetVipItem returns it to LAYER_TYPE_NONE.
        mVipItem.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void bindCardItem(MineData mineData) {
        if (Util.isRunningInOppo()) {
            mCardLine.setVisibility(View.GONE);
        } else {
            mCardLine.setVisibility(View.VISIBLE);
        }
        mCardItem.setVisibility(View.VISIBLE);
        mCardItem.setDesc("");
        // The card dot comes from the presenter, unlike the SP-based VIP dot.
        mCardItem.setDotVisible(mPresenter.needShowCardRedPoint());
        mCardItem.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Rebuilds the list with the seven fixed rows, discarding act-menu rows; bindActMenus re-adds
     * those as it recreates the menus.
     */
    private void initItemViews() {
        if (mItemViews == null) {
            mItemViews = new ArrayList<ItemLineView>();
        } else {
            mItemViews.clear();
        }
        mItemViews.add(mVipItem);
        mItemViews.add(mSignItem);
        mItemViews.add(mSettingItem);
        mItemViews.add(mHelpItem);
        mItemViews.add(mCircleItem);
        mItemViews.add(mDataItem);
        mItemViews.add(mCardItem);
    }

    private void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The waveAnimate resource picks an animated WaveDrawable in the theme wave colour, else a
     * static header drawable; both the content and head backgrounds are left unset when the Util
     * runtime check is true.
     */
    private void initBackground() {
        if (!Util.isRunningInOppo()) {
            mScrollContent.setBackgroundDrawable(ThemeUtil
                    .getContentBackground());
        }
        Drawable headBg = null;
        if (APP.getResources().getBoolean(R.bool.waveAnimate)) {
            headBg = new WaveDrawable(APP.getResources().getColor(R.color.theme_wave_color));
        } else {
            headBg = APP.getResources().getDrawable(R.drawable.scroll_header_background);
        }

        // On API level 19 and below the head view is drawn in a software layer.
        if (Build.VERSION.SDK_INT <= 19) {
            ViewCompat.setLayerType(mHeadView, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        }
        if (!Util.isRunningInOppo()) {
            mHeadView.setBackgroundDrawable(headBg);
        }
    }


    /**
     * Posting to the head's queue runs the guide on a later UI-thread pass; nothing is posted when
     * the presenter is absent or reports no attached view.
     */
    private void postShowGuide() {
        if (mPresenter != null && mPresenter.isViewAttached()) {
            mHeadView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.showGuide();
                }
            });
        }
    }

    public void startAvatarFrame() {
        mHeadView.startAvatarFrame();
    }

    private void checkShowGuide() {
        // Needs both the presenter's guide flag and a false Util runtime check.
        if (mPresenter.needShowGuide() && !Util.isRunningInOppo()) {
            postShowGuide();
        }
    }

    public void onLoginStateChanged(boolean isLogin, int startCoins) {
        mHeadView.onStateChanged(isLogin, startCoins);
    }

    private void resetCardItem() {
        // The null check lets this run before onCreateView has found the views; the row is shown
        // without a dot and its text is left unchanged.
        if (mCardItem != null) {
            if (Util.isRunningInOppo()) {
                mCardLine.setVisibility(View.GONE);
            } else {
                mCardLine.setVisibility(View.VISIBLE);
            }
            mCardItem.setVisibility(View.VISIBLE);
            mCardItem.setDotVisible(false);
        }
    }

    public void scrollToTop() {
        mScrollView.scrollTo(0, 0);

    }

    /**
     * Logout order: the null bind clears head, account and data rows, the head shows its login
     * prompt, VIP and card rows are reset, and the red flag is recomputed with those dots off.
     */
    public void showLogoutState() {
        bindMineData((MineData) null);
        mHeadView.showLoginPrompt();
        bindOpenData((MineData.UserInfo.OpenData) null);
        resetVipItem();
        resetCardItem();
        notifyRedPointChanged();
    }

    public void hideNumbers() {
        mHeadView.hideNumbers();
    }

    public void bindMineData(MineData mineData) {
        // Null data resets the head, account, data and card rows to empty; VIP visibility is left
        // to the switch at the end.
        if (mineData == null) {
            mHeadView.bindData((MineData) null);
            bindAccount((MineData.Account) null);
            bindOpenData((MineData.UserInfo.OpenData) null);
            startAvatarFrame();
            mCardItem.setDesc("");
            mCardItem.setDotVisible(false);
        } else {
            mHeadView.bindData(mineData);
            bindAccount(mineData.account);
            // userInfo may be null, in which case the data row is hidden.
            bindOpenData(mineData.userInfo != null ? mineData.userInfo.openData : null);
            // A vip block binds the row; without one it is hidden here, though the VIP switch
            // lines at the end set the final visibility either way.
            if (mineData.vip != null) {
                bindVipItem(mineData);
            } else {
                mVipLine.setVisibility(View.GONE);
                mVipItem.setVisibility(View.GONE);
            }
            // A card block shows and binds the card row; without one the row and its divider are
            // hidden.
            if (mineData.card != null) {
                if (PluginVersionHelper.getVersion() >= 7131000) {
                    bindCardItem(mineData);
                } else {
                    bindCardItem(mineData);
                }
            } else {
                mCardLine.setVisibility(View.GONE);
                mCardItem.setVisibility(View.GONE);
            }
            // The presenter is told only after the VIP and card rows are bound.
            mPresenter.onMineDataBound();
            // Needs non-empty buttonText, which becomes the row's text; the dot shows only while
            // the row is visible and not yet signed.
            if (mineData.sign != null && !TextUtils.isEmpty(mineData.sign.buttonText)) {
                mSignItem.setDotVisible(mSignItem.getVisibility() == View.VISIBLE && !mineData.sign.isSigned);
                mSignItem.setDesc(mineData.sign.buttonText);
            }
        }
        // Runs for both branches, after all dots have been set.
        notifyRedPointChanged();
        // getVipSwitch has the last word on the VIP row and divider, overriding whatever the
        // branches above set.
        mVipItem.setVisibility(PluginRely.getVipSwitch() ? View.VISIBLE : View.GONE);
        mVipLine.setVisibility(PluginRely.getVipSwitch() ? View.VISIBLE : View.GONE);
    }

    private void resetVipItem() {
        if (Util.isRunningInOppo()) {
            mVipLine.setVisibility(View.GONE);
        } else {
            mVipLine.setVisibility(View.VISIBLE);
        }
        mVipItem.setVisibility(View.VISIBLE);
        mVipItem.setDesc("");
        mVipItem.setDotVisible(false);
        mVipItem.setLayerType(View.LAYER_TYPE_NONE, null);
        mVipItem.setVisibility(PluginRely.getVipSwitch() ? View.VISIBLE : View.GONE);
        mVipLine.setVisibility(PluginRely.getVipSwitch() ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts show only when logged in with a balance above 50, e.g. 51 shows them and 50 does not;
     * otherwise a tag that opens the account flow is set and earlier texts are left as they were.
     */
    private void bindAccount(MineData.Account account) {
        if (PluginRely.isLoginSuccess() && account != null && account.balance > 50) {
            String moneyText = account.balance + "阅饼  |";
            String voucherText = account.voucher + "代金券";
            mAccountView.setTexts(moneyText, voucherText);
            mAccountView.setTagText("", null);
        } else {
            mAccountView.setTagText("充值", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onAccountClick();
                }
            });
        }
        // The head view is told of the account, which may be null.
        mHeadView.onAccountChanged(account);
    }

    @Override
    public void onItemClick(View view, int type) {
        if (Util.inQuickClick()) {
            return;
        }
        switch (type) {
            case 1:
                mPresenter.onHeadSettingClick();
                break;
            case 3:
                mPresenter.onLocalBookClick();
                break;
            case 4:
                mPresenter.onCollectClick();
                break;
            case 5:
                mPresenter.onAllBookClick();
                break;
            case 6:
                mPresenter.onReadHistoryClick();
                break;
            case 7:
                mPresenter.onFeedbackClick();
                break;
            case 8:
                // Type 8 acts only when the account switch is on.
                if (PluginRely.getAccountSwitch()) {
                    mPresenter.onOpenDataClick();
                }
                break;
            case 11:
                mPresenter.onAudioClick();
            case 9:
                mPresenter.onAccountClick();
                break;
            case 10:
                mPresenter.onVipClick();
                break;
            case 13:
                mPresenter.onStoreClick();
                break;
        }
    }

    /**
     * Creates the list lazily so a menu can register even if initItemViews has not run.
     */
    private void addItemView(ItemLineView view) {
        if (mItemViews == null) {
            mItemViews = new ArrayList<ItemLineView>();
        }
        mItemViews.add(view);
    }

    private View createActMenuView(final ActMenuBean bean, boolean needDivider) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Inflated with no parent; bindActMenus supplies match-parent width and wrap-content
        // height when adding it.
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.item_config_act_menu, null);
        final ItemLineView menu = (ItemLineView) view.findViewById(R.id.menu);
        // Registered so this menu's dot counts in notifyRedPointChanged.
        addItemView(menu);
        if (!Util.isRunningInOppo()) {
            // needDivider is false only for the bean at the last list index, so no bottom line
            // follows that row.
            view.findViewById(R.id.bottom_line).setVisibility(needDivider ? View.VISIBLE : View.GONE);
        }
        String sp_key = Util.getConfigLineItemKey(bean.id, bean.focusId);
        // Dot and subtitle show only when hasNew is 1 and the key from id and focusId is not
        // stored as false; a missing key reads as true.
        boolean hasRed = bean.hasNew == 1 && PluginRely.getSPBoolean(sp_key, true);
        menu.setDesc(hasRed ? bean.subtitle : "");
        menu.setDotVisible(hasRed);
        if (!TextUtils.isEmpty(bean.title)) {
            menu.setTitle(bean.title);
        }
        // The icon loads asynchronously; a null bitmap or an error leaves the inflated icon in
        // place.
        ZyImageLoader.getInstance().get(bean.imgUrl, new ZyImageLoaderListener() {
            @Override
            public void onResponse(Bitmap bitmap, String response, boolean isCache) {
                if (bitmap != null) {
                    menu.setDrawable(new BitmapDrawable(APP.getResources(), bitmap));
                }
            }

            @Override
            public void onError(Exception e, String response, Drawable drawable) {

            }
        }, 0, 0);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during quick-click filtering or on a bean with no URL return early, so the
                // dot is not cleared then.
                if (Util.inQuickClick()) {
                    return;
                }
                if (TextUtils.isEmpty(bean.url)) {
                    return;
                }
                // Marks the menu read before opening its URL, then the global red flag is
                // recomputed.
                if (bean.hasNew == 1) {
                    PluginRely.setSPBoolean(Util.getConfigLineItemKey(bean.id, bean.focusId), false);
                    menu.setDotVisible(false);
                }
                mPresenter.openUrl(bean.url);
                notifyRedPointChanged();
            }
        });
        // Recomputed for each created menu, so the flag reflects the rows registered so far.
        notifyRedPointChanged();
        return view;
    }

    public void bindActMenus(List<ActMenuBean> actMenuBeans) {
        // Returns without change until onCreateView has found the config views.
        if (mConfigLayout == null || mConfigDivider == null) {
            return;
        }
        // Old menu views are removed on every call; with a non-empty list, initItemViews also
        // drops their rows from mItemViews before new ones are added.
        mConfigLayout.removeAllViews();
        if (actMenuBeans != null && actMenuBeans.size() > 0) {
            if (!Util.isRunningInOppo()) {
                mConfigDivider.setVisibility(View.VISIBLE);
            }
            initItemViews();
            int size = actMenuBeans.size();
            for (int i = 0; i < size; i++) {
                ActMenuBean bean = actMenuBeans.get(i);
                // Null beans are skipped and add no view.
                if (bean != null) {
                    mConfigLayout.addView(createActMenuView(bean, i != size - 1),
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            if (mConfigDivider != null) {
                mConfigDivider.setVisibility(View.GONE);
            }

            // With no menus the flag is recomputed here; on the non-empty path each
            // createActMenuView call already does it.
            notifyRedPointChanged();
        }
    }

    /**
     * Implemented by the holder of mRefreshListener; notifyRefresh calls refresh.
     */
    public interface MineRefreshListener {
        void refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tracing is told of the visibility change before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MineHostFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
