/*
 * Lists share channels for recommending the app and sends the app's share message through the one
 * that is tapped. SocialShareAdapter builds the channel list. itemClickListener maps each
 * ShareAction to a ShareHelper2 call, or to shareApp for Weibo, then files an analytics event and
 * action 3087 tagged with a per-channel number. If Weibo is not authorized, logActivityName runs a
 * WeiboLoginHelper login whose callback retries shareApp, and onActivityResult forwards that
 * helper's result. Request code 12345 drives the separate WeiboShareHelper path in
 * authorizeAndShare, and a successful Weibo post finishes the activity.
 */
package com.wellatro.news.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionReporter;
import unnamed.AppConfig;
import unnamed.AnalyticsReporter;
import unnamed.LoginFlowHandler;
import unnamed.ShareAction;
import unnamed.ShareHelper2;
import unnamed.ShareInfo;
import unnamed.ShareTemplate;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.WeiboLoginHelper;
import unnamed.WeiboShare;
import unnamed.WeiboShareHelper;

public class RecommendToFriendActivity extends HipuBaseActivity {

	private ListView socialList;
	private SocialShareAdapter shareAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "uiRecToFriend";
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recommend_to_friend);
		setTitleText(getString(R.string.recommend_us));

		((SwipableVerticalLinearLayout) findViewById(R.id.recommend_us_container)).setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
			@Override
			public void onSwipeBack() {
				RecommendToFriendActivity.this.onBack(null);
			}

			@Override
			public void onSwipeStart() {
			}

			@Override
			public void onSwipeEnd() {
			}
		});

		socialList = (ListView) findViewById(R.id.lsv_social_list);

		shareAdapter = new SocialShareAdapter(this);
		socialList.setAdapter(shareAdapter);
		socialList.setOnItemClickListener(itemClickListener);

		AnalyticsReporter.reportEvent(this, "PageRecommendUs");
	}

	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.slide_out_right);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// getItemAt indexes the adapter's own list, so positions line up with the rows the
			// adapter drew.
			ShareAction shareAction = shareAdapter.getItemAt(position);

			HipuApplication.getInstance().getString(R.string.share_app_message);
			// One empty ShareTemplate instance serves every non-Weibo channel in this switch.
			ShareTemplate shareInfo = new ShareTemplate(){};
			RecommendToFriendActivity act = RecommendToFriendActivity.this;
			// Each case reports after sharing, except QQ_ZONE, which reports to analytics first.
			// The second argument to reportFourInts differs per channel, for example 4 for WEIBO
			// and 9 for WECHAT.
			switch (shareAction) {
				case WEIBO:
					shareApp(shareInfo);
					AnalyticsReporter.reportEventSingle(RecommendToFriendActivity.this, "recommendOurApp", "destination", "weibo");
					ActionReporter.reportFourInts(3087, 4, RecommendToFriendActivity.this.getPage(), -1);
					break;
				case MOMENTS:
					ShareHelper2.shareWeixin(act, shareInfo, true);
					AnalyticsReporter.reportEventSingle(RecommendToFriendActivity.this, "recommendOurApp", "destination", "pengyouquan");
					ActionReporter.reportFourInts(3087, 1, RecommendToFriendActivity.this.getPage(), -1);
					break;
				case WECHAT:
					ShareHelper2.shareWeixin(act, shareInfo, false);
					AnalyticsReporter.reportEventSingle(RecommendToFriendActivity.this, "recommendOurApp", "destination", "weixin");
					ActionReporter.reportFourInts(3087, 9, RecommendToFriendActivity.this.getPage(), -1);
					break;
				case QQ:
					ShareHelper2.shareQQ(act, shareInfo);
					AnalyticsReporter.reportEventSingle(RecommendToFriendActivity.this, "recommendOurApp", "destination", "qq");
					ActionReporter.reportFourInts(3087, 2, RecommendToFriendActivity.this.getPage(), -1);
					break;
				case QQ_ZONE:
					AnalyticsReporter.reportEventSingle(RecommendToFriendActivity.this, "recommendOurApp", "destination", "QZone");
					ShareHelper2.shareQZone(act, shareInfo);
					ActionReporter.reportFourInts(3087, 3, RecommendToFriendActivity.this.getPage(), -1);
					break;
				case SMS:
					ShareHelper2.shareSms(act, shareInfo);
					AnalyticsReporter.reportEventSingle(RecommendToFriendActivity.this, "recommendOurApp", "destination", "sms");
					ActionReporter.reportFourInts(3087, 8, RecommendToFriendActivity.this.getPage(), -1);
					break;
				case MAIL:
					HipuApplication.getInstance().getString(R.string.share_app_title);
					ShareHelper2.shareMail(act, shareInfo);
					AnalyticsReporter.reportEventSingle(RecommendToFriendActivity.this, "recommendOurApp", "destination", "mail");
					ActionReporter.reportFourInts(3087, 5, RecommendToFriendActivity.this.getPage(), -1);
					break;
				// Channels without a case do nothing and send no report.
				default:
					break;
			}
		}
	};

	private void shareApp(ShareInfo shareInfo) {
		// Without authorization no post is tried here; the login callback calls shareApp again
		// once login succeeds.
		if (!WeiboShare.isAuthorized()) {
			logActivityName();
		} else {
			final String shareTitle = HipuApplication.getInstance().getString(R.string.share_app_message);
			final String url = "http://www.newsapp.example/download";
			final String shareMessage = shareTitle + url;
			final String shareImageUrl = "http://static.newsapp.example/img/app_share.jpg";

			// When the post returns false the activity stays open, so another channel can still be
			// picked.
			if (WeiboShare.share(shareMessage, shareImageUrl, null)) {
				finish();
			}
		}
	}

	private WeiboLoginHelper authHelper;

	private void logActivityName() {
		final UserInfo lu = UserManager.getInstance().getUserInfo();
		// A binding counts only when AppConfig.disableWeiboBind is false. wasBound is captured
		// once, so the callback acts on the state from before login started.
		final boolean wasBound = (!AppConfig.disableWeiboBind && lu.isBound());

		// The helper is kept in a field because onActivityResult must pass it the login result
		// under request code 32973.
		authHelper = new WeiboLoginHelper(this);
		authHelper.setCallback(new LoginFlowHandler.ResultCallback() {
			@Override
			public void onResult(int resultCode) {
				// Only result code 0 with a non-null helper counts as success; any other code
				// shows the bind-failed toast.
				if (resultCode == 0 && authHelper != null) {
					// For a user who was bound, the old binding is cleared and the caller receives
					// RESULT_OK with accountChanged set to true.
					if (wasBound) {
						UserInfo.clearBinding();

						Intent intent = new Intent();
						intent.putExtra("accountChanged", true);
						setResult(RESULT_OK, intent);
					}

					// Passing null works because shareApp builds its own message and never reads
					// its parameter.
					shareApp(null);
				} else {
					ToastUtil.showToast(R.string.bind_weibo_failed, false);
				}
			}
		});

		// startLogin receives 0 for a bound user and 1 otherwise.
		if (wasBound) {
			authHelper.startLogin(0);
		} else {
			authHelper.startLogin(1);
		}
	}


	/**
	 * Reached from onActivityResult on request code 12345 and from its own success callback. After
	 * authorization it calls itself again so that the authorized branch posts.
	 */
	private void authorizeAndShare(ShareInfo shareInfo) {
		if (!WeiboShareHelper.isAuthorized()) {
			WeiboShareHelper.authorize(this, new WeiboShareHelper.WeiboAuthCallback() {
				@Override
				public void onAuthorized() {
					ToastUtil.showToast(R.string.t3rd_auth_success, true);
					authorizeAndShare(null);
				}

				@Override
				public void onAuthFailed() {
					ToastUtil.showToast(R.string.t3rd_auth_failed, false);
				}
			}, 12345);
		} else {
			final String shareTitle = HipuApplication.getInstance().getString(R.string.share_app_message);
			final String url = "http://www.newsapp.example/download";
			final String shareMessage = shareTitle + url;
			final String shareImageUrl = "http://static.newsapp.example/img/app_share.jpg";

			if (WeiboShareHelper.publishWeibo(shareMessage, shareImageUrl, null)) {
				finish();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK retries the post through authorizeAndShare, RESULT_CANCELED only shows a
		// toast, and any other result code is ignored.
		if (requestCode == 12345) {
			if (resultCode == RESULT_OK) {
				ToastUtil.showToast(getString(R.string.t3rd_auth_success), false);
				authorizeAndShare(null);
			} else if (resultCode == RESULT_CANCELED) {
				ToastUtil.showToast(getString(R.string.t3rd_auth_cancel), false);
			}
		} else if (requestCode == 32973 && authHelper != null) {
			authHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Adapter over ShareAction values whose row ids equal their positions.
	 */
	static class SocialShareAdapter extends BaseAdapter {

		private Context context;
		private List<ShareAction> items;

		private SocialShareAdapter(Context context) {
			this.context = context;
			items = new ArrayList<ShareAction>();
			// The channels are copied into a new ArrayList, so the removals below leave the source
			// collection unchanged.
			items.addAll(ShareAction.getShareChannels());
			// List.remove(Object) drops the first matching entry and does nothing when that
			// channel is absent.
			items.remove(ShareAction.YOUDAO);
			items.remove(ShareAction.SHARE_LIKE);
			items.remove(ShareAction.MORE);
			items.remove(ShareAction.SHARE_COPY_URL_TO_CLIPBOARD);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		public ShareAction getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused; only its icon and name are reset below.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.recommend_to_friend_item, parent, false);
			}

			ShareAction shareAction = getItemAt(position);

			((ImageView)convertView.findViewById(R.id.imv_social_icon)).setImageResource(shareAction.iconRes);
			((TextView)convertView.findViewById(R.id.txv_social_name)).setText(shareAction.displayName);

			return convertView;
		}
	}
}
