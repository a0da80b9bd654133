/*
 * Lists recommended circles that the user has neither joined nor is pending on, and lets the user
 * open or join each one. onCreate shows the recommendations cached in AccountManager once
 * excludeJoined has filtered them, or the empty view if none remain, and then asks ChannelLoader
 * for a fresh list through RecommendLoadCallback. Signed-in users join straight through
 * CircleManager, while guests go to the login screen first; the chosen circle and row wait in the
 * pendingLogin fields until onActivityResult retries the join. Opening a circle stores it and its
 * row in the pending fields so onResume can refresh that row's join state on return. The static
 * accessors give code outside the class the adapter, empty view, cached array and dialog helpers.
 */
package com.wellatro.news.social.ui.circlesrecommended;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.social.ui.CircleActivity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelLoader;
import unnamed.AccountManager;
import unnamed.Circle;
import unnamed.EntranceType;
import unnamed.CircleManager;
import unnamed.DividerItemDecoration;
import unnamed.RecommendLoadCallback;
import unnamed.JoinCircleCallback;
import unnamed.LoginResultCallback;
import unnamed.RecommendedCirclesAdapter;
import unnamed.JoinStateView;
import unnamed.RecommendedCircleListener;
import unnamed.SwipeListener;

@Deprecated
public class CirclesRecommendedActivity extends HipuBaseActivity implements RecommendedCircleListener, SwipeListener {
    private RecyclerView recyclerView;
    private View emptyView;
    private SimpleLoadingDialog loadingDialog;
    private RecommendedCirclesAdapter adapter;

    /**
     * Set by onCircleClick and cleared by onResume, so each opened circle's row is refreshed once.
     */
    private Circle pendingCircle;
    private JoinStateView pendingHolder;

    /**
     * Set only when a guest taps join; holds the join that onActivityResult retries after the
     * login screen reports a changed account.
     */
    private Circle pendingLoginCircle;
    private JoinStateView pendingLoginHolder;

    /**
     * The unfiltered array read from AccountManager in onCreate, kept so getCircles can return it.
     */
    private Circle circles[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "uiCirclesRecommended";
        super.onCreate(savedInstanceState);

        /**
         * Initialize night mode.
         */
        if (nightMode) {
            if (HipuApplication.applyStatusBarTheme(this, false)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            }
        } else {
            if (HipuApplication.applyStatusBarTheme(this, true)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        /**
         * Initialize layout.
         */
        if (nightMode) {
            setContentView(R.layout.category_recommended_activity_night);
        } else {
            setContentView(R.layout.category_recommended_activity);
        }

        /**
         * Initialize swipe handler.
         */
        SwipableVerticalLinearLayout swipableLayout = (SwipableVerticalLinearLayout) findViewById(R.id.layout_root);
        swipableLayout.setOnSwipingListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_interesting_circle);
        recyclerView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstance().getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getResources()));
        recyclerView.setVerticalScrollBarEnabled(true);
        emptyView = findViewById(R.id.emptyView);

        circles = AccountManager.getInstance().getRecommendedCircles();
        List<Circle> newCircles = excludeJoined(circles);
        // An empty filtered list, including the case of no cached recommendations, shows the empty
        // view and leaves the list without an adapter until showCirclesFrom is called.
        if (newCircles.size() != 0) {
            showCirclesFrom(newCircles);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The request is sent whether or not cached circles were shown above.
        requestRecommendations();
    }

    public void requestRecommendations() {
        ChannelLoader.loadRecommendedCircles("to be defined parameter", new RecommendLoadCallback(this));
    }

    /**
     * Public entry to the same filter, returning a raw List.
     */
    public static List filterNewCircles(Circle[] circles) {
        return excludeJoined(circles);
    }

    /**
     * Keeps a circle only when its id matches nothing in the joined list and nothing in the
     * pending list. For recommendations A, B and C, with a joined id "a" and C pending, the result
     * is [B], since ids compare without case. A null array gives an empty list.
     */
    private static List<Circle> excludeJoined(Circle[] circles) {
        List<Circle> joinedList = CircleManager.getInstance().getJoinedCircles();
        List<Circle> pendingList = CircleManager.getInstance().getPendingCircles();
        List<Circle> newCircleList = new ArrayList<Circle>();

        if (circles != null) {
            for (int i = 0; i < circles.length; i++) {
                if (!containsCircle(circles[i], joinedList)
                        && !containsCircle(circles[i], pendingList)) {
                    newCircleList.add(circles[i]);
                }
            }
        }
        return newCircleList;
    }

