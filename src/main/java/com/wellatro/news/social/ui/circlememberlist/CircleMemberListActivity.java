/*
 * Shows the members of one circle in a vertical list and lets the circle's creator switch the list
 * into an edit mode. start packs the circle into the launching Intent, and onCreate reads it back,
 * themes the window for night or day, wires the swipe-to-close layout and builds the adapter. The
 * adapter is told to show loading at first, and it shares one MemberLoadHelper instance with its
 * item listener. onEdit flips a single editMode flag that both the adapter and the button label
 * follow, and tapping a member opens that member's feed.
 */
package com.wellatro.news.social.ui.circlememberlist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.social.ui.feed.UserFeedActivity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.Analytics;
import unnamed.Circle;
import unnamed.CircleMember;
import unnamed.CircleManager;
import unnamed.MemberLoadHelper;
import unnamed.MemberItemListener;
import unnamed.CircleMemberAdapter;
import unnamed.MemberClickListener;
import unnamed.DividerItemDecoration;
import unnamed.SwipeListener;

public class CircleMemberListActivity extends HipuBaseActivity implements MemberClickListener, SwipeListener {
    private static final String TAG = CircleMemberListActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private CircleMemberAdapter memberAdapter;
    private View emptyView;
    private TextView editButton;
    /**
     * Starts false, so the list opens in normal mode; only onEdit changes it.
     */
    private boolean editMode = false;
    private Circle circle;

    /**
     * Static accessors let code outside this class read the private emptyView and memberAdapter
     * fields.
     */
    public static View getEmptyView(CircleMemberListActivity activity) {
        return activity.emptyView;
    }

    public static CircleMemberAdapter getMemberAdapter(CircleMemberListActivity activity) {
        return activity.memberAdapter;
    }

    /**
     * Opens the member list of the given circle.
     */
    public static void start(Activity activity, Circle circle, int type) {
        // A null circle launches nothing, because onCreate reads the circle back from this extra
        // and uses it for the creator check and the adapter.
        if (circle == null) return;
        Intent starter = new Intent(activity, CircleMemberListActivity.class);
        starter.putExtra("circle", circle);
        starter.putExtra("type", type);
        // Any exception from startActivity is caught and printed, and the push-in transition is
        // then skipped because it comes after the call.
        try {
            activity.startActivity(starter);
            activity.overridePendingTransition(R.anim.push_in, R.anim.push_stay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "uiCircleMember";

        circle = (Circle) getIntent().getSerializableExtra("circle");

        /**
         * Initialize night mode.
         */
        nightMode = HipuApplication.getInstance().nightMode;
        // The status bar theme gets false in night mode and true in day mode, and the window
        // background is painted black or white only when applyStatusBarTheme returns true.
        if (nightMode) {
            if (HipuApplication.applyStatusBarTheme(this, false)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
            }
        } else {
            if (HipuApplication.applyStatusBarTheme(this, true)) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        if (HipuApplication.getInstance().nightMode) {
            setContentView(R.layout.circle_member_list_night);
        } else {
            setContentView(R.layout.circle_member_list);
        }

        /**
         * Initialize swipe back.
         */
        SwipableVerticalLinearLayout swipableLayout = (SwipableVerticalLinearLayout) findViewById(R.id.layout_root);
        swipableLayout.setOnSwipingListener(this);

        editButton = (TextView) findViewById(R.id.edit);
        // INVISIBLE rather than GONE keeps the button's space in the header when the current user
        // is not the circle's creator.
        editButton.setVisibility(CircleManager.getInstance().isCreator(circle) ? View.VISIBLE : View.INVISIBLE);

        emptyView = findViewById(R.id.emptyView);

        // The same loader instance goes to the item listener here and to the adapter at the end of
        // onCreate, so both hold one MemberLoadHelper.
        MemberLoadHelper loadHelper = new MemberLoadHelper(this);
        memberAdapter = new CircleMemberAdapter(circle, this);
        memberAdapter.setShowLoading(true);
        memberAdapter.setItemListener(new MemberItemListener(this, loadHelper));

        recyclerView = (RecyclerView) findViewById(R.id.rv_members);
        recyclerView.setAdapter(memberAdapter);
        // The layout manager is built with the application context, not with this activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstance().getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources()));
        recyclerView.setVerticalScrollBarEnabled(true);

        memberAdapter.setLoadHelper(loadHelper);
    }

    public void onEdit(View v) {
        // Each call flips the mode, and the adapter gets the new mode and a full redraw before the
        // label changes. The first tap turns editMode on and the button then reads the cancel
        // string; the second turns it off and restores the edit string.
        editMode = !editMode;
        memberAdapter.setEditMode(editMode);
        memberAdapter.notifyDataSetChanged();
        String label = getResources().getString(editMode ? R.string.cancel : R.string.edit);
        editButton.setText(label);

        // The analytics event records the circle name and the label shown after the toggle, so
        // entering edit mode logs the cancel text.
        ContentValues map = new ContentValues();
        map.put("circle_name", circle.name);
        map.put("editMode", label);
        Analytics.onEvent(this, "editMembers", pageName, map);
    }

    public void onBack(View v) {
        // The exit animation is overridden after onBackPressed so the screen leaves with push_out.
        onBackPressed();
        overridePendingTransition(R.anim.push_stay, R.anim.push_out);
    }

    @Override
    public void onMemberClick(CircleMember member) {
        UserFeedActivity.startUserFeed(this, member);
    }

    @Override
    public void onSwipeClose() {
        // A completed swipe finishes the activity with no enter animation and the push_out exit
        // animation.
        finish();
        overridePendingTransition(0, R.anim.push_out);
    }

    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onSwipeEnd() {

    }
}
