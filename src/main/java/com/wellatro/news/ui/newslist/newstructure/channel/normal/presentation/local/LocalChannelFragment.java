/*
 * Shows a local news channel as a list and, the first time it becomes visible with items in the
 * list, tries to open a LocalDaoliuDialog for its channel. Before the base class builds the view,
 * the fragment injects itself through a local channel component and hands itself to the injected
 * presenter. If the adapter is still empty at that first visible moment, a one-shot adapter
 * observer waits for data before making the attempt.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.localapp.dialog.LocalDaoliuDialog;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

public class LocalChannelFragment extends BaseNormalChannelFragment {

    /**
     * Packs channelData into the argument bundle that getDataFromArgs reads later, when
     * onCreateView builds the channel module.
     */
    public static LocalChannelFragment newInstance(ChannelData channelData) {
        LocalChannelFragment fragment = new LocalChannelFragment();
        Bundle data = BaseChannelFragment.createArgus(channelData);
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first so that presenter and newsAdapter are set before the cast below and
        // before the base class creates the view; the cast assumes the local component supplies a
        // LocalChannelPresenter.
        RefreshComponentManager
                .getInstance()
                .plusLocalChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        ((LocalChannelPresenter) presenter).setLocalChannelView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        super.onFirstTimeVisibleToUser();
        // When items are already present, the dialog is tried at once. When the adapter is empty
        // and is not a RecyclerView.Adapter, nothing is attempted at all.
        if (!newsAdapter.isEmpty()) {
            tryShowLocalDaoliuDialog();
        } else if (newsAdapter instanceof RecyclerView.Adapter) {
            // Wait for the first data, then show the dialog once
            ((RecyclerView.Adapter) newsAdapter).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                // Only full changes and inserts lead to the check; other notifications, such as
                // item removals or range changes, are ignored.
                @Override
                public void onChanged() {
                    tryShowDialog();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    tryShowDialog();
                }

                // The observer unregisters itself only once the list is non-empty, so an empty
                // notification keeps it waiting and the dialog is attempted a single time.
                private void tryShowDialog() {
                    if (!newsAdapter.isEmpty()) {
                        tryShowLocalDaoliuDialog();
                        ((RecyclerView.Adapter) newsAdapter).unregisterAdapterDataObserver(this);
                    }
                }
            });
        }
    }

    /**
     * 尝试展示本地频道的导流弹窗，需在列表有数据后调用
     */
    private void tryShowLocalDaoliuDialog() {
        // A null channel skips the dialog without any message.
        Channel channel = getChannel();
        if (channel != null) {
            LocalDaoliuDialog.tryShowFromChannel(getActivity(), channel);
        }
    }
}
