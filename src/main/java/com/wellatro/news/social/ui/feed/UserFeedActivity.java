/*
 * Shows one member's feed in a PinFeedListFragment under a header that moves as the list scrolls.
 * onCreate sets up the translucent status bar, reads the member from the intent, passes the user
 * id to the fragment, and lets UserFeedPresenter supply the header and start loading. onScrolled
 * keeps a running scroll total that moves the scrolling header, and once the total passes a
 * threshold it shows the compact title and avatar. A circle stored through setPendingCircle is
 * joined in onActivityResult when a login returns with a changed account.
 */
package com.wellatro.news.social.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.social.ui.PinFeedListFragment;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.Circle;
import unnamed.CircleMember;
import unnamed.CircleManager;
import unnamed.FeedListCallback;
import unnamed.UserFeedPresenter;
import unnamed.CircleUpdateCallback;
import unnamed.CircleLoadCallback;
import unnamed.SwipeListener;
import unnamed.DeviceUtils;

public class UserFeedActivity extends HipuBaseFragmentActivity implements SwipeListener {
    private static final String TAG = UserFeedActivity.class.getSimpleName();
    private boolean nightMode;
    private PinFeedListFragment feedListFragment;
    private UserFeedPresenter presenter;
    private CircleMember person;
    private TextView titleView;
    private View headerView;
    private View scrollingHeader;
    private ImageView avatarView;
    /**
     * Circle to join after a login reports a changed account; it is cleared once the join is
     * requested.
     */
    private Circle pendingCircle;
    /**
     * Distance in pixels over which the header moves, computed as header height minus title bar
     * height; it stays -1 until the first onScrolled call computes it.
     */
    private int scrollThreshold = -1;
    /**
     * Running sum of every dy received; nothing in this class resets it.
     */
    private int scrolledDistance = 0;
    private int density = -1;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public UserFeedActivity() {
        this.pageName = "uiUserFeed";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageName = "uiUserFeed";
        this.nightMode = HipuApplication.getInstance().nightMode;
        Window window = getWindow();
        // Translucent window flags are added above SDK 14 unless DeviceUtils disables them.
        if (Build.VERSION.SDK_INT > 14 && !DeviceUtils.isTranslucentStatusDisabled()) {
            window.addFlags(256);
            window.addFlags(512);
        }
        // When the tint succeeds the content has no padding. Otherwise the content is pushed down
        // by the status bar height so it does not sit under the translucent bar.
        if (Build.VERSION.SDK_INT > 14 && !DeviceUtils.isTranslucentStatusDisabled()) {
            if (HipuApplication.getInstance().nightMode) {
                if (HipuApplication.applyStatusBarTint(this, false)) {
                    getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
                } else {
                    int statusBarHeight = HipuApplication.getInstance().getStatusBarHeight();
                    getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, statusBarHeight, 0, 0);
                }
            } else if (HipuApplication.applyStatusBarTint(this, false)) {
                getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
            } else {
                int statusBarHeight2 = HipuApplication.getInstance().getStatusBarHeight();
                getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, statusBarHeight2, 0, 0);
            }
        }
        if (this.nightMode) {
            setContentView(R.layout.circle_user_feed_night);
        } else {
            setContentView(R.layout.circle_user_feed);
        }
        ((SwipableVerticalLinearLayout) findViewById(R.id.root)).setOnSwipingListener(this);
        // The member comes from the extra set by startUserFeed, and its id is read at once, so the
        // extra must be present.
        this.person = (CircleMember) getIntent().getSerializableExtra("person");
        this.feedListFragment = new PinFeedListFragment();
        this.feedListFragment.setPageName(this.pageName);
        this.feedListFragment.setCallback(new FeedListCallback(this));
        Bundle b = new Bundle();
        b.putString("user_id", this.person.id);
        this.feedListFragment.setArguments(b);
        // commitAllowingStateLoss lets the replace go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, this.feedListFragment).commitAllowingStateLoss();
        this.titleView = (TextView) findViewById(R.id.user_feed_title);
        this.titleView.setVisibility(View.GONE);
        this.headerView = findViewById(R.id.user_feed_header);
        this.avatarView = (ImageView) findViewById(R.id.user_feed_avatar);
        this.avatarView.setVisibility(View.GONE);
        this.presenter = new UserFeedPresenter(this);
        // The presenter's header is given to the list before load is called.
        this.feedListFragment.setHeader(this.presenter.getHeader());
        this.presenter.load();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public void onMoreClicked(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scroll count is kept when the page returns, since the list keeps its position.
    }

    // Moves the header with the list and shows the title bar once it has scrolled past.
    public void onScrolled(RecyclerView rv, int dy) {
        if (this.presenter != null) {
            // Dimensions are read once, on the first scroll event after the presenter exists.
            if (this.scrollThreshold == -1) {
                this.scrollThreshold = ((int) getResources().getDimension(R.dimen.circle_header_height)) - ((int) getResources().getDimension(R.dimen.circle_title_bar_height));
                this.density = (int) HipuApplication.getInstance().getDisplayMetrics().density;
            }
            this.scrolledDistance += dy;
            // Below the threshold the title and avatar stay hidden. At or past it they are shown,
            // and the visibility check avoids setting them again on each event.
            if (this.scrolledDistance < this.scrollThreshold) {
                if (this.scrollingHeader != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.scrollingHeader.getLayoutParams();
                    // With a threshold of 300 and a running total of 150, the margin is 150 * 47 *
                    // 3 / 300 = 70.5, truncated to 70. It stops changing once the total reaches
                    // the threshold.
                    lp.topMargin = (int) (((this.scrolledDistance * 47.0f) * 3.0f) / this.scrollThreshold);
                    this.scrollingHeader.setLayoutParams(lp);
                }
                this.titleView.setVisibility(View.GONE);
                this.avatarView.setVisibility(View.GONE);
            } else if (this.titleView.getVisibility() != View.VISIBLE) {
                this.titleView.setVisibility(View.VISIBLE);
                this.avatarView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSwipeFinished() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onSwipeStarted() {
    }

    @Override
    public void onSwipeCanceled() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 777 returning -1 with AccountChanged refreshes the list and performs the
        // stored join; the field is then cleared, so the join is requested once.
        if (resultCode == -1 && requestCode == 777 && data != null && data.getBooleanExtra("AccountChanged", false)) {
            this.feedListFragment.refresh();
            if (this.pendingCircle != null) {
                CircleManager.getInstance().joinCircle(this.pendingCircle, true, new CircleUpdateCallback(this));
                this.pendingCircle = null;
            }
        }
    }

    private void loadCircles() {
        CircleManager.getInstance().loadCircles(new CircleLoadCallback(this));
    }

    /**
     * A null or finishing activity, or a null person, starts nothing. Only a copy carrying id,
     * avatar URL and name goes into the intent, so no other member data is passed.
     */
    public static void startUserFeed(Activity activity, CircleMember person) {
        if (activity == null || activity.isFinishing() || person == null) {
            return;
        }
        CircleMember member = new CircleMember();
        member.id = person.id;
        member.avatarUrl = person.avatarUrl;
        member.name = person.name;
        Intent intent = new Intent(activity, UserFeedActivity.class);
        intent.putExtra("person", member);
        activity.startActivity(intent);
    }

    // Accessors used by the listener and callback classes.
    public static Circle setPendingCircle(UserFeedActivity activity, Circle circle) {
        activity.pendingCircle = circle;
        return circle;
    }

    public static View setScrollingHeader(UserFeedActivity activity, View view) {
        activity.scrollingHeader = view;
        return view;
    }

    public static void requestCircles(UserFeedActivity activity) {
        activity.loadCircles();
    }

    public static UserFeedPresenter getPresenter(UserFeedActivity activity) {
        return activity.presenter;
    }

    public static boolean isNightMode(UserFeedActivity activity) {
        return activity.nightMode;
    }

    public static CircleMember getPerson(UserFeedActivity activity) {
        return activity.person;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static TextView getTitleView(UserFeedActivity activity) {
        return activity.titleView;
    }

    public static ImageView getAvatarView(UserFeedActivity activity) {
        return activity.avatarView;
    }

    public static Circle getPendingCircle(UserFeedActivity activity) {
        return activity.pendingCircle;
    }
}
