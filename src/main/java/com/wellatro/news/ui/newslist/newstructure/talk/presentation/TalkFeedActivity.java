/*
 * Shows a talk's header and hosts its feed fragment, and offers static entry points that pack a
 * TalkInfo into an intent. onCreate builds the views, shows whatever TalkInfo came with the
 * intent, then adds or reuses a TalkFeedFragment whose listener passes newer TalkInfo back into
 * updateTalkInfo. The header follows the collapsing app bar: an offset listener fades the image
 * and summary and slides the title toward the back button. mTalkInfo is the shared state that the
 * header, the share button and the publish button all read.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.TalkFeedShareDataAdapter;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.ObjectEqualsUtil;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UgcPluginHelper;

public class TalkFeedActivity extends HipuBaseAppCompatActivity {
    /**
     * Intent extra key; its value is a TalkInfo, read back with getSerializableExtra in onCreate.
     */
    public static final String EXTRA_TALK_INFO = "talk_info";
    private View mHeaderLayout;
    private View mBackView;
    private View mShareView;
    private View mPublishView;
    private AppBarLayout mAppBarLayout;
    private YdNetworkImageView mBackgroundImageView;
    private YdNetworkImageView mImageView;
    private TextView mTitleTextView;
    private TextView mSummaryTextView;
    /**
     * Last app bar offset handled by the offset listener; starts at 0, the offset of a fully
     * expanded bar.
     */
    private int mCurrentOffset;
    /**
     * Talk currently shown in the header; replaced only through updateTalkInfo.
     */
    private TalkInfo mTalkInfo;

    /**
     * Grows the header's height and minimum height by the status bar height and pushes the back
     * and share buttons down by the same amount, so the header clears the status bar both expanded
     * and collapsed. It reads mBackView and mShareView, so it must run after initView has looked
     * them up, and each view's layout params must be MarginLayoutParams or the casts fail.
     */
    private void configStatusBar() {
        mHeaderLayout = findViewById(R.id.container);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) mHeaderLayout.getLayoutParams();
        layoutParams.height += StatusBarUtil.getStatusBarHeight();
        mHeaderLayout.setLayoutParams(layoutParams);
        // Raising the minimum height by the same amount as the height keeps the collapse range
        // (measured height minus minimum height) used by the offset listener unchanged.
        mHeaderLayout.setMinimumHeight(mHeaderLayout.getMinimumHeight() + StatusBarUtil.getStatusBarHeight());

        layoutParams = (ViewGroup.MarginLayoutParams) mBackView.getLayoutParams();
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight();
        mBackView.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) mShareView.getLayoutParams();
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight();
        mShareView.setLayoutParams(layoutParams);
    }

    @Nullable
    public static Intent createIntent(Context context, int id, String name) {
        if (id <= 0) {
            return null;
        }
        Intent intent = new Intent(context, TalkFeedActivity.class);
        TalkInfo talkInfo = new TalkInfo();
        talkInfo.talkId = id;
        talkInfo.name = name;
        intent.putExtra(EXTRA_TALK_INFO, talkInfo);
        return intent;
    }

    private void initView() {
        mPublishView = findViewById(R.id.publish);
        mPublishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user only gets a toast; after that, the fast-click check drops taps
                // that come within 1000 ms of the previous one.
                if (!AccountManager2.getInstance().isLogin()) {
                    ToastUtil.showToast(ResourceUtils.getString(R.string.favorite_publish_login), false);
                    return;
                }
                if (ClickUtil2.isFastClick(1000L)) {
                    return;
                }
                // With no talk set, the launcher gets id 0 and an empty title.
                int talkId = 0;
                String title = "";
                if (mTalkInfo != null) {
                    talkId = mTalkInfo.talkId;
                    title = mTalkInfo.name;
                }
                ShortVideoTalkInfo shortVideoTalkInfo = new ShortVideoTalkInfo(talkId, title);
                shortVideoTalkInfo.setAction("micro_talk");
                // The cast assumes the button's context is an Activity.
                new UgcPluginHelper.UgcLauncherBuilder((Activity) v.getContext(), CommonUgcReceiverActivity.class)
                        .setInfo(shortVideoTalkInfo)
                        .launch();
            }
        });
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mBackgroundImageView = findViewById(R.id.bgImageView);
        mImageView = findViewById(R.id.imageView);
        mTitleTextView = findViewById(R.id.title);
        mSummaryTextView = findViewById(R.id.summary);
        mBackView = findViewById(R.id.back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mShareView = findViewById(R.id.share);
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mTalkInfo without a null check; the share button is made visible only by
                // updateTalkInfo, and only after it has stored a talk with a non-zero id and a
                // non-empty name.
                ShareFragment shareFragment = ShareFragment.newInstance(
                        new ShareFragment.ShareArgsBuilder().setShareDataAdapter(
                                new TalkFeedShareDataAdapter(mTalkInfo.talkId, mTalkInfo.name, mTalkInfo.summary, mTalkInfo.image)));
                shareFragment.show(getSupportFragmentManager(), ShareFragment.class.getSimpleName());
            }
        });
        if (StatusBarUtil.isSupported()) {
            configStatusBar();
        }
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mCurrentOffset == verticalOffset) {
                    return;
                }
                mCurrentOffset = verticalOffset;
                // Collapse range in pixels. Example: a 400 px header with a 100 px minimum height
                // gives 300.
                float maxScrollRang = mHeaderLayout.getMeasuredHeight() - mHeaderLayout.getMinimumHeight();
                float rescueScrollRate = -mCurrentOffset / maxScrollRang;
                // Alpha falls linearly over the first 30% of the collapse and then stays at 0.
                // With range 300 and offset -45, the rate is 0.15, 0.15 / 0.3 = 0.5, and alpha is
                // 0.5; from offset -90 onward, alpha is 0.
                float alpha = 1 - Math.max(0, Math.min(rescueScrollRate, 0.3F) / 0.3F);
                mImageView.setAlpha(alpha);
                mSummaryTextView.setAlpha(alpha);

                int maxTranslationX = mTitleTextView.getLeft() - mBackView.getRight();
                // At full collapse (rate 1) the title moves left by the gap between its left edge
                // and the back button's right edge, so the two edges meet.
                mTitleTextView.setTranslationX(-maxTranslationX * rescueScrollRate);
                // Vertical distance that, at rate 1, lines the title's vertical centre up with the
                // back button's centre: the top difference minus half the height difference.
                float maxTranslationY = (mTitleTextView.getTop() - mBackView.getTop()) - (mBackView.getMeasuredHeight()
                        - mTitleTextView.getMeasuredHeight()) / 2f;
                // The verticalOffset is negative, so subtracting it cancels the app bar's own
                // upward shift, and the title moves only by the interpolated amount.
                mTitleTextView.setTranslationY(-maxTranslationY * rescueScrollRate - mCurrentOffset);
            }
        });
    }

    /**
     * Opens a talk known only by its id; the title stays empty until a TalkInfo update arrives
     * through the fragment listener.
     */
    public static void launch(Context context, int id) {
        TalkInfo info = new TalkInfo();
        info.talkId = id;
        launch(context, info);
    }

    /**
     * Skips all work when the new info equals the current one, so the images are not reloaded.
     * Otherwise it loads the same image twice, once blurred as the background and once plain, and
     * sets the title and summary.
     */
    private void updateTalkInfo(TalkInfo talkInfo) {
        if (ObjectEqualsUtil.equals(mTalkInfo, talkInfo)) {
            return;
        }
        mTalkInfo = talkInfo;
        mBackgroundImageView.withImageUrl_2(mTalkInfo.image)
                .withImageSize(0)
                .withDirectUrl(true)
                .withBlurEffect_2(20)
                .build();
        mImageView.withImageUrl_2(mTalkInfo.image)
                .withImageSize(0)
                .withDirectUrl(true)
                .build();

        if (TextUtils.isEmpty(mTalkInfo.name)) {
            mTitleTextView.setText("");
        } else {
            mTitleTextView.setText(mTalkInfo.name);
        }
        mSummaryTextView.setText(mTalkInfo.summary);
        // Publish and share are hidden when the id is 0, when the name is empty, or below
        // Lollipop; in every other case they are shown.
        if (mTalkInfo.talkId == 0 || TextUtils.isEmpty(mTalkInfo.name) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mPublishView.setVisibility(View.GONE);
            mShareView.setVisibility(View.GONE);
        } else {
            mPublishView.setVisibility(View.VISIBLE);
            mShareView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // updateTalkInfo writes to them.
        setContentView(R.layout.activity_topic_detail);
        setStatusBarTextColor(true);
        initView();
        updateTalkInfo((TalkInfo) getIntent().getSerializableExtra(EXTRA_TALK_INFO));

        TalkFeedFragment fragment;
        // After recreation, the FragmentManager may already hold a restored fragment in the
        // container; it is reused instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalkFeedFragment) {
            fragment = (TalkFeedFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        } else {
            fragment = TalkFeedFragment.newInstance(mTalkInfo.talkId);
        }
        // The listener is a plain field on the fragment, so it is set again on every create,
        // including on a restored fragment. It is set before the transaction below commits.
        fragment.setOnTalkInfoUpdateListener(new TalkFeedPresenter.OnTalkInfoUpdateListener() {
            @Override
            public void onTalkInfoUpdate(TalkInfo val) {
                updateTalkInfo(val);
            }
        });
        // A restored fragment is already added; only a fresh instance needs the transaction.
        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }


    public static void launch(Context context, int id, String name) {
        TalkInfo info = new TalkInfo();
        info.talkId = id;
        info.name = name;
        launch(context, info);
    }

    /**
     * All launch overloads end here. A null TalkInfo or an id of zero or less is ignored without
     * any feedback.
     */
    public static void launch(Context context, TalkInfo talkInfo) {
        if (talkInfo == null || talkInfo.talkId <= 0) {
            return;
        }
        Intent intent = new Intent(context, TalkFeedActivity.class);
        intent.putExtra(EXTRA_TALK_INFO, talkInfo);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
