/*
 * Shows the medals of one user. launchActivity passes a user id as an intent extra; onCreate
 * builds a three-column grid with an empty adapter and then calls loadMedalDetail. loadMedalDetail
 * shows a loading dialog and fetches the detail for that id. On success the adapter gets the medal
 * list, the title gets the medal count, and the header gets the user's name and avatar. On failure
 * a toast appears and the activity finishes half a second later, and onFinish dismisses the
 * dialog.
 */
package com.wellatro.news.profile;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.MedalDetailInfo;
import com.wellatro.news.profile.data.MedalInfo;
import com.wellatro.news.profile.data.NormalUserInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.DebugToast;
import unnamed.DensityUtils;
import unnamed.ImageUrlUtil;
import unnamed.MedalInfoGroupViewHolder;
import unnamed.MedalInfoTask;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;

public class MedalDetailActivity extends HipuBaseAppCompatActivity{

    /**
     * Intent extra key for the user id, written by launchActivity and read by loadMedalDetail.
     */
    private static final String SEARCH_USER_ID = "search_user_id";
    private TextView medalTitle;
    private TextView name;
    private YdNetworkImageView avatar;
    private RecyclerView grid;
    private MedalInfoAdapter medalDetailGroupViewAdapter;

    public static void launchActivity(@NonNull Context context, String id) {
        Intent intent = new Intent(context, MedalDetailActivity.class);
        intent.putExtra(SEARCH_USER_ID, id);
        context.startActivity(intent);
    }

    /**
     * Grid adapter whose list may be null; getItemCount then reports 0, so no holder is bound.
     */
    public static class MedalInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<MedalInfo> medalInfoList;
        public LayoutInflater inflater;

        public MedalInfoAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Returns null for a position at or past the end instead of throwing, e.g. position 3 of a
         * three-item list, and bind then receives that null.
         */
        public MedalInfo getItem(int position) {
            return getItemCount() <= position ? null : medalInfoList.get(position);
        }

        @NonNull
        @Override
        public MedalInfoGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MedalInfoGroupViewHolder(inflater.inflate(R.layout.medal_detail_group_view, parent, false));
        }

        @Override
        public int getItemCount() {
            return medalInfoList == null ? 0 : medalInfoList.size();
        }

        /**
         * Keeps the given reference rather than a copy and redraws the whole grid; later changes
         * to the same list appear only after another notify.
         */
        public void setMedalInfoList(List<MedalInfo> medalInfoList) {
            this.medalInfoList = medalInfoList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns this holder type for every view
            // type.
            MedalInfoGroupViewHolder medalInfoGroupViewHolder = (MedalInfoGroupViewHolder) holder;
            medalInfoGroupViewHolder.bind(getItem(position));
        }
    }

    private void loadMedalDetail() {
        // A fresh dialog is made on each call, and a touch outside does not close it, so the
        // screen stays blocked until onFinish dismisses it.
        final YdLoadingDialog ydLoadingDialog = new YdLoadingDialog(this);
        ydLoadingDialog.setCanceledOnTouchOutside(false);
        ydLoadingDialog.setLoadingText("数据加载中...");
        if (!ydLoadingDialog.isShowing()) {
            ydLoadingDialog.show();
        }
        MedalInfoTask getMedalInfoTask = MedalInfoTask.getInstance();
        // The id is read from the intent extra; getStringExtra gives null if the activity was
        // started without it.
        getMedalInfoTask.fetchMedalDetail(getIntent().getStringExtra(SEARCH_USER_ID)).subscribe(new ApiCallback<MedalDetailInfo>() {
            @Override
            public void onSuccess(MedalDetailInfo medalDetailInfo) {
                // A null result leaves the grid empty and the title and avatar as the layout set
                // them.
                if (medalDetailInfo != null) {
                    medalDetailGroupViewAdapter.setMedalInfoList(medalDetailInfo.getMedalInfoList());
                    // medal_title is used as a format pattern, filled with the medal count.
                    medalTitle.setText(String.format(ResourceUtils.getString(R.string.medal_title), medalDetailInfo.getMedalCount()));
                    NormalUserInfo normalUserInfo = medalDetailInfo.getNormalUserInfo();
                    showAvatar(normalUserInfo);
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                DebugToast.showToast("操作失败，请重试");
                // Finishing is posted 500 ms later through the title view instead of happening at
                // once, so the toast is shown before the screen closes.
                medalTitle.postDelayed(() -> finishActivity(), 500);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ydLoadingDialog.dismiss();
            }

            private void finishActivity() {
                MedalDetailActivity.this.finish();
            }
        });

    }

    /**
     * With user info, sets the name and rebuilds the avatar only when a profile image URL is
     * present, otherwise leaving the avatar as it was. Without user info it builds the avatar from
     * an empty URL with size 3 and the direct-URL flag on. Both paths keep the same 3 dp white
     * stroke.
     */
    private void showAvatar(NormalUserInfo normalUserInfo) {
        if (normalUserInfo != null) {
            name.setText(normalUserInfo.name);
            if (!TextUtils.isEmpty(normalUserInfo.profile)) {
                avatar.withImageUrl_2(normalUserInfo.profile)
                        .withImageSize(8)
                        .withDirectUrl(ImageUrlUtil.isDirectUrl(normalUserInfo.profile))
                        .withStrokeWidth_2(DensityUtils.dip2px(3f))
                        .withStrokeColor_2(ResourceUtils.getColor(R.color.white))
                        .build();
            }
        } else {
            avatar.withImageUrl_2("").withImageSize(3).withDirectUrl(true)
                    .withStrokeWidth_2(DensityUtils.dip2px(3f)).withStrokeColor_2(ResourceUtils.getColor(R.color.white))
                    .build();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_detail);
        StatusBarUtil.applyStatusBar(this);
        medalTitle = findViewById(R.id.title);
        name = findViewById(R.id.name);
        avatar = findViewById(R.id.avatar);
        grid = findViewById(R.id.grid);
        // Three medals per row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setFocusableInTouchMode(false);
        medalDetailGroupViewAdapter = new MedalInfoAdapter(this);
        grid.setAdapter(medalDetailGroupViewAdapter);
        // Starts with an empty grid, since getItemCount returns 0 for a null list.
        medalDetailGroupViewAdapter.setMedalInfoList(null);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Loading starts last because its callbacks write to the views and the adapter assigned
        // above.
        loadMedalDetail();
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        // This and the two overrides below return false to turn off those base activity status bar
        // behaviours; applyStatusBar in onCreate handles the bar instead.
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

}
