/*
 * Fragment base that lets a fragment run like one of the app's Activity-based screens. onAttach
 * wraps the real context in a FragmentActivityWrapper, attaches the superclass to that wrapper and
 * builds a CoverFragmentManager on it; later lifecycle callbacks, back presses, configuration
 * changes and activity results are forwarded to that manager, and lifecycle steps also go to an
 * optional plugin ILifeCycle loaded in onCreate. While alive the fragment publishes itself and its
 * current Activity to APP and listens for night-mode changes, undoing the listener and the current
 * Activity in onDestroy. startActivity and startActivityForResult first offer explicit intents to
 * the dynamic plugin loader.
 */
package com.torbedor.iReader.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.torbedor.iReader.Plug.ILifeCycle;
import com.torbedor.iReader.View.box.listener.NightModeListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.HandlerMessageHelper;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.ui.fragment.base.FragmentClient;

import unnamed.ActivityResultHandler;
import unnamed.NightModeHelper;

public class BaseSupportFragment extends Fragment implements Handler.Callback, GlobalObserver.NightChangeObserver,
        CoverFragmentManager.CoverFragmentManagerDelegate {

    public static final String DISABLE_EXIT_ANIM_KEY = "disable_exit_anim";
    /**
     * Built lazily by onNightChanged from createNightListener; onResume also casts it to View.
     */
    public NightModeListener nightListener;
    public CoverFragmentManager coverFragmentManager;
    /**
     * The wrapper created in onAttach; getCurrActivity falls back to it when the real host is not
     * an ActivityBase.
     */
    public ActivityBase hostActivity;
    public Handler handler;
    /**
     * True from onStop until the next onStart.
     */
    public boolean stopped;
    /**
     * Optional plugin hooks, created in onCreate and called after each matching lifecycle step.
     */
    public ILifeCycle lifeCycle;

    /**
     * Prefers the handler of the topmost cover fragment; with no manager, no top fragment, or a
     * top fragment whose handler is null, it falls back to the message helper's handler.
     */
    public Handler getHandler2() {
        if (getCoverFragmentManager() == null || getCoverFragmentManager().getTopFragment() == null) {
            return messageHelper.getHandler();
        } else {
            if (getCoverFragmentManager().getTopFragment().getHandler() == null) {
                return messageHelper.getHandler();
            } else {
                return getCoverFragmentManager().getTopFragment().getHandler();
            }
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Returns false when there is no cover manager, leaving the caller to handle back; otherwise
     * returns the manager's result.
     */
    public boolean handleBackPress() {
        if (getCoverFragmentManager() == null) {
            return false;
        }
        return getCoverFragmentManager().onBackPress();
    }

    /**
     * This initializer runs during construction, before onAttach, when getActivity() returns null.
     */
    public HandlerMessageHelper<ActivityBase> messageHelper = new HandlerMessageHelper(getActivity(), this, this);

    public void updateCurrActivity() {
        APP.setCurrActivity(getCurrActivity());
    }

    public NightModeListener getNightListener() {
        return nightListener;
    }

    private void clearCurrActivity() {
        APP.setCurrActivity(null);
    }

    public Context getAppContext() {
        return IreaderApplication.getInstance();
    }

    /**
     * Initializes NightModeHelper on first use while its mode is still 0, then allows plugins only
     * for mode 2 or above and for classes whose simple name is neither ActivityPDFCrop nor
     * ActivityPDF2. getClass() is used, so a subclass is tested by its own name.
     */
    public final boolean isPluginAllowed() {
        if (NightModeHelper.mode == 0) {
            NightModeHelper.initMode(getActivity(), true);
        }
        return NightModeHelper.mode >= 2 &&
                !getClass().getSimpleName().equals("ActivityPDFCrop") &&
                !getClass().getSimpleName().equals("ActivityPDF2");
    }

    public Fragment getHostFragment() {
        return null;
    }


    @Override
    public CoverFragmentManager getCoverFragmentManager() {
        return coverFragmentManager;
    }

    /**
     * Called by handleMessage; does nothing unless a subclass overrides it.
     */
    public void dispatchMessage(Message msg) {

    }

    /**
     * Returns the real host only when it is an ActivityBase; otherwise the wrapper, which is null
     * before onAttach.
     */
    public Activity getCurrActivity() {
        if (getActivity() instanceof ActivityBase) {
            return getActivity();
        }
        return hostActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        updateCurrActivity();
        // Request code 4096 with RESULT_OK runs the shared ActivityResultHandler unless the host
        // is Activity_BookBrowser_TXT; every result, whatever its code, then goes to the cover
        // manager and the superclass.
        if (requestCode == 4096) {
            if (resultCode == Activity.RESULT_OK) {
                if (!(getActivity() instanceof Activity_BookBrowser_TXT)) {
                    ActivityResultHandler.getInstance().handleResult();
                }
            }
        }
        if (getCoverFragmentManager() != null) {
            getCoverFragmentManager().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        // The superclass is attached to this wrapper, not to the given context. The casts require
        // the context to be an Activity; any other Context throws ClassCastException. The host's
        // window manager and window are passed to Util.setField under the names mWindowManager and
        // mWindow.
        hostActivity = new FragmentActivityWrapper(this, context);
        Util.setField(this.hostActivity,"mWindowManager",((Activity)context).getWindowManager());
        Util.setField(this.hostActivity,"mWindow",((Activity)context).getWindow());
        hostActivity.attachBaseContext(new BaseContextWrapper(this, context));
        super.onAttach(hostActivity);
        new FragmentBootstrap(this,hostActivity,null,0);
        // The cover manager is built on the wrapper after the superclass attach, with its gesture
        // handling turned off.
        coverFragmentManager = new CoverFragmentManager(hostActivity);
        coverFragmentManager.onPostCreate();
        coverFragmentManager.setGuestureEnable(false);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The top cover fragment receives the new configuration before this fragment's superclass
        // does.
        if (getCoverFragmentManager() != null && getCoverFragmentManager().getTopFragment() != null) {
            getCoverFragmentManager().getTopFragment().onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the thread running onCreate, normally the main thread, so runnables posted to
        // it run there.
        handler = new Handler();
        initMenuHeights();
        updateCurrActivity();
        // The observer registered here is unregistered in onDestroy, where the current Activity is
        // also cleared.
        APP.setBaseFragment(this);
        GlobalObserver.getInstance().registerNightChangeObserver(this);
        // Load the common plugin's lifecycle hooks, caching its class
        if (lifeCycle == null && PluginManager.isLoaded("pluginwebdiff_common")) {
            try {
                // The class is taken from FragmentClient's cache and loaded through the
                // application class loader only on a miss; any failure, including a class that is
                // not an ILifeCycle, is logged and leaves lifeCycle null.
                Class<?> pluginClass = FragmentClient.getCachedClass("com.torbedor.common.plugin.CommonPlugin");
                if (pluginClass == null) {
                    pluginClass = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.common.plugin.CommonPlugin");
                    FragmentClient.putCachedClass("com.torbedor.common.plugin.CommonPlugin", pluginClass);
                }
                lifeCycle = (ILifeCycle) pluginClass.newInstance();
            } catch (Throwable e) {
                LOG.e(e);
            }
        }
        if (lifeCycle != null) {
            lifeCycle.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getCoverFragmentManager() != null) {
            getCoverFragmentManager().onDestroy();
        }
        stopped = false;
        messageHelper.onDestroy();
        GlobalObserver.getInstance().unRegisterNightChangeObserver(this);
        clearCurrActivity();
        if (lifeCycle != null) {
            lifeCycle.onDestory(this);
        }
    }

    @Override
    public void onNightChanged() {
        if (nightListener == null) {
            // createNightListener is called twice. The default returns null, so nothing happens
            // unless a subclass overrides it. Because of the null check, the listener is built only
            // once, and it is given the night mode on every change.
            if (createNightListener() instanceof NightModeListener) {
                nightListener = createNightListener();
            }
        }
        if (nightListener != null) {
            nightListener.setNightMode(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getCoverFragmentManager() != null) {
            getCoverFragmentManager().onPause();
        }
        if (lifeCycle != null) {
            lifeCycle.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.I("OnResume","Fragment "+this);
        updateCurrActivity();
        if (getCoverFragmentManager() != null) {
            getCoverFragmentManager().onResume();
        }
        PATH.init();
        // A non-null night listener must be a View, or this cast throws; it is invalidated on
        // every resume.
        View view = (View) getNightListener();
        if (view != null) {
            view.invalidate();
        }
        if (lifeCycle != null) {
            lifeCycle.onResume(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getCoverFragmentManager() != null) {
            getCoverFragmentManager().onStart();
        }
        stopped = false;
        if (lifeCycle != null) {
            lifeCycle.onStart(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getCoverFragmentManager() != null) {
            getCoverFragmentManager().onStop();
        }
        // Set after the superclass and cover manager have stopped, so isStopped reports true only
        // once both are done.
        stopped = true;
        if (lifeCycle != null) {
            lifeCycle.onStop(this);
        }
    }

    private void initMenuHeights() {
        try {
            // The heights are static, so they are measured only while MENU_HEAD_HEI is still 0; an
            // exception is logged by its message only.
            if (IMenu.MENU_HEAD_HEI == 0) {
                IMenu.MENU_HEAD_HEI = Util.getStatusBarHeight();
                IMenu.MENU_FOOT_HEI = Util.getBottomStatusHeight(getActivity());
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * Subclasses override this to supply a night listener; the default null means no night
     * handling.
     */
    public NightModeListener createNightListener() {
        return null;
    }


    @Override
    public void startActivity(Intent intent) {
        try {
            // Only explicit intents without a true BUNDLE_KEY_SKIP_START_ACTIVITY extra are
            // offered to the plugin loader, with request code -1; when it returns true the normal
            // start is skipped. Any Throwable, including from a null intent or a missing Activity,
            // is logged, so a failed launch is silent.
            if (intent.getComponent() != null && !intent.getBooleanExtra("BUNDLE_KEY_SKIP_START_ACTIVITY", false)) {
                if (DynamicPluginHelper.startPluginActivity(getActivity(), DynamicPluginHelper.toPluginClassName(intent.getComponent().getClassName()), intent.getExtras(), -1, false)) {
                    return;
                }
            }
            super.startActivity(intent);
        } catch (Throwable e) {
            LOG.e(e);
        }

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Same routing as startActivity, except the caller's requestCode is passed to the
            // plugin loader.
            if (intent.getComponent() != null && !intent.getBooleanExtra("BUNDLE_KEY_SKIP_START_ACTIVITY", false)) {
                if (DynamicPluginHelper.startPluginActivity(getActivity(), DynamicPluginHelper.toPluginClassName(intent.getComponent().getClassName()), intent.getExtras(), requestCode, false)) {
                    return;
                }
            }
            super.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler go on to its own handleMessage after the
        // dispatchMessage hook has run.
        dispatchMessage(msg);
        return false;
    }
}
