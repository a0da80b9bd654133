/*
 * Hosts one content fragment inside a full-screen night-shadow frame layout and runs launch-time
 * chores when its view is built. onCreateView creates the layout first. clearCurrActivity then
 * picks the content fragment from the "type" argument, starts it through the cover fragment
 * manager into that layout, bumps the run counter, and queues message-channel requests based on
 * stored version flags. Afterwards the fragment forwards visibility, night-mode and handler
 * lookups to the content fragment or the top cover fragment. Each resume also posts a
 * DelayedResumeTask 800 ms later.
 */
package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.msg.channel.MessageChannelConfig;
import com.torbedor.iReader.Platform.msg.channel.MessageChannelManager;
import com.torbedor.iReader.View.box.NightShadowFrameLayout;
import com.torbedor.iReader.View.box.listener.NightModeListener;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.CONSTANT;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.voice.media.AudioBookManager;

import unnamed.ChannelMessageRequest;
import unnamed.IntentDataHandler;
import unnamed.NightModeHelper;

@NBSInstrumented
public class NovelFragment extends BaseSupportFragment {

    /**
     * Chosen in setupContentFragment and stays null until onCreateView runs; getHostFragment,
     * getContentFragment and setUserVisibleHint all read it.
     */
    public BaseFragment contentFragment;
    /**
     * Created in onCreateView before the content fragment is started into it; it is the returned
     * root view and also the night listener from createNightListener.
     */
    public NightShadowFrameLayout nightShadowLayout;
    /**
     * Set true in onCreate and never reset here, so it stays true for the process once any
     * instance has been created.
     */
    public static boolean isCreated = false;
    public NBSTraceUnit _nbs_trace;

