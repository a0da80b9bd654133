/*
 * Hosts several account flows behind one title bar: code or password login, password change, phone
 * binding and identity checks. onCreateView inflates only account_main and its title bar. One init
 * method must then run, and it fills the account_stub ViewStub with the layout for its flow and
 * wires listener fields that are built with this fragment. The login and change-password flows put
 * two views in a ViewPager. PageSelectListener keeps the switch label and title in step with the
 * selected page, and the page index is saved and restored under "index". The bind and identify
 * flows use a single code view with no pager.
 */
package com.torbedor.iReader.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.Login.model.LoginStatus;
import com.torbedor.iReader.account.Login.ui.ChangePwdListener;
import com.torbedor.iReader.account.Login.ui.LoginListener;
import com.torbedor.iReader.account.Login.ui.LoginViewChangePwdByPwd;
import com.torbedor.iReader.account.Login.ui.LoginViewListener;
import com.torbedor.iReader.account.Login.ui.LoginViewPassword;
import com.torbedor.iReader.account.Login.ui.LoginViewPcode;
import com.torbedor.iReader.account.Login.ui.PasswordViewListener;
import com.torbedor.iReader.tools.DeviceUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.LoginPresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;

@NBSInstrumented
public class LoginFragment extends BaseFragment<LoginPresenter> {
    /**
     * These are the page indices in the login pager (the code view is added first, the password
     * view second). They also serve as values for pageIndex and for LoginStatus.setLoginType.
     */
    public final static int         MODE_PCODE 			= 0;
    public final static int         MODE_PASSWORD 		= 1;

