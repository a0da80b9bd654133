/*
 * Builds and runs the header view of a content list screen, which lets the user subscribe ("book")
 * to the channel shown. Subclasses supply the view through createHeaderView, and may also supply
 * the title, the channel and the share popup. bindHeader must run first, because it creates the
 * view and looks up the status text and buttons that later calls use. A book click checks the
 * network, then bookChannel and createChannel disable the button, call
 * ChannelManager.subscribeChannel and report analytics. The server result goes to channelListener,
 * which updates the activity, shows a toast and re-enables the button.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

public abstract class ChannelBookHeader {

	protected ContentListActivity activity;
	/**
	 * Sets which widgets are used: PUSH_LIST headers never look up the book views, and SELF_MEDIA
	 * shows the state icon in its own ImageView instead of as a compound drawable.
	 */
	private HeaderType headerType;
	private TextView bookStatusText;
	private View bookButton;
	private View shareButton;
	private View backButton;
	
	protected   View headerView;
	protected TextView titleText;
	
	/**
	 * Attached only while the channel is unbooked and the button is visible. With no network it
	 * shows a toast and returns without subscribing.
	 */
	private OnClickListener bookClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!NetworkUtils.isNetworkConnected()) {
				ToastUtil.showToast(HipuApplication.getInstance().getResources().getString(R.string.network_disconnected), false);
				return;
			}

			// bookChannel does not read its view argument, so null is passed.
			bookChannel(null, new ContentListActivity.ActionCallback() {

				@Override
				public void onDone() {
					activity.enableBookButton();
				}

			});
		}
	};

	public ChannelBookHeader(ContentListActivity activity, HeaderType type) {
		this.activity = activity;
		this.headerType = type;
	}
	
	

    public NewsListView.ChannelUpdateListener getListViewStyle(){
    	return null;
    }
	
	/**
	 * Result codes: 0 is success, codes above 699 get a code-specific error toast, and any other
	 * code gets the generic failure toast. For example, 700 calls showErrorToast(700) and 500
	 * shows create_channel_failed.
	 */
	ChannelManager.ChannelSubscribeCallback channelListener = new ChannelManager.ChannelSubscribeCallback() {

		@Override
		public void onSubscribed(int code, Channel channel) {
			if (code == 0) {
				// On success with a null channel it returns here, before the book button is
				// re-enabled below.
				if (channel == null )
					return;
				activity.setBooked();
				onChannelChanged(channel);

				// bookChannel clears showBookTip when it has shown the share dialog, so this toast
				// is not shown as well.
				if (activity.showBookTip) {
					ToastUtil.showToast(R.string.book_channel_suc_tip, true);
				}

			} else if (code > 699) {
				ToastUtil.showErrorToast(code);

			} else {
				ToastUtil.showToast(R.string.create_channel_failed, false);
			}

			enableBookButton();

			if (UserManager.getInstance().getChannelList().isSubscribed(channel)) {
			}

		}
	};

	/**
	 * These hooks return null or do nothing by default. A null title leaves the title view
	 * untouched, and a null channel is passed as-is to subscribeChannel.
	 */
	protected String getHeaderTitle(){
		return null;
	}
	
	protected SharePopup getShareHandler() {
		
		return null;
	}
	
	protected Channel getChannel(){
		return null;
	}
	
	protected void onChannelChanged(Channel channel){
		
	}
	
	/**
	 * Returns false only when createHeaderView gives null, and the factory then drops the header.
	 * markBooked, markUnbooked and disableBookButton rely on the views found here.
	 */
	public boolean bindHeader() {
		headerView = createHeaderView();
		if (headerView == null)
			return false;
		
		if (headerType != HeaderType.PUSH_LIST) {
			bookStatusText = (TextView) headerView.findViewById(R.id.txv_book_status);
			bookButton = headerView.findViewById(R.id.btn_header_book);
			// The listener is attached only when the layout shows the button, so a hidden button
			// never starts a subscription.
			if (bookButton != null && bookButton.getVisibility() == View.VISIBLE) {
				bookButton.setOnClickListener(bookClickListener);
				
			}
		}
		
		backButton = headerView.findViewById(R.id.push_back);
		if (backButton!=null) {
			backButton.setOnClickListener(new  View.OnClickListener(){

				@Override
				public void onClick(View v) {
					activity.onBackPressed();					
				}
				
			});
		}
		
		shareButton = headerView.findViewById(R.id.btn_header_share);
		if (shareButton != null) {
			shareButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onShareClicked();
				}
			});
		}

		titleText = (TextView) headerView.findViewById(R.id.txv_header_title);
		String t = getHeaderTitle();
		if (titleText != null && !TextUtils.isEmpty(t)) {
			titleText.setTextSize(HipuApplication.getInstance().scaleSize(17));
			titleText.setText(t);
		}

		return true;
	}
	
	abstract protected View createHeaderView();

	/**
	 * The activity is dimmed even when no share popup is returned.
	 */
	public void onShareClicked() {
		if (activity != null) {
			activity.showDimOverlay();
			SharePopup sharePop = getShareHandler();
			if (sharePop != null) {
				sharePop.show();
			}
		}
	}
	
	
	/**
	 * Does nothing until bindHeader has found the status text. Removing the click listener stops a
	 * booked header from subscribing a second time.
	 */
	public void markBooked() {
		if (activity == null || bookStatusText == null || headerView == null) {
			return;
		}

		bookButton.setOnClickListener(null);
		bookStatusText.setText(activity.getString(R.string.booked));
		if (headerType == HeaderType.SELF_MEDIA) {
			ImageView bookImg = (ImageView) headerView.findViewById(R.id.self_media_header_book_img);
			bookImg.setVisibility(View.VISIBLE);
			bookImg.setImageResource(R.drawable.explore_ch_icon_added);
		} else {
			Drawable add = activity.getResources().getDrawable(R.drawable.explore_ch_icon_added);
			bookStatusText.setCompoundDrawablesWithIntrinsicBounds(add, null, null, null);
		}
	}
	

	/**
	 * Re-attaches the click listener under the same visibility rule as bindHeader, so the channel
	 * can be booked again.
	 */
	public void markUnbooked() {
		if (activity == null || bookStatusText == null || headerView == null) {
			return;
		}

		if (bookButton != null && bookButton.getVisibility() == View.VISIBLE) {
			bookButton.setOnClickListener(bookClickListener);
		}

		bookStatusText.setText(activity.getString(R.string.book));
		if (headerType == HeaderType.SELF_MEDIA) {
			ImageView bookImg = (ImageView) headerView.findViewById(R.id.self_media_header_book_img);
			bookImg.setVisibility(View.VISIBLE);
			bookImg.setImageResource(R.drawable.explore_ch_icon_add);
		} else {
			Drawable add = activity.getResources().getDrawable(R.drawable.explore_ch_icon_add);
			bookStatusText.setCompoundDrawablesWithIntrinsicBounds(add, null, null, null);
		}
	}

	public void enableBookButton() {
		if (bookButton != null) {
			bookButton.setEnabled(true);
			
		}
	}

	/**
	 * Shows the "booking" text with no icon while the request runs. enableBookButton only
	 * re-enables the button, so this text and icon stay until markBooked or markUnbooked runs.
	 */
	public void disableBookButton() {
		if (bookButton != null) {
			bookButton.setEnabled(false);
			
			if (headerType == HeaderType.SELF_MEDIA) {
				ImageView bookImg = (ImageView) headerView.findViewById(R.id.self_media_header_book_img);
				bookImg.setVisibility(View.GONE);
			} else {
				activity.getResources().getDrawable(R.drawable.explore_ch_icon_added);
				bookStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			bookStatusText.setText(activity.getString(R.string.booking));
		}
	}

	/**
	 * The result comes from the status text, not from a stored flag. It is false when there is no
	 * activity.
	 */
	public boolean isBooked() {
		if (activity == null) {
			return false;
		}
		return !activity.getString(R.string.booked).equals(bookStatusText.getText().toString());
	}
	
	public View getHeaderView() {
		return headerView;
	}

	/**
	 * Starts the subscription, then decides whether to offer sharing. The share dialog appears
	 * when the "book_channel_share" pref is off or neither Weibo share helper is authorized, and
	 * also the "book_share" tip is due.
	 */
	public void bookChannel(View view, ContentListActivity.ActionCallback actionCallback) {
		if (activity != null) {
			createChannel(getChannel(), actionCallback);

			// Reset on every call, so it reflects only this booking.
			activity.bookShared = false;
			if (!PrefsStore.getBoolean("book_channel_share") || (!WeiboShareHelper.isAuthorized() && !WeiboShare.isAuthorized())) {
				if (TipManager.getInstance().shouldShowTip("book_share")) {
					activity.showShareDialog();
					TipManager.getInstance().updateLastOptTime("favorite_share");
					activity.showBookTip = false;
					activity.bookShared = true;
				}
			}

			// When the pref is on, the channel name is shared directly, whether or not the dialog
			// was shown.
			if (PrefsStore.getBoolean("book_channel_share", false))
				ContentListActivity.shareChannel(activity, activity.channel.name, false);
		}
	}

	/**
	 * The button is disabled through the activity. With a null channel the callback runs at once,
	 * before the subscription request is sent.
	 */
	private void createChannel(Channel ch, final ContentListActivity.ActionCallback callback) {
		activity.disableBookButton();
		if (ch == null && callback != null) {
			callback.onDone();
		}
		// The source argument is 2 when groupFromId equals "g181" and 3 otherwise.
		ChannelManager.getInstance().subscribeChannel(activity.groupId, ch, "channel_news_list",
				"g181".equals(activity.groupFromId) ? 2 : 3,
				new ChannelManager.ChannelSubscribeCallback() {

					@Override
					public void onSubscribed(int code, Channel channel) {
						// The caller's callback runs first, and then the shared channelListener
						// applies the result code.
						if (callback != null) {
							callback.onDone();
						}

						channelListener.onSubscribed(code, channel);
					}
				});

		NewsItem log = new NewsItem();
		log.channelSource = activity.groupFromId;
		log.channelKey = activity.groupId;
		
		ContentValues cv = new ContentValues();
		int actionid;
		// From a web view: action id 300 with source "webViewDiscover". Otherwise: 302 with
		// "searchResultView". The same source goes to both reporters.
		if (activity.fromWebView) {
			actionid = 300;
			cv.put("actionSrc", "webViewDiscover");
			AnalyticsReporter.reportEventSingle(activity, "createChannel", "actionSrc", "webViewDiscover");
		} else {
			actionid = 302;
			cv.put("actionSrc", "searchResultView");
			AnalyticsReporter.reportEventSingle(activity, "createChannel", "actionSrc", "searchResultView");
		}
		ActionReporter.reportChannelWord(activity.getPageId(), actionid, ch, log, null, null, cv);

	}
	
}
