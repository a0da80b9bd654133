/*
 * Hosts the immersive video fragment on a full-screen page and keeps its overlay controls in step
 * with it. onCreate inflates the layout, adds a fragment built from the intent extras, then binds
 * the back, share, clean-screen and comment views. The fragment reports visibility changes through
 * a callback, and clicks, sharing and back presses are forwarded to it. VideoManager's fullscreen
 * state hides the controls, removes the container margin and blocks swipe-back.
 */
package com.wellatro.news.ui.content.video.vine;

import com.wellatro.news.R;
import android.app.ActivityManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityUtils;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.StatusBarUtil;
import unnamed.VineDestroyEvent;

@Route(path = "/m/vine")
public class VineActivity extends HipuBasedCommentActivity implements View.OnClickListener {
    private static final String TAG = VineActivity.class.getSimpleName();

    /**
     * Two thirds of the screen height, computed once when the class loads; touches below it cannot
     * start swipe-back.
     */
    public static float yDisallowSwipeBack = DensityUtils.getScreenHeight() * 2 / 3;
    private VideoImmersionFragment videoImmersionFragment;

    public VineActivity() {
        super("uiVine");
    }

    private View mBack;
    private View mMore;
    private View mToolbar;
    private View mWriteCommentPart;
    private ImageView mBtnCleanScreen;
    private boolean swipeBack;

    /**
     * 处理清屏状态, 隐藏返回和分享按钮
     *
     * @param hide true:隐藏
     */
    private void cleanScreen(boolean hide) {
        // The clean-screen button shows only while back and share are hidden, and clicking it asks
        // the fragment to restore the screen.
        if (hide) {
            mBack.setVisibility(View.GONE);
            mMore.setVisibility(View.GONE);
            mBtnCleanScreen.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility((View.VISIBLE));
            mMore.setVisibility(View.VISIBLE);
            mBtnCleanScreen.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mMore = findViewById(R.id.rightbtn);
        mMore.setOnClickListener(this);
        mBtnCleanScreen = findViewById(R.id.btn_screen_clean);
        mBtnCleanScreen.setOnClickListener(this);
        mToolbar = findViewById(R.id.toolbar_parent);
        mWriteCommentPart = findViewById(R.id.ly_write_comment);
        mWriteCommentPart.setOnClickListener(this);
        // goImmerse reads mToolbar, so it must run after the toolbar is looked up.
        goImmerse();

        tintDrawables();
    }

    private void setWriteCommentPartVisibility(boolean visible) {
        // Fullscreen playback wins: the comment bar stays hidden even when the fragment asks to
        // show it.
        if (!visible || VideoManager.getInstance().isFullScreen()) {
            mWriteCommentPart.setVisibility(View.GONE);
        } else {
            mWriteCommentPart.setVisibility(View.VISIBLE);
        }
    }

    private void tintDrawables() {
        ImageView commentBtn = findViewById(R.id.icon_comments);
        commentBtn.setOnClickListener(this);
        TextView writeComment = findViewById(R.id.write_comment);
        // The comments icon takes the label's full color state list, while the label's own
        // compound drawables take only its current color.
        commentBtn.setImageDrawable(DrawableUtils.tint(commentBtn.getDrawable(), writeComment.getTextColors()));
        DrawableUtils.tintCompoundDrawables(writeComment, writeComment.getCurrentTextColor());
    }

    @Override
    public IShareDataAdapter generateShareAdapter() {
        return videoImmersionFragment.generateShareAdapter();
    }

    @Override
    public String getActionSrc() {
        return null;
    }

    @Override
    public int getPageEnumId() {
        return 140;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    public void goImmerse() {
        getWindow().setNavigationBarColor(Color.BLACK);
        StatusBarUtil.setImmersive(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mToolbar.getLayoutParams();
        // Each call adds the status bar height again, e.g. 48 px plus 24 px gives 72 px, and a
        // second call gives 96 px.
        layoutParams1.height = layoutParams1.height + statusBarHeight;
        mToolbar.setLayoutParams(layoutParams1);
    }

    @Override
    public boolean needReleaseVideo() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // With a recorded launch source, the source task is brought forward or, if none is found,
        // the home screen opens; fragment and normal back handling still run afterwards.
        if (ActivityUtils.getLaunchSource(this) != null) {
            //返回到来源Activity所在的任务
            ActivityManager.RunningTaskInfo runningTaskInfo = ActivityUtils.findSourceTask(this);
            if (runningTaskInfo != null) {
                ActivityUtils.moveToTask(this, runningTaskInfo);
            } else {//没有来源任务时回到首页
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }
        // The fragment may consume the press, told whether a swipe-back preceded it; only
        // otherwise does the page close with the slide-out animation.
        if (videoImmersionFragment.onBackPressed(swipeBack)) {
            return;
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_to_right_anim_350);
    }

    @Override
    public void onClick(View view) {
        // The comments icon and the write-comment bar both start comment writing, with true and
        // false respectively.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_screen_clean:
                videoImmersionFragment.clearScreen(false);
                break;
            case R.id.icon_comments:
                videoImmersionFragment.writeComment(true);
                break;
            case R.id.ly_write_comment:
                videoImmersionFragment.writeComment(false);
                break;
            case R.id.rightbtn:
                videoImmersionFragment.showShareDialog(31);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skips the update when called before initView has bound the views or after the activity
        // is destroyed.
        if (mBack == null || isDestroyed()) {
            return;
        }
        final Resources res = getResources();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.container)
                .getLayoutParams();
        // Fullscreen hides back, share and the comment bar and sets the bottom margin to zero;
        // otherwise they return and the margin comes from the c3 dimension.
        if (VideoManager.getInstance().isFullScreen()) {
            mBack.setVisibility(View.GONE);
            mMore.setVisibility(View.GONE);
            mWriteCommentPart.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        } else {
            mBack.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.VISIBLE);
            mWriteCommentPart.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = (int) res.getDimension(R.dimen.c3);
        }
        findViewById(R.id.container).setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vine_detail);
        // Comment-bar visibility passes straight through, while screen visibility is inverted into
        // cleanScreen's hide flag.
        videoImmersionFragment = VideoImmersionFragment.newInstance(getIntent().getExtras(), new VideoImmersionFragment.UiCallback() {
            @Override
            public void onWriteCommentVisibilityChanged(boolean visibility) {
                setWriteCommentPartVisibility(visibility);
            }

            @Override
            public void onScreenVisibilityChanged(boolean visibility) {
                cleanScreen(!visibility);
            }
        });
        // commitAllowingStateLoss lets the transaction proceed even after state was saved;
        // initView runs afterwards because it needs the inflated views.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, videoImmersionFragment).commitAllowingStateLoss();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new VineDestroyEvent());
    }

    @Override
    public int onMoreClickShareFragmentScenario() {
        return 18;
    }

    @Override
    public boolean queryHasDisableSwipeBackArea() {
        return true;
    }

    @Override
    public boolean queryAllowSwipeBackAtPosition(float x, float y) {
        // E.g. on a 1800 px screen the threshold is 1200, so y = 1300 is refused and y = 1000 is
        // allowed when not fullscreen.
        return !(y > yDisallowSwipeBack) && !VideoManager.getInstance().isFullScreen();
    }

    @Override
    public void onSwipeBack() {
        // Read by onBackPressed and passed to the fragment's back handling.
        swipeBack = true;
    }

    @Override
    public void onWriteComment(boolean atFirst) {
        videoImmersionFragment.writeComment(false);
    }

    @Override
    public void reportClickMoreWidget() {
        videoImmersionFragment.reportClickMoreWidget();
    }
}
