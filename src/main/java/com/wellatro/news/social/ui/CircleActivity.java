/*
 * Shows one interest circle as a full-screen page. The Circle arrives as a serializable intent
 * extra, and its id is handed to an embedded PinFeedListFragment that lists the circle's feed; a
 * HeaderHelper supplies the header placed above that list. As the list scrolls, onScrolled adds up
 * the scroll distances and shows the title, back button and action view once fixed thresholds are
 * passed. Join state comes from the CircleManager singleton and is cached in joined, which decides
 * whether the action view may appear. Public static accessors let code outside the class read and
 * change private fields. Swiping the page away or pressing back finishes it with a slide-out-right
 * animation.
 */
package com.wellatro.news.social.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.io.Serializable;

import unnamed.ActionClickListener;
import unnamed.Circle;
import unnamed.CircleFeedCallback;
import unnamed.CircleManager;
import unnamed.JoinClickListener;
import unnamed.JoinResultListener;
import unnamed.SwipeListener;
import unnamed.DeviceUtils;

public class CircleActivity extends HipuBaseFragmentActivity implements
		SwipeListener {
	private static final String tagName = CircleActivity.class
			.getSimpleName();

	/**
	 * This field is static, so it holds the night-mode flag read in the latest onCreate; it picks
	 * the day or night layout.
	 */
	private static boolean nightMode = false;

	private Circle circle;

	public static Circle getCircle(CircleActivity activity) {
		return activity.circle;
	}

	public static Circle setCircle(CircleActivity activity, Circle valueToSet) {
		activity.circle = valueToSet;
		return valueToSet;
	}

	private PinFeedListFragment feedFragment;
	private HeaderHelper headerHelper;
	private TextView titleView;

	/** 头部的控件 */
	private View headerView;

	private View joinButton;
	private TextView actionView;

	/**
	 * The value -1 marks both thresholds as not yet computed; the first call to onScrolled fills
	 * them in from resources.
	 */
	private int titleThreshold = -1;
	private int actionThreshold = -1;

	public static View setHeaderView(CircleActivity activity,
			View valueToSet) {
		activity.headerView = valueToSet;
		return valueToSet;
	}

	public static void refreshJoinButton(CircleActivity activity,
			CenterIconTextView button, Circle circle) {
		activity.bindJoinButton(button, circle);
	}

	public static boolean setJoined(CircleActivity activity,
			boolean valueToSet) {
		activity.joined = valueToSet;
		return valueToSet;
	}

	public static TextView getActionView(CircleActivity activity) {
		return activity.actionView;
	}

	public static HeaderHelper getHeaderHelper(CircleActivity activity) {
		return activity.headerHelper;
	}

	public static TextView getTitleView(CircleActivity activity) {
		return activity.titleView;
	}

	/**
	 * True when the circle is joined or a join is in progress; while it is true, onScrolled never
	 * makes actionView visible.
	 */
	private boolean joined;
	/**
	 * Running sum of the scroll distances passed to onScrolled, in pixels. It starts at 0, so it
	 * treats the list as starting at the top.
	 */
	private int scrollOffset = 0;
	private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

	public static ImageView getBackButton(CircleActivity activity) {
		return activity.backButton;
	}

	private ImageView backButton;

	public CircleActivity() {
		pageName = "uiCircle";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nightMode = HipuApplication.getInstance().nightMode;
		Window window = getWindow();
		// FLAG_LAYOUT_NO_LIMITS lets the window draw beneath the status bar. The padding set below
		// therefore pushes the content down by the status bar height, or by nothing when the bar
		// is hidden.
		if (Build.VERSION.SDK_INT > 14 && !DeviceUtils.isTranslucentUnsupported()) {
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		if (Build.VERSION.SDK_INT > 14 && !DeviceUtils.isTranslucentUnsupported()) {

			if (HipuApplication.getInstance().nightMode) {
				if (HipuApplication.isStatusBarHidden(this, false)) {
					getWindow().getDecorView()
							.findViewById(android.R.id.content)
							.setPadding(0, 0, 0, 0);
				} else {
					int statusBarHeight = HipuApplication.getInstance()
							.getStatusBarHeight();
					getWindow().getDecorView()
							.findViewById(android.R.id.content)
							.setPadding(0, statusBarHeight, 0, 0);
				}
			} else {
				if (HipuApplication.isStatusBarHidden(this, false)) {
					getWindow().getDecorView()
							.findViewById(android.R.id.content)
							.setPadding(0, 0, 0, 0);
				} else {
					int statusBarHeight = HipuApplication.getInstance()
							.getStatusBarHeight();
					getWindow().getDecorView()
							.findViewById(android.R.id.content)
							.setPadding(0, statusBarHeight, 0, 0);
				}
			}
		}
		if (nightMode) {
			setContentView(R.layout.circle_page_night);
		} else {
			setContentView(R.layout.circle_page);
		}
		SwipableVerticalLinearLayout swiper = (SwipableVerticalLinearLayout) findViewById(R.id.root);
		swiper.setOnSwipingListener(this);

		// Expects the Circle that start() puts under "circle"; the following lines read circle.id,
		// so the extra must be present.
		circle = (Circle) getIntent().getSerializableExtra(
				"circle");

		// 设置列表部分
		feedFragment = new PinFeedListFragment();
		feedFragment
				.setCallback(new CircleFeedCallback(this));

		// The fragment reads these arguments in onCreateView. The circle id makes it a circle feed
		// rather than a user feed, and circle_header false switches off its own header.
		Bundle extras = new Bundle();
		extras.putString("circle_id", circle.id);
		extras.putBoolean("circle_header", false);
		extras.putBoolean("show_member_image", true);
		feedFragment.setArguments(extras);
		feedFragment.setSource(pageName);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, feedFragment)
				.commitAllowingStateLoss();

		// Title bar 上的控件
		titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.GONE);

		actionView = (TextView) findViewById(R.id.action);
		actionView.setVisibility(View.INVISIBLE);
		// Header 上的控件
		joinButton = findViewById(R.id.join_layout);
		// The join layout shows only when the circle has join info and the manager already lists
		// it as joined; a circle that is still being joined keeps it invisible.
		if (circle.joinInfo != null
				&& CircleManager.getInstance().isJoined(circle)) {
			joinButton.setVisibility(View.VISIBLE);
		} else {
			joinButton.setVisibility(View.INVISIBLE);
		}

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new BackClickListener(this));

		// The fragment reads its header view in onCreateView and setupRefresh, so the header takes
		// effect only if it is set before the fragment's view is created.
		headerHelper = new HeaderHelper(this);
		feedFragment.setHeaderView(headerHelper.getHeaderView());

		joinButton.setOnClickListener(new JoinClickListener(this));
		actionView.setOnClickListener(new ActionClickListener(this));

		// Because a pending join counts as joined, the action view stays hidden during scrolling
		// as soon as a join has started.
		joined = CircleManager.getInstance().isJoining(circle.id);
		joined |= CircleManager.getInstance().isJoined(circle);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onScrolled(RecyclerView recyclerView, int distance) {
		if (headerHelper == null)
			return;

		// Example: with a header 200 px tall and a title bar 48 px tall, the title and back button
		// appear after 152 px of scrolling. At density 2.0 the action view threshold is 190 × 2.0
		// = 380 px.
		if (titleThreshold == -1) {
			titleThreshold = (int) getResources().getDimension(
					R.dimen.circle_header_height)
					- (int) getResources().getDimension(
							R.dimen.circle_title_bar_height);
			actionThreshold = (int) (HipuApplication.getInstance()
					.getDisplayMetrics().density * 190.0);
		}
		// The distance is signed, so scrolling back up lowers the offset and hides the views again
		// once it falls below a threshold.
		scrollOffset += distance;

		if (scrollOffset < titleThreshold) {
			titleView.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
		} else {
			// Only the title's visibility is checked; the back button is switched along with it in
			// both directions.
			if (titleView.getVisibility() != View.VISIBLE) {
				titleView.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.VISIBLE);
			}
		}

		if (scrollOffset < actionThreshold) {
			actionView.setVisibility(View.INVISIBLE);
		} else if (!joined && actionView.getVisibility() != View.VISIBLE) {
			actionView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onBack(View view) {
		onBackPressed();
	}

	public void onMoreClicked(View view) {

	}

	/**
	 * Called when the user swipes the root layout away. overridePendingTransition follows finish
	 * so that the slide-out-right animation replaces the default exit.
	 */
	@Override
	public void onSwipeFinished() {
		finish();
		this.overridePendingTransition(0, R.anim.slide_out_right);
	}

	@Override
	public void onSwipeStarted() {
	}

	@Override
	public void onSwipeCancelled() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(0, R.anim.slide_out_right);
	}

	/**
	 * Returns without starting anything when the caller is null or finishing, or when there is no
	 * circle, so this entry point never starts the page without the extra that onCreate needs.
	 */
	public static void start(Activity activity, Circle circle) {
		if (activity == null || activity.isFinishing())
			return;
		if (circle == null)
			return;
		Intent intent = new Intent(activity, CircleActivity.class);
		intent.putExtra("circle", circle);
		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result from request 34567 that carries a Circle updates only the name and description
		// of the circle on screen, then redraws the header.
		if (requestCode == 34567 && resultCode == Activity.RESULT_OK
				&& data != null) {
			Serializable nobj = data
					.getSerializableExtra("circle");
			if (nobj != null && (nobj instanceof Circle)) {
				Circle tmp = (Circle) nobj;
				circle.description = tmp.description;
				circle.name = tmp.name;
				headerHelper.refresh();
			}
		}

		// 更换账号成功之后
		if (resultCode == RESULT_OK && requestCode == 56789 && data != null) {
			if (data.getBooleanExtra("AccountChanged", false)) {
				// After an AccountChanged result, the fragment's pending-refresh flag is cleared
				// and the circle is joined again; JoinResultListener receives the outcome.
				feedFragment.clearPendingRefresh();
				CircleManager.getInstance().join(circle, true,
						new JoinResultListener(this));
			}
		}

	}

	/**
	 * Draws one of three looks. Joined and joining look the same: the joined label, centered text,
	 * no icon and the off color. In any other case the join label sits beside the join icon in the
	 * on color. A null button is ignored.
	 */
	private void bindJoinButton(CenterIconTextView temp, Circle tmpCircle) {
		if (temp != null) {
			// 已经加入
			if (CircleManager.getInstance().isJoined(tmpCircle)) {
				temp.setBackgroundResource(R.drawable.circle_joined_background);
				temp.setGravity(Gravity.CENTER);
				temp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				temp.setTextColor(getResources().getColor(
						(R.color.circle_button_off)));
				temp.setText(getString(R.string.circle_joined));
			} else if (CircleManager.getInstance()
					.isJoining(tmpCircle.id)) {
				temp.setBackgroundResource(R.drawable.circle_joined_background);
				temp.setGravity(Gravity.CENTER);
				temp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				temp.setTextColor(getResources().getColor(
						(R.color.circle_button_off)));
				temp.setText(R.string.circle_joined);
				// 尚未加入
			} else {
				temp.setBackgroundResource(R.drawable.circle_join_background);
				temp.setGravity(Gravity.CENTER_VERTICAL);
				temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_join_icon,
						0, 0, 0);
				temp.setTextColor(getResources().getColor(
						(R.color.circle_button_on)));
				temp.setText(R.string.circle_join);
			}
		}
	}
}