    /**
     * Linear scan comparing ids without case. A null list counts as containing nothing, and
     * target.id must be non-null because equalsIgnoreCase is called on it.
     */
    private static boolean containsCircle(Circle target, List<Circle> circles) {
        if (circles != null) {
            for (int i = 0; i < circles.size(); i++) {
                if (target.id.equalsIgnoreCase(circles.get(i).id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showCirclesFrom(List<Circle> circles) {
        // Each call replaces any earlier adapter with a new one rather than updating it.
        adapter = new RecommendedCirclesAdapter(circles, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onJoinClick(Circle circle, JoinStateView holder) {
        // Guests cannot join directly: the login screen is launched with request code 12345, and
        // the circle and row are remembered for onActivityResult.
        if (AccountManager.getInstance().getCurrentUser().isGuest()) {
            NormalLoginActivity.launchWithListener(this, null, 12345, EntranceType.REQUEST_POSITION_CIRCLE);
            pendingLoginCircle = circle;
            pendingLoginHolder = holder;
        } else {
            // The loading dialog is shown before the join request, and JoinCircleCallback receives
            // this activity and the row.
            showLoading();
            CircleManager.getInstance().joinCircle(circle, true, new JoinCircleCallback(this, holder));
        }
    }

    @Override
    public void onCircleClick(Circle circle, JoinStateView holder) {
        // The circle and row are remembered before leaving so onResume can match the row to
        // CircleManager's join state on return.
        pendingCircle = circle;
        pendingHolder = holder;
        CircleActivity.start(this, circle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after onCircleClick. The row is set to joined or not joined from
        // CircleManager.isJoined, and then both pending fields are cleared so later resumes leave
        // rows alone.
        if (pendingCircle != null) {
            if (CircleManager.getInstance().isJoined(pendingCircle.id)) {
                if (pendingHolder != null) {
                    pendingHolder.setJoinState(true, "joined");
                }
            } else {
                if (pendingHolder != null) {
                    pendingHolder.setJoinState(false, "not joined");
                }
            }
            pendingCircle = null;
            pendingHolder = null;
        }
    }

    @Override
    public void onSwipeClose() {
        // Routed through onBackPressed so a swipe gets the same push_out exit animation as the
        // back button.
        onBackPressed();
    }

    @Override
    public void onSwipeStart() {
    }

    @Override
    public void onSwipeEnd() {
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.push_out);
    }

    private void showLoading() {
        // Any dialog already open is dismissed first, so a second call does not leave an earlier
        // dialog showing without a reference.
        hideLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(this, R.style.TransparentDialog);
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Nulling the field makes a second call a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    @SuppressWarnings("UnusedDeclaration")
    public static View getEmptyView(CirclesRecommendedActivity a) {
        return a.emptyView;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static RecommendedCirclesAdapter getAdapter(CirclesRecommendedActivity a) {
        return a.adapter;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static Circle[] getCircles(CirclesRecommendedActivity a) {
        return a.circles;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static void dismissLoading(CirclesRecommendedActivity a) {
        a.hideLoadingDialog();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static JoinStateView setPendingLoginHolder(CirclesRecommendedActivity a, JoinStateView pendingLoginHolder1) {
        a.pendingLoginHolder = pendingLoginHolder1;
        return pendingLoginHolder1;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static JoinStateView getPendingLoginHolder(CirclesRecommendedActivity a) {
        return a.pendingLoginHolder;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static void showCirclesOf(CirclesRecommendedActivity a, List newCircles) {
        a.showCirclesFrom(newCircles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the login launched by onJoinClick with code 12345, with a RESULT_OK result
        // carrying data, an AccountChanged extra set to true, and both pending login fields still
        // set.
        if (requestCode == 12345 && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("AccountChanged", false) && pendingLoginCircle != null && pendingLoginHolder != null) {
                // The retry passes a LoginResultCallback as the row, and clearing
                // pendingLoginCircle stops a later result from repeating the join.
                onJoinClick(pendingLoginCircle, new LoginResultCallback(this));
                pendingLoginCircle = null;
            }
        }
    }
}
