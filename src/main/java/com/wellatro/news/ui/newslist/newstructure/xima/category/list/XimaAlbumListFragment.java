/*
 * Hosts the album list as a child fragment. newInstance stores a Bundle as arguments, onCreateView
 * reads it back, and initView then adds a XimaCategoryListFragment built from that Bundle into a
 * container. onCreate turns off swipe-back on the host activity and sets up stayElement, and
 * onResume sends a report event that carries the category name.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListFragment;

import unnamed.ChannelStayElementBuilder;
import unnamed.ReportEvent;

public class XimaAlbumListFragment extends HipuBaseFragment {
    private Bundle mBundle;

    private void initView(View root) {
        // When a fragment already sits in the container, for example one restored by the child
        // fragment manager after recreation, no second child is added.
        if (getChildFragmentManager().findFragmentById(2131362882) != null) {
            return;
        }
        XimaCategoryListFragment mFragment = XimaCategoryListFragment.newInstance(mBundle);
        getChildFragmentManager().beginTransaction().add(2131362882, mFragment).commitAllowingStateLoss();
    }

    public static XimaAlbumListFragment newInstance(Bundle bundle) {
        XimaAlbumListFragment fragment = new XimaAlbumListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).setSwipeBackEnable(false);
        // stayElement埋点初始化
        stayElement = ChannelStayElementBuilder.create(37).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflateView(inflater, container, 2131559339);
        // mBundle must be set before initView, because the child fragment is created from it.
        mBundle = getArguments();
        initView(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If there are no arguments, an empty string is sent as the category value.
        new ReportEvent.Builder(2301).setPageId(303)
            .addParam("category",mBundle != null ? mBundle.getString("category_name") : "").send();
    }
}
