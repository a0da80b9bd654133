/*
 * Builds the set-password screen of the login flow from the account_main_setpwd layout, hands the
 * form view a listener made in the constructor, and sets up the title bar's back button and title.
 * The presenter is made in onAttach, which runs before onCreateView, and the two static accessors
 * return it to outside classes. newInstance packs the verification code and the forgot-password
 * flag into the fragment arguments. Most lifecycle overrides wrap the base call in NBS trace
 * calls.
 */
package com.torbedor.iReader.ui.fragment;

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
import com.torbedor.iReader.account.Login.model.LoginStatus;
import com.torbedor.iReader.account.Login.ui.LoginViewSetPwd;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;
import com.torbedor.iReader.ui.presenter.SetPwdPresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

/**
 * 登录
 */

@NBSInstrumented
public class LoginSetpwdFragment
    extends BaseFragment<SetPwdPresenter>
{
    /**
     * Trace handle declared for the NBS instrumentation; nothing in this class assigns or reads
     * it.
     */
    public NBSTraceUnit _nbs_trace;

    public LoginViewSetPwd.SetPwdListener setPwdListener;

    public LoginSetpwdFragment()
    {
        // Built here rather than in onCreateView, so every view this instance inflates gets the
        // same listener object.
        setPwdListener = new SetpwdViewListener(this);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Sets the presenter after the base attach, so it exists before the base class creates or
        // shows the view.
        setPresenter(new SetPwdPresenter(this));
    }

    @Override
    public int onCreateAnimation(boolean enter)
    {
        // Chooses the animation by direction: an exit plays options_panel_exit, and an enter plays
        // push_bottom_in.
        if (!enter)
        {
            return R.anim.options_panel_exit;
        } else
        {
            // Both are anim resources: the enter one is pushBottomInAnimation's window enter
            // animation.
            return R.anim.push_bottom_in;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(LoginSetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginSetpwdFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // against the container.
        View view = inflater.inflate(R.layout.account_main_setpwd, null);
        ((LoginViewSetPwd) view.findViewById(R.id.setpwd)).setListener(setPwdListener);
        // Sets the shared login status to 1 each time this view is built, including rebuilds after
        // the fragment comes back from the back stack.
        LoginStatus.setStatus(1);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.public_title);
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new SetpwdNavigationListener(this));
        titleBar.setTitle("设置密码");
        // Matches the title bar to the host's immersive mode, which is read from the base
        // fragment.
        titleBar.setImmersive(getIsImmersive());
        NBSFragmentSession.fragmentOnCreateViewEnd(LoginSetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginSetpwdFragment");
        return view;
    }

    /**
     * Static access to the protected presenter field; it returns null if called before onAttach.
     */
    public static FragmentPresenter getPresenter(LoginSetpwdFragment loginSetpwdFragment)
    {
        return loginSetpwdFragment.mPresenter;
    }

    public static FragmentPresenter getFragmentPresenter(LoginSetpwdFragment loginSetpwdFragment)
    {
        return loginSetpwdFragment.mPresenter;
    }

    /**
     * @param pcodeSid       验证码
     * @param isForgetPwd 是否为忘记密码流程
     */
    public static LoginSetpwdFragment newInstance(String pcodeSid, boolean isForgetPwd)
    {
        LoginSetpwdFragment loginSetpwdFragment = new LoginSetpwdFragment();
        Bundle bundle = new Bundle();
        // Arguments outlive recreation of the fragment by the framework, so any reader must use
        // these exact keys.
        bundle.putString("pcodeSid", pcodeSid);
        bundle.putBoolean("isForgetPwd", isForgetPwd);
        loginSetpwdFragment.setArguments(bundle);
        return loginSetpwdFragment;
    }

    @Override
    public boolean enableGesture()
    {
        // Always false for this screen.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Tracing starts before the base onCreate runs, so the measured span covers the base class
        // work.
        NBSTraceEngine.startTracingInFragment(LoginSetpwdFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(LoginSetpwdFragment.class.getName());
    }

    @Override
    public void onPause()
    {
        // The pause is reported with the current visibility before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(LoginSetpwdFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Begin and end calls bracket the base onResume so that its time is measured, and onStart
        // does the same.
        NBSFragmentSession.fragmentSessionResumeBegin(LoginSetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginSetpwdFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(LoginSetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginSetpwdFragment");
    }

    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(LoginSetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginSetpwdFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LoginSetpwdFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.LoginSetpwdFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The visibility change is reported before the base class applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LoginSetpwdFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
