/*
 * Builds and runs the forgot-password screen. onAttach gives it a ForgetPwdPresenter tied to this
 * fragment. onCreateView inflates account_forgetpwd, sets up the title bar, and wires the two
 * listener fields into a LoginViewPcode with the text "提交". The presenter's results come back
 * through updatePcode, resetView and showMessage, which all act on that code view. Each lifecycle
 * override wraps its super call in NBS session begin and end calls.
 */
package com.torbedor.iReader.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.account.Login.ui.LoginListener;
import com.torbedor.iReader.account.Login.ui.LoginViewListener;
import com.torbedor.iReader.account.Login.ui.LoginViewPcode;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.ForgetPwdPresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

@NBSInstrumented
public class LoginForgetpwdFragment extends BaseFragment<ForgetPwdPresenter> {
    public NBSTraceUnit        _nbs_trace;
    public View                rootView;
    public LoginViewPcode      loginView;
    /**
     * Both listeners are built at field initialization with this fragment passed in, so they exist
     * before onAttach runs and keep a reference to the fragment.
     */
    public LoginListener       pcodeListener = new ForgetPcodeListener(this); 
    public LoginViewListener   loginListener = new ForgetViewListener(this);


    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The presenter is set in onAttach, so it is in place before onCreate and onCreateView
		// run.
		setPresenter(new ForgetPwdPresenter(this));
	}
	
    @Override
    public int onCreateAnimation(boolean enter) {
		// Both values are anim resources: the enter one is pushBottomInAnimation's window enter
		// animation.
		return enter ? R.anim.push_bottom_in 
				     : R.anim.options_panel_exit;
	}
	
    @SuppressLint("InflateParams") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			                 Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(LoginForgetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment", container);
		super.onCreateView(inflater, container, savedInstanceState);
		
		// The layout is inflated with a null parent, so the root's layout_ attributes are not
		// resolved against container; the SuppressLint on the method covers this.
		rootView = inflater.inflate(R.layout.account_forgetpwd, null);

        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.public_title);
        titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
        titleBar.setTitle("忘记密码");
        titleBar.setNavigationOnClickListener(new ForgetNavigationClickListener(this));
        titleBar.setImmersive(getIsImmersive());

		loginView = (LoginViewPcode) rootView.findViewById(R.id.login_view);
        // Each field goes to the setter that takes its type: the LoginListener named pcodeListener
        // goes to setLoginListener, and the LoginViewListener named loginListener goes to
        // setPcodeListener.
        loginView.setLoginListener(pcodeListener);
        loginView.setPcodeListener(loginListener);
        loginView.setSubmitText("提交");

        loginView.hideAgreementPolicy();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(LoginForgetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment");
		return view;
	}
	
    @Override
	public boolean enableGesture() {
		return false;
	}
    
    
    /**
     * loginView is assigned only in onCreateView, so this method, resetView and showMessage can
     * only run after the view has been created.
     */
    public void updatePcode(boolean showPcode, boolean enable, String message) {
    	loginView.setCodeSentState(showPcode, enable, message);
    }
    
    public void resetView() {
    	loginView.resetGetCode(View.VISIBLE);
    }
    
    /**
     * Puts the received verification code into the view, clears the message and enables the send
     * state, then submits at once; the code must be filled before submitLogin so the submit sees
     * it.
     */
    public void showMessage(String pc) {
    	loginView.fillVerifyCode(pc);
    	loginView.setCodeSentState(false, true, "");
		loginView.submitLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS calls sit on either side of super so that the traced span covers the base-class
        // work.
        NBSTraceEngine.startTracingInFragment(LoginForgetpwdFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(LoginForgetpwdFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LoginForgetpwdFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LoginForgetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(LoginForgetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(LoginForgetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LoginForgetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LoginForgetpwdFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