    public NBSTraceUnit             _nbs_trace;
    /**
     * An int field starts at 0, so updateBottomLayout treats the page as MODE_PCODE until
     * pageIndex is set.
     */
    public int        				pageIndex;
    public View 					rootView;
    public ZYViewPager 			    viewPager;
    public TextView 				switchLoginTypeView;
    public LinearLayout 			bottomLayout;
	public RelativeLayout  		    threePlatformLayout;
    public LoginViewPcode 			pcodeView;
    public LoginViewPassword 		passwordView;
    public LoginViewChangePwdByPwd  changePwdView;
    public TextView 			    newDeviceTip;
    public TextView 			    newDeviceVerifyTip;
    public TitleBar         		titleBar;
    /**
     * This stays false until initIdentifyView or showSafeBindView sets it, and enableGesture
     * returns it.
     */
    public boolean          		gestureEnabled = false;
    public TextView                 phoneLostView;
	public LoginListener 			pcodeListener = new PcodeListener(this);
	public PasswordViewListener 	passwordListener = new PasswordListener(this);
	public LoginViewListener 		viewListener = new ViewListener(this);
	public ChangePwdListener 		changePwdListener = new LoginChangePwdListener(this);
	public boolean stateFlag = false;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setPresenter(new LoginPresenter(this));
	}
	
	@Override
	public boolean onBackPress() {
		// Back handling is left to the presenter, and its boolean result is returned unchanged.
		return mPresenter.onBackPress();
	}
	
	@SuppressLint("InflateParams") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			                 Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(LoginFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginFragment", container);
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Only the shell layout is inflated here; the content view is added later by the init
		// methods through the ViewStub.
		rootView = inflater.inflate(R.layout.account_main, null);

        titleBar = (TitleBar) rootView.findViewById(R.id.public_title);
		titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
		titleBar.setNavigationOnClickListener(new NavigationClickListener(this));
		titleBar.setImmersive(getIsImmersive());

        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(LoginFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginFragment");
		return view;
	}

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// viewPager is null in the bind and identify flows, which create no pager, so no "index"
		// is saved for them.
		if (viewPager != null) {
			outState.putInt("index", viewPager.getCurrentItem());
		}
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null && viewPager != null) {
			// Bundle.getInt returns 0 when the key is missing, so the first page is the default.
			// Passing false jumps to the page without a smooth scroll. This only has an effect if
			// an init method has already assigned viewPager.
			viewPager.setCurrentItem(savedInstanceState.getInt("index"), false);
		}
	}
	
	@Override
	public boolean enableGesture() {
		return gestureEnabled;
	}
	
	/**
	 * The caller's entries are copied into a new Bundle, so later changes to data do not alter the
	 * fragment's arguments. A null data leaves the arguments unset.
	 */
	public static LoginFragment newInstance(Bundle data) {
		LoginFragment fragment = new LoginFragment();
		if (data != null) {
			Bundle args = new Bundle();
			args.putAll(data);
			fragment.setArguments(args);
		}
		return fragment;
	}
	
	/**
	 * Each page's key object is the View itself. isViewFromObject therefore compares by identity,
	 * and instantiateItem adds the stored view to the pager and returns it.
	 */
	public class ViewListPagerAdapter extends PagerAdapter {
		public ArrayList<View> views;
		
		public ViewListPagerAdapter(ArrayList<View> views) {
			super();
			this.views = views;
		}
		
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View child = views.get(position);
			view.addView(child);
			return child;
		}
	}
	
	@NBSInstrumented
	public class PageSelectListener implements ViewPager.OnPageChangeListener {
		// true for the login pager, false for the change-password pager
		public boolean titleMode;
		
		public PageSelectListener(boolean isLogin) {
			this.titleMode = isLogin;
		}
		
		@Override
		public void onPageSelected(int pos) {
			NBSActionInstrumentation.onPageSelectedEnter(pos, this);
			// In login mode, page 0 is the code view, so the switch label offers password login
			// and the title names code login; page 1 reverses both.
			if (titleMode) {
				switchLoginTypeView.setText(pos == 0 ? "账号密码登录" 
						                             : getResources().getString(R.string.login_with_pcode));
				titleBar.setTitle(pos == 0 ? getResources().getString(R.string.login_with_pcode)
						                   : "账号密码登录");
				if (pos == 0) pcodeView.requestPhoneFocus();
			} else {
				switchLoginTypeView.setText(pos == 0 ? "通过验证原密码修改" 
                                                     : "手机号找回密码");
				// In change-password mode, LoginStatus.setChangePwdType(2) is recorded only when
				// page 1, the change-password view, is selected.
				if (pos == 1) LoginStatus.setChangePwdType(2);
			}
			NBSActionInstrumentation.onPageSelectedExit();
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
	}
	
	public void initLoginView() {
		// ViewPager does not call onPageSelected for the first page, so the page-0 title, switch
		// text and login type are set here by hand.
		titleBar.setTitle(R.string.login_with_pcode);
		ViewStub stub = (ViewStub) rootView.findViewById(R.id.account_stub);
		// The layout resource must be set before inflate(); a ViewStub can be inflated only once,
		// so only one init method can run per view hierarchy.
		stub.setLayoutResource(R.layout.account_main_login);
		stub.inflate();
		stub.requestFocus();

		pcodeView = new LoginViewPcode(getActivity());
		// Only the code view gets the presenter in this flow. The password view shares
		// pcodeListener through setListener.
		pcodeView.setPresenter(mPresenter);

		passwordView = new LoginViewPassword(getActivity());
		
		viewPager = (ZYViewPager) rootView.findViewById(R.id.login_content);
		viewPager.setCanScroll(false);
		ArrayList<View> views = new ArrayList<View>();
		views.add(pcodeView);
		views.add(passwordView);
		viewPager.setAdapter(new ViewListPagerAdapter(views));
		
		switchLoginTypeView = (TextView) rootView.findViewById(R.id.account_main_switchlogintype);
		pcodeView.setLoginListener(pcodeListener);
		pcodeView.setPcodeListener(viewListener);
		passwordView.setListener(pcodeListener);
		passwordView.setPasswordListener(passwordListener);
		switchLoginTypeView.setOnClickListener(new SwitchLoginTypeClickListener(this));
		viewPager.setOnPageChangeListener(new PageSelectListener(true));
		switchLoginTypeView.setText("账号密码登录");
		LoginStatus.setLoginType(MODE_PCODE);

		bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
		threePlatformLayout = (RelativeLayout) rootView.findViewById(R.id.threeplatform_layout);
		TextView useAgreementTv = (TextView) rootView.findViewById(R.id.useAgreement);
		useAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		// Paint.setFlags on the line above replaced every paint flag with underline alone, so
		// anti-aliasing has to be switched back on.
		useAgreementTv.getPaint().setAntiAlias(true);
		TextView privacyPolicyTv = (TextView) rootView.findViewById(R.id.privacyPolicy);
		privacyPolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		privacyPolicyTv.getPaint().setAntiAlias(true);
		useAgreementTv.setOnClickListener(new UserAgreementClickListener(this));
		privacyPolicyTv.setOnClickListener(new PrivacyPolicyClickListener(this));

		// This runs last because it reads bottomLayout and threePlatformLayout, which are looked
		// up just above.
		updateBottomLayout();
	}

	public void initChangePwdView(String phone) {
		titleBar.setTitle("修改密码");
		ViewStub stub = (ViewStub) rootView.findViewById(R.id.account_stub);
		stub.setLayoutResource(R.layout.account_main_changepwd);
		stub.inflate();
		stub.requestFocus();

		// Unlike in initLoginView, this code view gets no presenter, and passwordView stays null.
		// The null checks in fillPhoneToPassword and onFragmentResult make those methods do
		// nothing in this flow.
		pcodeView = new LoginViewPcode(getActivity());

		changePwdView = new LoginViewChangePwdByPwd(getActivity());
		
		viewPager = (ZYViewPager) rootView.findViewById(R.id.login_content);
		viewPager.setCanScroll(false);
		ArrayList<View> views = new ArrayList<View>();
		views.add(pcodeView);
		views.add(changePwdView);
		viewPager.setAdapter(new ViewListPagerAdapter(views));
		
		switchLoginTypeView = (TextView) rootView.findViewById(R.id.account_main_switchlogintype);
		
		pcodeView.fillPhoneNumber(phone);
		// The phone passed in is filled before the input is locked, so the field shows that
		// number.
		pcodeView.lockPhoneInput();
		pcodeView.setLoginListener(pcodeListener);
		pcodeView.setPcodeListener(viewListener);
		changePwdView.setListener(changePwdListener);
		switchLoginTypeView.setOnClickListener(new SwitchChangePwdTypeClickListener(this));
		viewPager.setOnPageChangeListener(new PageSelectListener(false));
		switchLoginTypeView.setText("通过验证原密码修改");
	}
	
	public void fillPhoneNumber() {
		String phone = DeviceUtil.getPhoneNumber(getActivity	());
        if (!TextUtils.isEmpty(phone) && 
        	!phone.equalsIgnoreCase("Unknown")) {
        	if (pcodeView != null && TextUtils.isEmpty(pcodeView.getPhoneNumber())) {
        		pcodeView.fillPhoneNumber(phone);
        	}
        }
	}
	
	public void updateBottomLayout(){
		switch (pageIndex){
		case MODE_PASSWORD:
			if(LoginStatus.isCompactLayout()){
				bottomLayout.setVisibility(View.GONE);
			}else{
				bottomLayout.setVisibility(View.VISIBLE);
			}
			break;
		case MODE_PCODE:
			// In compact layout the bottom layout is hidden in both modes. In code mode the
			// three-platform row is also pinned to its parent's bottom with a 23dp margin
			// converted to pixels. The cast requires that row's parent to be a RelativeLayout.
			// pageIndex values other than 0 and 1 change nothing.
			if(LoginStatus.isCompactLayout()){
				bottomLayout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) threePlatformLayout.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.bottomMargin = Util.dipToPixel2(getActivity(), 23);
				threePlatformLayout.setLayoutParams(lp);
			}else{
				bottomLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	public void adjustViewPagerHeight(){

		// pcodeView is used without a null check, so an init method must have run first. The
		// pager's parent must be a LinearLayout for the cast, and its height is fixed to 260dp
		// only in compact layout.
		pcodeView.resetGetCode(View.VISIBLE);
		if (LoginStatus.isCompactLayout() && viewPager != null) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
			lp.height = Util.dipToPixel2(260);
			viewPager.setLayoutParams(lp);
		}
	}
	
	public void updatePcode(boolean showPcode, boolean enable, String message) {
		pcodeView.setCodeSentState(showPcode, enable, message);
	}
	
	public void fillPhoneToPassword(String phone) {
		if (passwordView != null) {
			passwordView.fillAccount(phone);
		}
	}
	
	/**
	 * Fills the received code, clears the message and enables the send state, then submits, in
	 * that order so the submit sees the code.
	 */
	public void verifyPcode(String pc) {
		pcodeView.fillVerifyCode(pc);
		pcodeView.setCodeSentState(false, true, "");
		pcodeView.submitLogin();
	}
	
	public void initBindPhoneView() {
		titleBar.setTitle(getResources().getString(R.string.account_phone_bind));
		ViewStub stub = (ViewStub) rootView.findViewById(R.id.account_stub);
		stub.setLayoutResource(R.layout.account_main_bindphone);
		stub.inflate();

		// In this flow the code view comes from the inflated layout rather than being constructed,
		// and no pager is built, so viewPager and switchLoginTypeView keep whatever values they
		// had. The tip views are only looked up here; the callers decide whether to show them.
		pcodeView = (LoginViewPcode) rootView.findViewById(R.id.login_pcode);
		pcodeView.setLoginListener(pcodeListener);
		pcodeView.setPcodeListener(viewListener);
		pcodeView.setSubmitText(getResources().getString(R.string.btn_ok));
		newDeviceTip = (TextView) rootView.findViewById(R.id.login_new_divice_tip);
		newDeviceVerifyTip = (TextView) rootView.findViewById(R.id.login_new_divice_verify_tip);
        phoneLostView = (TextView) rootView.findViewById(R.id.login_phone_lost);
	}
	
	public void initIdentifyView(String phone) {
		// initBindPhoneView must run first because it assigns pcodeView and the tip and phone-lost
		// views used below. The title is then set again to replace the bind title.
		initBindPhoneView();
		titleBar.setTitle(getResources().getString(R.string.account_phone_identify));
		// A null or empty phone is passed as "".
		pcodeView.fillPhoneNumber(TextUtils.isEmpty(phone) ? "" : phone);
		pcodeView.disablePhoneInput(false);
		gestureEnabled = true;
		newDeviceTip.setVisibility(View.VISIBLE);
		newDeviceVerifyTip.setVisibility(View.VISIBLE);
		newDeviceVerifyTip.setText(getResources().getString(R.string.account_safe_identify_tip));
        phoneLostView.setVisibility(View.VISIBLE);
        phoneLostView.setOnClickListener(new PhoneLostClickListener(this));

        // Reports a "show" event for this screen with page_type "account_code".
        EventMapData map = new EventMapData();
        map.page_type = "account_code";
        map.page_name = "验证码校验账号";
        map.cli_res_type = "show";
        Util.showEvent(map);
	}
	
	public void showSafeBindView() {
		// Same base view as identify, but it keeps the bind title, fills no phone and leaves the
		// phone-lost view untouched before reporting its own "show" event.
		initBindPhoneView();
		newDeviceTip.setVisibility(View.VISIBLE);
		newDeviceVerifyTip.setVisibility(View.VISIBLE);
		newDeviceVerifyTip.setText(getResources().getString(R.string.account_safe_bind_tip));
		gestureEnabled = true;

		EventMapData map = new EventMapData();
		map.page_type = "account_phone";
		map.page_name = "手机号校验账号";
		map.cli_res_type = "show";
		Util.showEvent(map);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the other lifecycle overrides, the NBS calls sit on either side of super so the
        // traced span includes the base-class work.
        NBSTraceEngine.startTracingInFragment(LoginFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(LoginFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LoginFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LoginFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(LoginFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(LoginFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LoginFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LoginFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // passwordView exists only in the login flow. getStringExtra returns null when there is no
        // "phone" extra, and that null is passed on to fillAccount.
        if (data != null && passwordView != null) {
            String phoneNum = data.getStringExtra("phone");
            passwordView.fillAccount(phoneNum);
        }
    }
}
