/*
 * Shows a single empty-state view for a profile page, which starts in the network-error state.
 * Callers switch it to the account-deleted, API-error or channel-missing state through
 * onAccountDeleted, onApiException and onChannelNotExist, and each of these replaces both the
 * image and the message.
 */
package com.wellatro.news.profile.viewholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

public class ProfileEmptyFragment extends BaseFragment {
    public EmptyRefreshView emptyView;

    public static ProfileEmptyFragment newInstance() {
        return new ProfileEmptyFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Each new view starts in the network-error state, so a recreated view loses any state
        // that was set earlier.
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.loading);
        emptyView.setErrorStr(getResources().getString(R.string.profile_network_error));
        return emptyView;
    }

    /**
     * Does nothing before onCreateView has created the view, because emptyView is still null at
     * that point.
     */
    public void onAccountDeleted() {
        if (emptyView != null) {
            emptyView.setErrorImg(R.drawable.no_data);
            emptyView.setErrorStr(getResources().getString(R.string.profile_account_deleted));
        }
    }

    public void onApiException() {
        if (emptyView != null) {
            emptyView.setErrorImg(R.drawable.offline);
            emptyView.setErrorStr(getResources().getString(R.string.profile_user_triggered_exception));
        }

    }

    public void onChannelNotExist() {
        if (emptyView != null) {
            emptyView.setErrorImg(R.drawable.no_data);
            emptyView.setErrorStr(getResources().getString(R.string.profile_channel_not_exist));
        }
    }
}
