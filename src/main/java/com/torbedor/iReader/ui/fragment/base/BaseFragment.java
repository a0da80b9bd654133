/*
 * Base fragment that passes each lifecycle callback on to an optional presenter and an optional
 * plugin lifecycle hook, routes handler messages through a HandlerMessageHelper, and keeps request
 * and result codes for result delivery. Messages go to the presenter first and then to a weakly
 * held parent callback. When a CoverFragmentManager is set, activity launches and finishing go
 * through it instead of the host activity. mHelper is created in onAttach if absent and replaced
 * in onActivityCreated. onResume, onPause, onStop and onDestroy call it directly, so they rely on
 * it already existing.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalralia.ireadersdk.IreaderApi;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Plug.ILifeCycle;
import com.torbedor.iReader.View.box.NightShadowFrameLayout;
import com.torbedor.iReader.account.AccountManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.HandlerMessageHelper;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.globalDialog.GlobalDialogMgr;
import com.torbedor.iReader.globalDialog.GlobalDialogMonitor;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.theme.base.ThemeFragment;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;
import com.torbedor.iReader.ui.view.BaseView;
import com.torbedor.iReader.ui.view.FloatViewGroup;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;
import com.torbedor.iReader.ui.window.WindowControl;

import java.lang.ref.WeakReference;

import unnamed.AudioEntryUtil;
import unnamed.NightModeHelper;

@NBSInstrumented
public class BaseFragment<P extends FragmentPresenter> extends ThemeFragment implements Handler.Callback, GlobalObserver.NightChangeObserver, BaseView<P> {

    /**
     * Zero is also the default from onCreateAnimation, and enableGesture tests both animations
     * against it.
     */
    public static final int RESULT_CANCELED = 0;
    public NBSTraceUnit _nbs_trace;
    public ZyEditorView mEditorView;
    /**
     * Request and result state start at 0 with no data until a caller or setResult changes them.
     */
    public int requestCode = 0;
    public int resultCode = 0;
    public Intent resultData = null;

    public HandlerMessageHelper mHelper = null;

    /**
     * Held weakly so the fragment does not keep the host alive. It is set in onAttach when the
     * activity implements Handler.Callback, or through setParentCallbak.
     */
    public WeakReference<Handler.Callback> parentCallback;
    
    /**
     * Recomputed in every onAttach from isTransparentStatusBarAble, so this initial true only
     * holds before attachment.
     */
    public boolean immersive = true;
    
    /**
     * Fallback for isFinishing when the host activity is absent, or is neither finishing nor
     * destroyed.
     */
    public boolean finishing = false;
    
    public boolean animating = false;
    @VersionCode(730)
    public int mFloatOffset = 0;
    public FloatViewGroup mFloatView;
    
    /**
     * When non-null, it supplies the helper's context and handles activity launches and finishing.
     */
    public CoverFragmentManager coverFragmentManager;
    
    public P mPresenter;
    
    /**
     * Plugin hook created once in onViewCreated. Every lifecycle forward below is skipped while it
     * is null.
     */
    public ILifeCycle lifeCycle;

    /**
     * Created lazily on the first onResume, so it is null before then.
     */
    public WindowControl mControl;

    public ListDialogHelper mListDialogHelper;

    public int getInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The key goes to the window control only while its menu is shown. The method returns false in
     * every case.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl != null && mControl.hasShowMenu()) {
            mControl.dispathKey(event);
        }
        return false;
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * The parent callback and presenter are wired before the helper is built, and the immersive
     * flag is read last.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Handler.Callback) {
            parentCallback = new WeakReference<Handler.Callback>((Handler.Callback) activity);
        }

        if (mPresenter != null) {
            mPresenter.onAttach(activity);
        }
        // Only built here when absent. onActivityCreated always replaces it.
        if (mHelper == null) {
            mHelper = onCreateHandlerMessager();
        }
        immersive = isTransparentStatusBarAble();
    }

   
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Writes the code and clears the data under the fragment's lock, so the two change as a pair.
     */
    public final void setResult(int resultCode) {
        synchronized (this) {
            this.resultCode = resultCode;
            this.resultData = null;
        }
    }
    
    /**
     * Unlike setResult, this leaves resultData untouched and takes no lock.
     */
    public void setResultCode(int resultCode){
    	this.resultCode = resultCode;
    }
    
    public final void setResult(int resultCode, Intent data) {
        synchronized (this) {
            this.resultCode = resultCode;
            this.resultData = data;
        }
    }

    public Intent getResultData() {
        return resultData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation falls inside it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

       
    /**
     * Uses the cover manager's context when one is set, otherwise the host activity. Either one
     * must be an Activity for the cast to succeed.
     */
    public HandlerMessageHelper onCreateHandlerMessager() {
        Activity activity = coverFragmentManager == null
                ? getActivity()
                : (Activity) coverFragmentManager.getContext();
        return new HandlerMessageHelper(activity, this, this);
    }

    /**
     * The presenter gets the first chance, and the parent is asked only if the presenter returns
     * false. For example, presenter false and parent true gives true. With no presenter and a
     * cleared weak referent, the result is false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        if (mPresenter != null && mPresenter.handleMessage(msg)) {
            handled = true;
        } else if (parentCallback != null && parentCallback.get() != null && parentCallback.get().handleMessage(msg)) {
            handled = true;
        }

        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.torbedor.iReader.ui.fragment.base.BaseFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.torbedor.iReader.ui.fragment.base.BaseFragment");
        return view;
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }
    
    
    /**
     * List dialogs are dismissed only in multi-window mode. The editor is told about every
     * configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (APP.isInMultiWindowMode){
        	tryDismissDialog();
        }
        if (mEditorView != null) {
            mEditorView.onConfigurationChanged(newConfig);
        }
    }
    
    
    
    /**
     * Replaces any helper made in onAttach, now that the activity has finished its own creation.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHelper = onCreateHandlerMessager();
        if (mPresenter != null) {
            mPresenter.onActivityCreated(savedInstanceState);
        }
    }

    public void setIsFinishing(boolean value){
    	finishing = value;
    }
    
    /**
     * Returns true as soon as the activity is finishing or destroyed. Exceptions from these checks
     * are ignored, and the method then falls back to the flag.
     */
    public boolean isFinishing() {
        try{
        	if(getActivity() != null) {
        		if(getActivity().isFinishing()){
        			return true;
        		}
        		// Activity.isDestroyed exists only from API 17, so older devices rely on
        		// isFinishing and the flag.
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {  
        			if(getActivity().isDestroyed()){
            			return true;
            		}
                }
        	}
        }catch(Throwable e){
        }
        return finishing;
    }

    public void setParentCallbak(Handler.Callback callbak) {
        parentCallback = new WeakReference<Handler.Callback>(callbak);
    }

    /**
     * Gives false when there is no view yet or when the check throws.
     */
    public boolean isShowing() {
        boolean result = false;
        try {
            if (getView() != null)
                result = getView().isShown();
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Only the menu key acts, and only when a window control exists with no menu showing. The
     * result is then whatever onMenuOpened returns.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mControl != null && !mControl.hasShowMenu()) {
                ret = onMenuOpened();
            }
        }
        return ret;
    }

    @VersionCode(770)
    public boolean enableScrollRight(){
    	return true;
    }

    public boolean onMenuOpened() {
        return false;
    }

    /**
     * The flag is stored first, so onAnimation overrides see the new value. By default it is
     * passed on to AudioEntryUtil.
     */
    public final void setIsAnimating(boolean boo) {
        animating = boo;
        onAnimation(animating);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void onAnimation(boolean isAnimating) {
    	AudioEntryUtil.setAnimating(isAnimating);
    }

    public void setWindowControl() {
        if (mControl == null) {
            mControl = new WindowControl(this);
        }
    }


    public WindowControl getWindowControl() {
        return mControl;
    }


    /**
     * Returns null before the view is created or after it is destroyed.
     */
    public View findViewById(int id) {
    	if(getView() != null)
    		return getView().findViewById(id);
    	return null;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a NightShadowFrameLayout root is registered for night-mode changes.
        if (getView() != null && getView() instanceof NightShadowFrameLayout) {
            GlobalObserver.getInstance().registerNightChangeObserver(this);
        }
        if (mPresenter != null) {
            mPresenter.onViewCreated(view, savedInstanceState);
        }
        // Instantiate the common plugin's lifecycle hook, caching its class after the first load
        if(lifeCycle == null && PluginManager.isLoaded("pluginwebdiff_common")){
            try{
                Class<?> cls = FragmentClient.getCachedClass("com.torbedor.common.plugin.CommonPlugin");
                if (cls == null) {
                    cls = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.common.plugin.CommonPlugin");
                    FragmentClient.cacheClass("com.torbedor.common.plugin.CommonPlugin",cls);
                }
                // The class needs an accessible no-argument constructor. Any failure is logged and
                // leaves lifeCycle null, so the plugin hooks are skipped.
                lifeCycle = (ILifeCycle) cls.newInstance();
            }catch(Throwable e){
            	LOG.e(e);
            }
        }
        
        if(lifeCycle != null){
        	lifeCycle.onCreate(this);
        }
        // The final true marks the view-creation check, while onResume passes false for the same
        // call.
        GlobalDialogMgr.getInstance().checkToShowFloat(this, getClass().getSimpleName(), getKey(),true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
    	super.onViewStateRestored(savedInstanceState);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }
    
    
    /**
     * The session-start trace wraps super.onStart, the presenter and the plugin hook.
     */
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.torbedor.iReader.ui.fragment.base.BaseFragment");
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        if(lifeCycle != null){
        	lifeCycle.onStart(this);
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.torbedor.iReader.ui.fragment.base.BaseFragment");
    }

    /**
     * Both this and isStoped cast the host to ActivityBase, so they require a host of that type.
     */
    public boolean isShowDialog() {
        return ((ActivityBase) getActivity()).isShowDialog();
    }


    public boolean isStoped() {
        return ((ActivityBase) getActivity()).isStoped();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.torbedor.iReader.ui.fragment.base.BaseFragment");
        super.onResume();
        LOG.I("OnResume", "Fragment " + this);
        LOG.E("LifeTime", "BaseFragment OnResume " + getClass().getSimpleName() + " " + System.currentTimeMillis());
        // Records this fragment as the current one before the global dialog and float checks run.
        APP.setCurrentFragment(this);
        AccountManager.refreshAccount();
        mHelper.onResume();
        GlobalDialogMonitor.onFragmentResume(this);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        setWindowControl();
        AccountManager.refreshAccount();
        AudioEntryUtil.setAnimating(false);
        GlobalDialogMgr.getInstance().checkToShowFloat(this, getClass().getSimpleName(), getKey(),false);
        if (mEditorView != null) {
            mEditorView.onResume();
        }
        if(lifeCycle != null){
        	lifeCycle.onResume(this);
        }
        GlobalDialogMgr.getInstance().checkToShowDialog(getClass().getSimpleName(), getKey());
        // The show listener fires at most once, and only when a fragment simply named
        // BookStoreFragment or WebFragment resumes. It is then reset so later resumes do not fire
        // it again.
        if (IreaderApi.getShowListener() != null
                && ("BookStoreFragment".equals(getClass().getSimpleName()) || "WebFragment"
                .equals(getClass()
                        .getSimpleName()))) {
            IreaderApi.getShowListener().onNovelShow();
            IreaderApi.resetShowListener();
        }
        // DelayedShowT runs 800 ms after resume on the helper's handler. It is skipped when there
        // is no handler.
        if(getHandler() != null)getHandler().postDelayed(new DelayedShowT(this), 800);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.torbedor.iReader.ui.fragment.base.BaseFragment");
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // The floating view is marked hidden as soon as the fragment pauses.
        if (mFloatView != null) {
            mFloatView.setShown(false);
        }
        mHelper.onPause();
        
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        if (mEditorView != null) {
            mEditorView.onPause();
        }

        if(lifeCycle != null){
        	lifeCycle.onPause(this);
        }
    }

    public boolean enableGesture() {
        // Gestures are allowed only when both enter and exit animations are 0. With the default,
        // both return RESULT_CANCELED and give true. A subclass returning a nonzero resource for
        // entering gives false.
        boolean enable = (onCreateAnimation(true) == 0 && onCreateAnimation(false) == 0);
        return enable;
    }

    public boolean onBackPress() {
    	return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mHelper.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        if(lifeCycle != null){
        	lifeCycle.onStop(this);
        }
    }

    /**
     * Exceptions from either path are logged and swallowed, so a failed launch is not reported to
     * the caller.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            if (coverFragmentManager != null) {
                coverFragmentManager.startActivityForResult(this, intent, requestCode);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * The option bundle is passed on by neither path.
     */
    @Override
    public void startActivity(Intent intent, Bundle option) {

        try {
            if (coverFragmentManager != null) {
                coverFragmentManager.startActivity(this, intent);
            } else {
                super.startActivity(intent);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on every destroy, even when onViewCreated did not register this fragment.
        GlobalObserver.getInstance().unRegisterNightChangeObserver(this);
        mHelper.onDestroy();
        
        if(mPresenter != null){
        	// The presenter's onDestroy runs before destroyUI.
        	mPresenter.onDestroy();
        	mPresenter.destroyUI();
        }
        
        if(lifeCycle != null){
        	lifeCycle.onDestory(this);
        }
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	if(mPresenter != null){
    		mPresenter.onDestroyView();
    	}
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(mPresenter != null){
        	mPresenter.onDetach();
        }
    }

    public void finish() {
        // Finishing is posted to the application, so it runs later. Without a cover manager and a
        // handler, nothing happens.
        if (getCoverFragmentManager() != null
                && getHandler() != null) {
            IreaderApplication.getInstance().post(new FinishRunnable(this));
        }
    }

    /**
     * Needs only a cover manager, not a handler.
     */
    public void finishWithoutAnimation() {

        if (getCoverFragmentManager() != null) {
            IreaderApplication.getInstance().post(new FinishWithoutAnimationRunnable(this));
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public int onCreateAnimation(boolean enter) {
        return RESULT_CANCELED;
    }

    /**
     * Null until the helper is created in onAttach or onActivityCreated.
     */
    public Handler getHandler() {
        if (mHelper != null) {
            return mHelper.getHandler();
        } else {
            return null;
        }
    }

    public void setCoverFragmentManager(CoverFragmentManager manager) {
        coverFragmentManager = manager;
    }

    public CoverFragmentManager getCoverFragmentManager() {
        return coverFragmentManager;
    }

    public boolean getIsImmersive() {
        return immersive;
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onNightChanged() {
        if (getView() != null && getView() instanceof NightShadowFrameLayout) {
        }
    }


    public void showProgressDialog(String info) {
        ((ActivityBase) getActivity()).showProgressDialog(info);
    }


    public void showProgressDialog(String info, APP.CancelCallback cancel,
                                   final Object tag) {
        ((ActivityBase) getActivity()).showProgressDialog(info, cancel, tag);
    }


    public void hideProgressDialog() {
        ((ActivityBase) getActivity()).hideProgressDialog();
    }

    public void tryDismissDialog() {
        if (mListDialogHelper != null) {
            mListDialogHelper.tryDimissAlertDialog();
        }
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if(mEditorView != null) {
            mEditorView.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    public void onSmoothScrollToTop() {

    }

    public void replaceFragment(BaseFragment otf, BaseFragment ntf) {

    }

    public boolean hasWebView() {
        return false;
    }

    /**
     * Null by default. It is passed as the key in the global dialog checks.
     */
    public String getKey(){
    	return null;
    }

    @VersionCode(720)
    public String getFragmentKey(){
    	return getKey();
    }
	public boolean isSupportTranslucentBar(){
		return true;
	}

	public boolean isTranslucentStatus() {
		return false;
	}
	/**
	 * The translucent level is set up lazily while it is still 0. The result is true only if the
	 * subclass supports a translucent bar, the level is at least 2, and the class is not named
	 * ActivityPDFCrop or ActivityPDF2. For example, level 1 gives false, and level 2 with support
	 * gives true.
	 */
	public final boolean isTransparentStatusBarAble() {
		if (NightModeHelper.translucentLevel == 0)
			NightModeHelper.initTranslucentLevel(this.getActivity(), true);
		if (isSupportTranslucentBar() && NightModeHelper.translucentLevel >= 2) {
			if (getClass().getSimpleName().equals("ActivityPDFCrop")
					|| getClass().getSimpleName().equals("ActivityPDF2")) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	public boolean needsetFitsSystemWindows() {
		return false;
	}

    public boolean canRecyle() {
        return true;
    }
}
