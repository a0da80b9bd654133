/*
 * Hosts two child pages, discovery and my discovery, in one content container and switches between
 * them from two toolbar titles. onCreateView inflates the layout, registers a receiver that
 * recolors the titles and status bar, wires the title clicks, and selects the discovery page. Each
 * click goes through chooseFragment, which records the type, runs a child transaction and recolors
 * the titles. currentFragmentType is the shared state that every later step reads, so it must be
 * set before any hiding or recoloring. Child pages are created on first selection and after that
 * are only shown or hidden.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryFragment;

import unnamed.FragmentSelectionListener;
import unnamed.LogHelper;
import unnamed.MainTabFragment;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ThemeManager;

public class DiscoveryCenterFragment extends HipuBaseFragment implements MainTabFragment, View.OnClickListener {
    /**
     * These type keys are stored in currentFragmentType. The switch statements match these exact
     * values, while changeColor compares them without regard to case.
     */
    private static final String DISCOVER = "discover";
    private static final String MYDISCOVER = "mydiscover";

    /**
     * Kept so that a second onCreateView, and onDestroy, can unregister the same receiver.
     */
    private BroadcastReceiver mNightReceiver;
    private String currentFragmentType;
    private TextView discoverTitle, myDiscoverTitle;
    /**
     * Created lazily on first selection and then reused; null means this page has never been
     * added.
     */
    private DiscoveryFragment discoveryFragment;
    private MyDiscoveryFragment myDiscoveryFragment;
    private View mRootView;

    /**
     * Any type other than DISCOVER, including null, highlights the my-discovery title.
     */
    private void changeColor() {
        if (DISCOVER.equalsIgnoreCase(currentFragmentType)) {
            setUnselectColor(myDiscoverTitle);
            setSelectColor(discoverTitle);
        } else {
            setUnselectColor(discoverTitle);
            setSelectColor(myDiscoverTitle);
        }
    }

    private void chooseFragment(String fragmentType) {
        // Reselecting the current tab does nothing, so no transaction runs and the colors stay as
        // they are.
        if (StringUtil.equals(fragmentType, currentFragmentType)) {
            return;
        }

        currentFragmentType = fragmentType;
        switchFragment();
        changeColor();
    }

    private void doHideContentFragment(boolean hidden) {
        // Expects currentFragmentType to have been set from onCreateView, because a switch on a
        // null String throws NullPointerException.
        switch (currentFragmentType) {
            case DISCOVER:
                // The discovery page is told through its own manualHiddenChanged call, while my
                // discovery goes through the base-class helper.
                if (discoveryFragment != null) {
                    discoveryFragment.manualHiddenChanged(hidden);
                }
                break;
            case MYDISCOVER:
                hideOrShowChildFragment(myDiscoveryFragment, hidden);
                break;
            default:
                break;
        }
    }

    private void initToolbar() {
        discoverTitle = mRootView.findViewById(R.id.discover_title);
        myDiscoverTitle = mRootView.findViewById(R.id.my_discover_title);

        discoverTitle.setOnClickListener(this);
        myDiscoverTitle.setOnClickListener(this);
    }

    private void initUI() {
        initToolbar();
    }

    public static DiscoveryCenterFragment newInstance() {
        DiscoveryCenterFragment fragment = new DiscoveryCenterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void reportClickMyDiscovery() {
        new ReportEvent.Builder(801)
                .setDuration(5000)
                .setPosition(2001)
                .report();
    }

    private void setSelectColor(TextView textView) {
        if (textView == null) {
            return;
        }
        // The theme is read at call time, so the receiver can recolor the titles just by calling
        // changeColor again.
        if (ThemeManager.getInstance().isNightMode()) {
            textView.setTextColor(ResourceUtils.getColor(R.color.discovery_collection_selector_text_night));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.discovery_collection_selector_text_day));
        }
    }

    private void setUnselectColor(TextView textView) {
        if (textView == null) {
            return;
        }
        if (ThemeManager.getInstance().isNightMode()) {
            textView.setTextColor(ResourceUtils.getColor(R.color.discovery_collection_unselector_text_night));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.discovery_collection_unselector_text_day));
        }
    }

    private void switchFragment() {
        // One transaction adds or shows the chosen page and hides the other one, so only the
        // chosen page is left visible.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (currentFragmentType) {
            case DISCOVER:
                // The first selection adds a new instance to R.id.content_fragment; later
                // selections only show it, so the same instance is kept.
                if (discoveryFragment == null) {
                    discoveryFragment = DiscoveryFragment.newInstance();
                    ft.add(R.id.content_fragment, discoveryFragment);
                } else {
                    ft.show(discoveryFragment);
                }
                if (myDiscoveryFragment != null) {
                    ft.hide(myDiscoveryFragment);
                }
                break;

            case MYDISCOVER:
                if (myDiscoveryFragment == null) {
                    myDiscoveryFragment = MyDiscoveryFragment.newInstance();
                    ft.add(R.id.content_fragment, myDiscoveryFragment);
                } else {
                    ft.show(myDiscoveryFragment);
                }
                if (discoveryFragment != null) {
                    ft.hide(discoveryFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go ahead even after the host's state has been
        // saved, though the change is then not kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.layout_toolbar_discovery;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Returns false, so this fragment does not consume the back press.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discover_title:
                chooseFragment(DISCOVER);
                break;
            case R.id.my_discover_title:
                // The report runs before chooseFragment, so it is sent on every tap, even when my
                // discovery is already shown.
                reportClickMyDiscovery();
                chooseFragment(MYDISCOVER);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "DiscoveryCenterFragment";
        LogHelper.setPageType(4);
        mRootView = inflateView(inflater, container, R.layout.fragment_discovery_center);
        // onCreateView can run again for the same instance, so any receiver from an earlier view
        // is unregistered before a new one replaces it.
        if (mNightReceiver != null) {
            ReceiverRegistrar.unregister(getActivity(), mNightReceiver);
        }
        mNightReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Recolors for the current theme without changing which page is selected.
                changeColor();
                setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            }
        });
        initUI();
        // On a recreated view, currentFragmentType may already be DISCOVER, so chooseFragment
        // returns early; the explicit changeColor below still colors the new title views.
        chooseFragment(DISCOVER);
        changeColor();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        ReceiverRegistrar.unregister(getActivity(), mNightReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Passes the visibility change on to whichever child page is current.
        doHideContentFragment(hidden);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();

        setStatusBarTextColor(ThemeManager.getInstance().isNightMode());

        // Only activities that implement FragmentSelectionListener are told that this fragment is
        // now selected.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }
}
