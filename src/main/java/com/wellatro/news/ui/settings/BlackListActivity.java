/*
 * Lists the users on the account's blacklist and lets each one be opened as a profile or removed.
 * initData runs on every onResume. It shows the Blacklist cached in AccountManager when that list
 * exists and is not dirty, copying its users into the users list that the adapter reads. Otherwise
 * it queries the server, stores the result and calls itself again. Removing a user calls the
 * unblock API, drops the user from the cached Blacklist and reruns initData, while one reusable
 * loading dialog covers each request until its onFinish.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.data.blacklist.BlacklistUser;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.BlacklistApi;
import unnamed.ProfileNavigator;
import unnamed.ReportEvent;
import unnamed.RxTransformers;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

/**
 * 黑名单
 */
public class BlackListActivity extends HipuBaseAppCompatActivity {

    private ListView vList;
    private Dialog progressDialog;
    /**
     * Backing list for BlacklistAdapter; it is cleared and refilled in place, and
     * notifyDataSetChanged has to follow each change so the ListView redraws.
     */
    private final List<BlacklistUser> users = new ArrayList<>();

    public static void launch(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // The dialog is created once and reused, and show is skipped when it is already visible,
        // so overlapping requests share one dialog.
        if (progressDialog == null) {
            progressDialog = new YdLoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        setToolbarTitleText(getString(R.string.blacklist));

        vList = (ListView) findViewById(R.id.list);
        BlacklistAdapter mAdapter = new BlacklistAdapter();
        vList.setAdapter(mAdapter);
        View empty = findViewById(R.id.empty);
        // The ListView shows this view whenever the adapter count is zero.
        vList.setEmptyView(empty);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up blacklist changes made while another screen was on
        // top.
        initData();
    }

    private void initData() {
        Blacklist blacklist = ServiceLocator.get(AccountManager.class).getBlacklist();
        // A missing or dirty cache forces a server query; otherwise the cached users are shown
        // without a request.
        if (blacklist == null || blacklist.hasDirtyUsers()) {
            ApiFactory.create(BlacklistApi.class).queryBlacklist("blocklist")
                    .compose(RxTransformers.applySchedulers(this))
                    .subscribe(new ApiCallback<Blacklist>() {
                        @Override
                        public void onSuccess(Blacklist data) {
                            // The new list is stored before initData runs, so initData shows it
                            // without another query.
                            ServiceLocator.get(AccountManager.class).setBlacklist(data);
                            initData();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtil.showToast(R.string.query_blacklist_fail, false);
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }
                    });
            // The dialog is shown once the request is subscribed; the callback's onFinish
            // dismisses it.
            showProgressDialog();
        } else if (blacklist.isEmpty()) {
            // An empty cached list still clears the old rows, so the ListView falls back to the
            // empty view.
            users.clear();
            ((BaseAdapter) vList.getAdapter()).notifyDataSetChanged();
        } else {
            users.clear();
            users.addAll(blacklist.getUsers());
            ((BaseAdapter) vList.getAdapter()).notifyDataSetChanged();
        }
    }

    public class BlacklistAdapter extends BaseAdapter implements View.OnClickListener {

        final LayoutInflater inflater;

        public BlacklistAdapter() {
            inflater = LayoutInflater.from(BlackListActivity.this);
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public BlacklistUser getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id follows the row's place in the list, not the user.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
            // convertView is null, and recycled rows reuse that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_blacklist_user, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BlacklistUser user = getItem(position);
            holder.name.setText(user.getNickname());
            holder.image.setImageUrl(user.getProfile(), 3, true);

            // Each clickable child carries the row's user as its tag and the adapter is their
            // shared listener, so onClick recovers the user from whichever view was tapped. Tags
            // are set again on every bind because a recycled row may still hold a previous user.
            holder.name.setTag(user);
            holder.image.setTag(user);
            holder.removeButton.setTag(user);

            holder.name.setOnClickListener(this);
            holder.image.setOnClickListener(this);
            holder.removeButton.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            final BlacklistUser user = (BlacklistUser) v.getTag();
            int id = v.getId();
            // Tapping the avatar or the name opens that user's profile by utk.
            if (id == R.id.image || id == R.id.name) {
                ServiceLocator.get(ProfileNavigator.class).openProfile(BlackListActivity.this, user.getUtk());
            } else if (id == R.id.remove_from_blacklist) {
                ApiFactory.create(BlacklistApi.class).updateBlacklist("unblock", user.getUtk())
                        .compose(RxTransformers.applySchedulers(this))
                        .subscribe(new ApiCallback<Blacklist>() {
                            @Override
                            public void onSuccess(Blacklist data) {
                                // The cached Blacklist is edited locally instead of being fetched
                                // again, and initData then redraws from it.
                                ServiceLocator.get(AccountManager.class).getBlacklist().removeUser(user.getUtk());
                                initData();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                ToastUtil.showToast(R.string.remove_from_blacklist_fail, false);
                            }

                            @Override
                            public void onFinish() {
                                dismissProgressDialog();
                            }
                        });
                showProgressDialog();
                // The report event is submitted as soon as the request starts, before its result
                // is known.
                new ReportEvent.Builder(3265).setActionName("LiftBlack").submit();
            }
        }

        public class ViewHolder {
            YdRoundedImageView image;
            TextView name;
            View removeButton;

            public ViewHolder(View convertView) {
                image = (YdRoundedImageView) convertView.findViewById(R.id.image);
                name = (TextView) convertView.findViewById(R.id.name);
                removeButton = convertView.findViewById(R.id.remove_from_blacklist);
            }
        }
    }
}