    /**
     * The bundle is read later by setupContentFragment, mainly its "type" key and, for channels,
     * "key".
     */
    public static NovelFragment newInstance(Bundle args) {
        NovelFragment fragment = new NovelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建内容页并做启动时的检查
     */
    private void clearCurrActivity() {
        // setupContentFragment must run after onCreateView has built nightShadowLayout, because it
        // starts the content fragment into that layout.
        setupContentFragment();
        initViews();
        ActivityWeb.finishInstance();
        initMenuHeights();
    }

    private void releaseResources() {
    }

    private void initViews() {
    }

    private void initMenuHeights() {
        FileDownloadManager.getInstance().checkBookAndDeleteRecord();
    }

    private void sendVersionStatistics() {
        // 统计用户使用版本
        final String SP_KEY_VERSION_TASK_USE = "iReader_version_task_use";
        // Runs once per version change: when the stored value differs from
        // Device.APP_UPDATE_VERSION, request key "9" is added and the current version is stored,
        // so later launches skip this block.
        if (!SPHelper.getInstance().getString(SP_KEY_VERSION_TASK_USE, "").equals(Device.APP_UPDATE_VERSION)) {
            // 版本升级，走升级版本消息接口
            MessageChannelConfig.getInstance().addRequestKey(String.valueOf(9));
            SPHelper.getInstance().setString(SP_KEY_VERSION_TASK_USE, Device.APP_UPDATE_VERSION);
        }

        // This key is only read here, and its match against the current version chooses between
        // the upgrade branch and the same-version branch below.
        final String SP_KEY_VERSION_TASK = "iReader_version";
        boolean isSameVersion = SPHelper.getInstance().getString(SP_KEY_VERSION_TASK, "").equals(Device.APP_UPDATE_VERSION);
        final String SP_KEY_TEMP_TASK_NEW = "oldUsrAndFirstShow";
        int isOldUsrAndFirstShow = SPHelperTemp.getInstance().getInt(SP_KEY_TEMP_TASK_NEW, 0);
        // Only the low two bits count. For example, a stored 7 gives 7 & 3 = 3, which sends "N",
        // flushes and returns before any version check.
        int oldUsrAndFirstShowFlag = isOldUsrAndFirstShow & 3;

        if (oldUsrAndFirstShowFlag == 3) {
            MessageChannelManager.getInstance().request(getContentFragment(), new ChannelMessageRequest(), "N");
            MessageChannelManager.getInstance().flush();
            return;
        }
        // After a version change, a logged-in user gets the stored flag set to 1 and a "Y"
        // request. Without an account, the flag is left as is and an "N" request is sent.
        if (!isSameVersion) {
            if (Account.getInstance().hasAccount()) {
                SPHelperTemp.getInstance().setInt(SP_KEY_TEMP_TASK_NEW, 1);
                MessageChannelManager.getInstance().request(getContentFragment(), new ChannelMessageRequest(), "Y");
            } else {
                MessageChannelManager.getInstance().request(getContentFragment(), new ChannelMessageRequest(), "N");
            }
        } else {
            // Same version: 0 sends "N". When bit 0 is set, "N" is sent if config value "10oduf"
            // is non-empty, otherwise "Y". A value such as 2 sends no request, though flush still
            // runs.
            if (isOldUsrAndFirstShow == 0) {
                MessageChannelManager.getInstance().request(getContentFragment(), new ChannelMessageRequest(), "N");
            } else if (oldUsrAndFirstShowFlag == 3) {
                MessageChannelManager.getInstance().request(getContentFragment(), new ChannelMessageRequest(), "N");
            } else if ((isOldUsrAndFirstShow & 1) == 1) {
                if (!TextUtils.isEmpty(MessageChannelConfig.getInstance().getValue("10oduf"))) {
                    MessageChannelManager.getInstance().request(getContentFragment(), new ChannelMessageRequest(), "N");
                } else {
                    MessageChannelManager.getInstance().request(getContentFragment(), new ChannelMessageRequest(), "Y");
                }
            }
        }
        // Every path that reaches here has queued at most one request, and they are all sent by
        // this single flush.
        MessageChannelManager.getInstance().flush();
    }

    /**
     * 启动书架或者书城 点击'我'或者'Tab'进去也可以的
     */
    private void setupContentFragment() {
        // With no arguments at all, no branch runs and the fallback below uses MainTabFragment.
        Bundle param = getArguments();
        contentFragment = null;
        if (param != null) {
            String fragmentName = param.getString("type");
            // A missing or empty "type" also means the main tab. The caller's bundle is replaced
            // with a fresh one, so other caller arguments are not passed on.
            if ("main".equals(fragmentName) || TextUtils.isEmpty(fragmentName)) {
                contentFragment = new MainTabFragment();
                param = new Bundle();
                param.putBoolean("resume", false);
                param.putBoolean("isMainTab", true);
                contentFragment.setArguments(param);
            } else if ("bookShelf".equals(fragmentName)) {
                param = new Bundle();
                param.putBoolean("show_top_bar", true);
                contentFragment = new BookShelfFragment();
                contentFragment.setArguments(param);

            } else if ("bookStore".equals(fragmentName)) {
                param = new Bundle();
                param.putBoolean("show_top_bar", true);
                contentFragment = new BookLibraryFragment();
                contentFragment.setArguments(param);
                // 尝试使用插件书城
                BaseFragment newBooStore = DynamicPluginHelper.createFragment(DynamicPluginHelper.getPluginUrl(contentFragment.getClass().getName()),
                        contentFragment.getArguments());
                if (newBooStore != null) {
                    contentFragment = newBooStore;
                }
            } else if ("MINE".equals(fragmentName)) {
                Bundle args = new Bundle();
                args.putBoolean("show_top_bar", false);
                contentFragment = new MineHostFragment();
                contentFragment.setArguments(args);
            } else if ("channel".equals(fragmentName)) {
                // A missing key falls back to "ch_feature". A plugin fragment for the channel URL
                // is tried first, then WebFragment. A second plugin lookup by class name can still
                // replace either one.
                String channelKey = param.getString("key");
                if (TextUtils.isEmpty(channelKey)) {
                    channelKey = "ch_feature";
                }
                String customUrl = URL.getBookChannelUrl(channelKey);
                Bundle bundle = buildChannelArguments(customUrl, APP.getResources().getString(R.string.tab_cartoon));
                contentFragment = DynamicPluginHelper.createFragment(customUrl, bundle);
                if (contentFragment == null)
                    contentFragment = WebFragment.newInstance(bundle);
                // 尝试使用插件页面
                BaseFragment newFragment = DynamicPluginHelper.createFragment(DynamicPluginHelper.getPluginUrl(contentFragment.getClass().getName()),
                        contentFragment.getArguments());
                if (newFragment != null) {
                    contentFragment = newFragment;
                }
            }
        }
        // Covers an unrecognized type such as "foo" as well as null arguments. This
        // MainTabFragment gets no arguments, unlike the "main" branch.
        if (contentFragment == null) {// 防止传的参数不对
            contentFragment = new MainTabFragment();
        }
        // 通过反射设置父 Fragment
        Util.setField(contentFragment, "mParentFragment", this);
        // Needs nightShadowLayout to be non-null, so this can only run from onCreateView after the
        // layout exists.
        getCoverFragmentManager().startFragment(contentFragment, nightShadowLayout);

        // 增加进入应用的次数
        int runtimes = SPHelper.getInstance().getInt(CONSTANT.IREADER_RUN_TIMES, 0);
        if (runtimes == 1) {
            SPHelper.getInstance().setInt(CONSTANT.IREADER_RUN_TIMES, 2);
        } else if (runtimes == 0) {
            SPHelper.getInstance().setInt(CONSTANT.IREADER_RUN_TIMES, 1);
        }
        // Runs after contentFragment is assigned, because every message-channel request uses
        // getContentFragment() as its target.
        sendVersionStatistics();
    }

    @Override
    public CoverFragmentManager getCoverFragmentManager() {
        return coverFragmentManager;
    }

    @Override
    public NightModeListener createNightListener() {
        return nightShadowLayout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 910029:
                boolean isToOnLine = (Boolean) msg.obj;
                getNightListener().changeWindow(isToOnLine);
                result = true;
                break;

            default:
                break;
        }

        if (result) {
            return result;
        }

        return super.handleMessage(msg);
    }

