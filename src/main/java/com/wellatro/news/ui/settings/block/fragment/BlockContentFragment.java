/*
 * Shows one tab of blocked entries, either users or keywords, chosen by the type argument. A
 * StateLayout switches between loading, content, empty and offline states. Loading, adding and
 * deleting go to the ContentPresenter given to newInstance, and results come back through setDatas
 * or showOffline.
 */
package com.wellatro.news.ui.settings.block.fragment;

import com.wellatro.news.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.KeywordBlockAdapter;
import unnamed.UserBlockAdapter;

/**
 * description: 用户、关键词tab fragment
 */
public class BlockContentFragment extends HipuBaseFragment implements View.OnClickListener {

    public static final String TYPE_USER = "用户";
    public static final String TYPE_KEYWORD = "关键词";

    private static final String TYPE = "type";
    /**
     * Holds TYPE_USER or TYPE_KEYWORD, read from the arguments in onCreateView.
     */
    private String type; //用户  or 关键词
    /**
     * Held only in this field, not in the arguments Bundle, so only instances built by newInstance
     * have it.
     */
    private ContentPresenter presenter;
    private RecyclerView vList;
    private StateLayout vStateLayout;
    private RecyclerView.Adapter adapter;

    public static BlockContentFragment newInstance(String type, ContentPresenter presenter) {
        BlockContentFragment fragment = new BlockContentFragment();
        fragment.presenter = presenter;
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vStateLayout = (StateLayout) inflater.inflate(R.layout.fragment_block_list, container, false);
        Bundle arguments = getArguments();
        // Without arguments no view is returned and init is skipped.
        if (arguments == null) {
            return null;
        }
        type = arguments.getString(TYPE);
        init();
        return vStateLayout;
    }

    private void init() {
        vList = vStateLayout.findViewById(R.id.rv_list);
        vList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The user list gets 2dp of top padding and every other type gets 10dp.
        if (TextUtils.equals(TYPE_USER, type)) {
            vList.setPadding(0, DensityUtils.dp2px(2), 0, 0);
        } else {
            vList.setPadding(0, DensityUtils.dp2px(10), 0, 0);
        }
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.blackmanagement_img);
        emptyRefreshView.setErrorStr(getResources().getString(R.string.my_blacklist_edit_empty));
        vStateLayout.setEmptyView(emptyRefreshView);
        // Retry clicks in the offline state reach onClick.
        vStateLayout.setOfflineClickListener(this);
        vStateLayout.showLoading();

        // Only the keyword tab starts a load itself; the user tab stays in loading until setDatas
        // is called for it.
        if (TextUtils.equals(type, TYPE_KEYWORD)) {
            presenter.loadData();//加载数据
        }
    }

    public void deleteBlock(Channel channel, int position) {
        presenter.deleteBlock(channel, position);
    }

    public void addBlock(Channel channel, int fromPage) {
        presenter.addBlock(channel, fromPage);
    }

    @Override
    public void onClick(View v) {
        // Retry returns to loading and asks the presenter to reload.
        if (v.getId() == R.id.btn_retry) {
            vStateLayout.showLoading();
            presenter.loadData();
        }
    }

    public void setDatas(List<Channel> datas) {
        // A null or empty list shows the empty view and leaves any earlier adapter on the
        // RecyclerView.
        if (datas == null || datas.isEmpty()) {
            vStateLayout.showEmpty();
            return;
        }
        // A new adapter is built on each call, and the fragment is passed in so adapter rows can
        // call deleteBlock or addBlock.
        if (TextUtils.equals(TYPE_USER, type)) {
            adapter = new UserBlockAdapter(datas, this);
        } else if (TextUtils.equals(TYPE_KEYWORD, type)) {
            adapter = new KeywordBlockAdapter(datas, this);
        } else {
            // An unknown type is shown as empty.
            vStateLayout.showEmpty();
            return;
        }
        vList.setAdapter(adapter);
        vStateLayout.showContent();
    }

    public void showOffline() {
        vStateLayout.showOffline();
    }

    /**
     * Implemented by BlockManagementFragment, which forwards each call to its
     * BlockManagementPresenter.
     */
    public interface ContentPresenter {

        void deleteBlock(Channel channel, int position);

        void addBlock(Channel channel, int fromPage);

        void loadData();
    }
}