    @Override
    public Fragment getHostFragment() {
        return contentFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 16, the bookshelf is refreshed and the hosting activity's own intent
        // URI (not the result data) is handled again. super is called for every request code.
        if (requestCode == 16) {
            com.torbedor.iReader.bookshelf.ui.BookShelfRefreshHelper.refresh((Context) getActivity());

            final Intent i = getActivity().getIntent();
            if (i != null) {
                final Uri uri = i.getData();
                if (uri != null) {
                    IntentDataHandler.handleUri(uri);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, so the bookshelf app state is initialised before the creation
        // flags are set.
        APP.initOnBookShelf();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends after the flags are set, so the measured
        // span covers both.
        NBSTraceEngine.startTracingInFragment(NovelFragment.class.getName());
        super.onCreate(savedInstanceState);
        LOG.E("LifeTime", "NoveFragment onCreate " + System.currentTimeMillis());
        isCreated = true;
        APP.isStartBookShelf = true;
        NBSFragmentSession.fragmentOnCreateEnd(NovelFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(NovelFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.NovelFragment", container);
        // Built before clearCurrActivity, because setupContentFragment starts the content fragment
        // into this layout.
        nightShadowLayout = new NightShadowFrameLayout(getActivity());
        nightShadowLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        clearCurrActivity();
        View rootView = nightShadowLayout;
        NBSFragmentSession.fragmentOnCreateViewEnd(NovelFragment.class.getName(), "com.torbedor.iReader.ui.fragment.NovelFragment");
        return rootView;
    }

    @Override
    public void onDestroy() {
        releaseResources();
        // Audio book resources are released when this host is destroyed, after the empty local
        // cleanup.
        AudioBookManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onNightChanged() {
        super.onNightChanged();
        // The night listener is cast to View inside the try, so a non-View listener or any other
        // Throwable is silently ignored after night mode has been updated.
        NightModeHelper.updateNightMode(getActivity(), true);
        try {
            View decorView = (View) getNightListener();
            if (decorView != null) {
                decorView.invalidate();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(NovelFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(NovelFragment.class.getName(), "com.torbedor.iReader.ui.fragment.NovelFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(NovelFragment.class.getName(), "com.torbedor.iReader.ui.fragment.NovelFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(NovelFragment.class.getName(), "com.torbedor.iReader.ui.fragment.NovelFragment");
        super.onResume();
        LOG.E("LifeTime", "NoveFragment onResume " + System.currentTimeMillis());
        // Posted again on every resume, including when setUserVisibleHint calls onResume directly.
        handler.postDelayed(new DelayedResumeTask(this), 800);
        NBSFragmentSession.fragmentSessionResumeEnd(NovelFragment.class.getName(), "com.torbedor.iReader.ui.fragment.NovelFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, NovelFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        LOG.I("setUserVisibleHint", "NovleFragment  "+isVisibleToUser);
        // Visibility goes to the content fragment. Becoming visible also calls onResume, which
        // re-runs super.onResume and posts another delayed task.
        if (contentFragment != null) {
            contentFragment.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                onResume();
            }
        }

    }

    @Override
    public Handler getHandler2() {
        // Messages go to the handler of the topmost cover fragment when one exists, otherwise to
        // the base handler.
        if (getCoverFragmentManager() != null && getCoverFragmentManager().getTopFragment() != null) {
            return getCoverFragmentManager().getTopFragment().getHandler();
        }
        return super.getHandler2();
    }

    /**
     * Builds arguments for a channel web page with no title, title bar or background, marked as a
     * home page that loads data only when visible. The title passed from setupContentFragment is
     * the cartoon tab string.
     */
    public static Bundle buildChannelArguments(String url, String title) {
        Bundle args = new Bundle();
        args.putBoolean("isShowTitle", false);
        args.putBoolean("isShow", false);
        args.putBoolean("isShowTitlebar", false);
        args.putBoolean("isShowBackground", false);
        args.putBoolean("isHomePage", true);
        args.putString("channelName", title);
        args.putBoolean("loadDataOnVisible", true);
        // Common parameters are appended first, then "&pca=channel-visit" is joined with "&".
        url = URL.appendURLParam(url);
        url += "&pca=channel-visit";
        args.putString("url", url);
        return args;
    }

    /** The fragment the novel tab shows (main tab, shelf or library). */
    public BaseFragment getContentFragment() {
        // Besides the tab, shelf or library, this can also be MineHostFragment, a WebFragment or a
        // plugin fragment, and it is null before onCreateView.
        return contentFragment;
    }
}
