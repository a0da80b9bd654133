/*
 * A top bar view that shows a group logo and a search box whose hint rotates through hot search
 * words fetched for the current channel. applyStyle binds the child views and must run before the
 * other methods. setGroup then updates the logo and reports the background color, and passes the
 * group id to setChannel. setChannel stops the rotation, shows the stored hint and requests hot
 * words; on success the handler cycles them every five seconds while the view is attached.
 * Per-channel hints live in SharedPreferences and are replaced by SourceTagEvents, which arrive
 * through the event bus only while the bar is attached.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Channel;
import unnamed.UserManager;
import unnamed.ChannelGroup;
import unnamed.SourceTagEvent;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.RequestResult;
import unnamed.RequestCallback;
import unnamed.StringUtil;
import unnamed.ReferenceHandler;
import unnamed.NightThemeable;
import unnamed.EventBusManager;
import unnamed.EventSubscriber;
import unnamed.RecommendChannelRequest;

public class TopInfoBar extends LinearLayout implements NightThemeable {
	private static final String className = TopInfoBar.class.getSimpleName();

	/**
	 * Enabled, with logo and search box but no profile icon. Because usesThemeColor is true,
	 * resolveBackgroundColor takes the color from the group and never calls getBackgroundColor
	 * here.
	 */
	static TopInfoBarStyle DEFAULT_STYLE = new TopInfoBarStyle() {
		@Override
		public boolean isEnabled() {
			return true;
		}

		@Override
		public boolean showsLogo() {
			return true;
		}

		@Override
		public boolean showsSearchBox() {
			return true;
		}

		@Override
		public boolean showsProfileIcon() {
			return false;
		}

		@Override
		public boolean usesThemeColor() {
			return true;
		}

		@Override
		public int getBackgroundColor() {
			return HipuApplication.getInstance().getResources().getColor(R.color.top_search_bg);
		}
	};

	/**
	 * When isEnabled is false, applyStyle hides the bar and most public methods do nothing, so
	 * child views are never looked up.
	 */
	public interface TopInfoBarStyle {
		boolean isEnabled();
		boolean showsLogo();
		boolean showsSearchBox();
		boolean showsProfileIcon();
		boolean usesThemeColor();
		int getBackgroundColor();
	}

	/**
	 * Receives the resolved background color after each logo update and on each setTheme call.
	 */
	public interface GroupBgColorListener {
		public void onColorChanged(int newColor);
	}

	private ChannelGroup group = null;
	/**
	 * Set while updateLogo runs from setGroup, so a nested setGroup call skips the logo update.
	 */
	private boolean updatingGroup = false;
	/**
	 * Cleared while updateLogo works and set again at its end.
	 */
	private boolean logoUpdateAllowed = true;

	private YdNetworkImageView logoView;
	private ImageView searchAtProfileIcon;
	private TextSwitcher searchSwitcher;
	private ShimmerFrameLayout shimmerView;
	private String channelId;
	private GroupBgColorListener bgColorListener;
	private SharedPreferences prefs;
	/**
	 * Null until the first successful hot-word request; only the first eight entries are rotated.
	 */
	private List<Channel> hotWords;
	private String currentHint;
	private TopInfoBarStyle style = DEFAULT_STYLE;

	// what: 0 shows the next hot word, 1 stops the rotation, 2 restarts it from the first word
	private ReferenceHandler<TopInfoBar> hintHandler = new ReferenceHandler<TopInfoBar>(this) {
		// Index of the next hot word, taken modulo the capped count and reset to zero by message
		// 2.
		private int counter = 0;
		@Override
		protected void onMessage(Message msg, TopInfoBar ref) {
			if (msg.what == 0) {
				if (hotWords != null) {
					// With 12 words the count is 8, so counter 9 shows word 9 % 8 = 1.
					int count = hotWords.size() > 8 ? 8 : hotWords.size();
					if (count == 0) {
						searchSwitcher.setText("搜索你感兴趣的：");
					} else {
						currentHint = hotWords.get(counter++ % count).name;
						searchSwitcher.setText("大家都在搜:" + currentHint);
						if (shouldAnimateHint()) {
							// The shimmer lasts longer for longer words: a display length of 4
							// gives 1500 + 4 * 100 = 1900 ms.
							int runtime = 1500 + StringUtil.getDisplayLength(currentHint) * 100;
							shimmerView.a();
							shimmerView.setDuration(runtime);
							shimmerView.setRepeatCount(0);
							shimmerView.setTilt(20);
							shimmerView.b();
						} else {
							shimmerView.c();
						}
					}
				}
				// Reschedules itself every five seconds even while hotWords is null, so the loop
				// runs until message 1 removes it.
				sendEmptyMessageDelayed(0, 5000);
			} else if (msg.what == 1) {
				removeMessages(0);
			} else if (msg.what == 2) {
				counter = 0;
				// The first word of a fresh list appears five seconds after the restart, not at
				// once.
				sendEmptyMessageDelayed(0, 5000);
			}
		}

	};

	public TopInfoBar(Context context) {
		super(context);
	}

	public TopInfoBar(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TopInfoBar(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
	}

	/**
	 * Uses findViewById on its children, so it must run after the layout is inflated; until then
	 * searchSwitcher, logoView and shimmerView are null.
	 */
	public void applyStyle(TopInfoBarStyle newStyle) {
		// Whether the bar is hidden depends on the style now held, which is newStyle when given.
		if (newStyle != null) {
			style = newStyle;
		}
		if (!style.isEnabled()) {
			setVisibility(GONE);
		} else {

			logoView = (YdNetworkImageView)findViewById(R.id.top_logo);
			logoView.setDefaultImageResId(R.drawable.list_logo_default);

			searchAtProfileIcon = (ImageView)findViewById(R.id.search_at_profile);
			if (style.showsProfileIcon() && searchAtProfileIcon != null) {
				searchAtProfileIcon.setVisibility(VISIBLE);
				searchAtProfileIcon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// The profile-position icon starts a search only while the default tab is
						// current.
						if (ChannelGroup.DEFAULT_TAB.equalsIgnoreCase(HipuApplication.getInstance().currentTab)) {
							startSearch("newsListTop");
						}
					}
				});
			} else if (searchAtProfileIcon != null) {
				searchAtProfileIcon.setVisibility(GONE);
			}

			shimmerView = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

			searchSwitcher = (TextSwitcher) findViewById(R.id.txtSearch);
			searchSwitcher.setInAnimation(getContext(), R.anim.fade_in);
			searchSwitcher.setOutAnimation(getContext(), R.anim.fade_out);

			// The switcher calls this factory for both of the TextViews it alternates between.
			searchSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
				@Override
				public View makeView() {
					TextView t = new TextView(getContext());
					t.setGravity(Gravity.CENTER);
					FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
					t.setEllipsize(null);
					t.setLayoutParams(lp);
					t.setSingleLine();
					t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.explore_search, 0, 0, 0);
					t.setCompoundDrawablePadding(14);
					t.setTextSize(HipuApplication.getInstance().getFontSize(11.0F));
					t.setTextColor(getResources().getColor(R.color.search_box_font));

					return t;
				}
			});

			// View.findViewById matches the view's own id first, so this listener is set on the
			// switcher itself.
			searchSwitcher.findViewById(R.id.txtSearch).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startSearch("newsListTop");
				}
			});

			// Skipped in the layout editor, where the application preferences are not available.
			if (!isInEditMode()) {
				prefs = HipuApplication.getInstance().getSharedPreferences("channel_search_hint",
						Context.MODE_PRIVATE);
			}

			if (!style.showsLogo()) {
				logoView.setVisibility(GONE);
			}

			if (!style.showsSearchBox()) {
				findViewById(R.id.search_box_container).setVisibility(GONE);
				searchSwitcher.setVisibility(GONE);
			}
		}
	}

	/**
	 * Both views are resized because the switcher alternates between them on each setText.
	 */
	public void updateTextSize() {
		if (style.isEnabled()) {
			((TextView) searchSwitcher.getCurrentView()).setTextSize(HipuApplication
					.getInstance().getFontSize(11.0F));
			((TextView) searchSwitcher.getNextView()).setTextSize(HipuApplication.getInstance()
					.getFontSize(11.0F));
		}
	}

	/**
	 * Does nothing until a channel is set. The last rotated hot word takes precedence over the
	 * hint stored for the channel.
	 */
	private void startSearch(String actionSrc) {
		if (!TextUtils.isEmpty(channelId)) {
			String actHint = getSearchHint();
			if (!TextUtils.isEmpty(currentHint)) {
				actHint = currentHint;
			}

			Entity e = new Entity();
			if (group != null) {
				e.groupId = group.groupId;
				e.groupFromId = group.fromId;
			}
			e.channelId = channelId;

			int pageType = 0;
			// If the context is both activity types, the second check's page type is the one kept.
			if (getContext() instanceof HipuBaseAppCompatActivity) {
				pageType = ((HipuBaseAppCompatActivity) getContext()).getPageType();
			}
			if (getContext() instanceof HipuBaseActivity) {
				pageType = ((HipuBaseActivity) getContext()).getPageType();
			}

			// The group's own channel and channel "-999" count as recommendation, channel "-998"
			// as hot, and any other channel as a plain channel search.
			if ((group != null && channelId.equals(group.groupId)) || channelId.equals("-999")) {
				e.actionId = "from_recommendation";
			} else if (channelId.equals("-998")) {
				e.actionId = "from_hot";
			} else {
				e.actionId = "search_from_channel";
			}
			ActionReporter.reportAction(pageType, e);
			SearchChannelActivity
					.launchWithKeywords((Activity) getContext(), null, "search", channelId, actHint, false, 1, 0);

			ContentValues values = new ContentValues();
			values.put("actionSrc", actionSrc);
			values.put("srcChnId", channelId);
			if (group != null) {
				values.put("groupId", group.groupId);
				values.put("groupFromId", group.fromId);
			}
			AnalyticsReporter.onEvent(getContext(), "triggleSearch");
		}
	}

	public void setGroupTopbarBgChangeListener(GroupBgColorListener listener) {
		if (style.isEnabled()) {
			bgColorListener = listener;
		}
	}

	/**
	 * An equal group returns early. A null group still passes, is stored, and leads updateLogo
	 * into its fallback.
	 */
	public void setGroup(ChannelGroup g) {
		if (style.isEnabled()) {
			if (g != null && g.equals(group)) { return; } // Group is already active, skip.

			this.group = g;

			if (!updatingGroup) {
				updatingGroup = true;
				updateLogo();
				updatingGroup = false;
			}

			// The group id doubles as the channel id, so switching groups also reloads the hint
			// and hot words.
			if (group != null && !TextUtils.isEmpty(group.groupId)) {
				setChannel(group.groupId);
			}
		}
	}

	/**
	 * Fixed width of 80 dp; at density 2.0 this is 160 px.
	 */
	private void setFallbackLogo() {
		ViewGroup.LayoutParams lp=logoView.getLayoutParams();
		lp.width = (int) (80 * HipuApplication.getInstance().getDisplayMetrics().density);
		logoView.setLayoutParams(lp);
		logoView.setImageResource(R.drawable.list_logo);
	}

	private void updateLogo() {
		if (logoUpdateAllowed) {
			logoUpdateAllowed = false;
			logoView.setBackgroundResource(0);

			try{
				// Group "g181" always gets the bundled logo.
				if ("g181".equals(group.fromId)) {
					setFallbackLogo();
				} else {
					ViewGroup.LayoutParams lp = logoView
							.getLayoutParams();
					int maxWidth = (int) (80 * HipuApplication.getInstance().getDisplayMetrics().density);
					int padLeft = (int) (20 * HipuApplication.getInstance().getDisplayMetrics().density);
					int padPerCharRight = (int) (20 * HipuApplication.getInstance().getDisplayMetrics().density);
					lp.width = maxWidth;
					// Width grows with the group name, up to the 80 dp cap. At density 2.0 a
					// two-character name gives 40 + 1 * 40 = 80 px, and a four-character name
					// reaches the 160 px cap. An empty name gives 40 - 40 = 0, which the next
					// check raises to 40 px.
					if (group.name.length() <= 4) {
						lp.width = padLeft + (group.name.length() - 1) * padPerCharRight;
					}
					if (lp.width < padLeft) {
						lp.width = padLeft;
					}
					logoView.setLayoutParams(lp);
					logoView.setAnimationDuration(0);
					// Replaces the group field with the stored group of the same id. If none is
					// found, the next line throws and the fallback logo is shown.
					if (TextUtils.isEmpty(group.titleIcon)) {
						group = UserManager.getInstance().getGroupData().findGroupById(group.groupId);
					}
					logoView.setImageUrl(group.titleIcon, 0, false);
				}
			} catch (NullPointerException npe) {
				setFallbackLogo();
			}

			// The listener is notified even when the fallback logo was used.
			int groupColor = resolveBackgroundColor();

			if (bgColorListener != null) {
				bgColorListener.onColorChanged(groupColor);
			}
		}
		// Runs on every path, so a skipped call does not block the next one.
		logoUpdateAllowed = true;
	}

	/**
	 * Empty or repeated channel ids are ignored. Message 1 stops the rotation so words from the
	 * old channel stop while the new list loads.
	 */
	public void setChannel(String newChannelId) {
		if (style.isEnabled() && !TextUtils.isEmpty(newChannelId)
				&& !newChannelId.equals(channelId)) {
			this.channelId = newChannelId;
			hintHandler.sendEmptyMessage(1);
			searchSwitcher.setText(getSearchHint());
			loadHotWords();
		}
	}

	/**
	 * The hint stored for the current channel, or the app's default search hint when none is
	 * stored or no channel is set.
	 */
	private String getSearchHint() {
		String defaultHint = HipuApplication.getInstance().getString(R.string.search_hint);
		if (!TextUtils.isEmpty(channelId)) {
			return prefs.getString(channelId, defaultHint);
		}
		return defaultHint;
	}

	/**
	 * The request is sent only when a group is set, since it needs the group id and source id.
	 */
	private void loadHotWords() {
		if (!TextUtils.isEmpty(channelId)) {
			RequestCallback callback = new RequestCallback() {
				@Override
				public void onFinished(RequestResult result) {
					RecommendChannelRequest r = (RecommendChannelRequest)result;
					if (r.getNetworkStatus().isOk()) {
						if (r.getApiStatus().isSuccessful()) {
							hotWords = ((RecommendChannelRequest) result).getChannels();
							// When the response arrives while detached, only the list is saved;
							// onAttachedToWindow starts the rotation later because hotWords is
							// then non-null.
							if (TopInfoBar.this.getWindowToken() != null) {
								hintHandler.sendEmptyMessage(2);
							}
						}
					}
				}
				@Override
				public void onCancel() {
				}
			};
			if (group != null && !TextUtils.isEmpty(channelId))
			new RecommendChannelRequest(callback, 0, "search", group.groupId, group.fromId, channelId,
                    null).dispatch();
		}
	}

	/**
	 * Stops the hint loop so the handler does not keep updating a detached view.
	 */
	@Override
	protected void onDetachedFromWindow() {
		hintHandler.sendEmptyMessage(1);
		EventBusManager.getInstance().unregister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Registration lasts only while attached, so events sent while detached are not received.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusManager.getInstance().register(this);
		if (hotWords != null) {
			hintHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Stores a hint only for the channel currently shown, and only when both hint and channel id
	 * are non-empty. The new hint is read the next time setChannel or startSearch calls
	 * getSearchHint.
	 */
	@EventSubscriber(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IBaseEvent ev) {
		if (style.isEnabled() && ev != null && ev instanceof SourceTagEvent) {
			SourceTagEvent event = (SourceTagEvent) ev;
			if (TextUtils.equals(channelId, event.channelId)) {
				if (!TextUtils.isEmpty(event.searchHint) && !TextUtils.isEmpty(event.channelId)) {
					prefs.edit().putString(event.channelId, event.searchHint).apply();
				}
			}
		}
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		if (style.isEnabled()) {
			// Sends the same color as updateLogo, so the listener follows theme changes too.
			int color = resolveBackgroundColor();
			if (bgColorListener != null) {
				bgColorListener.onColorChanged(color);
			}
		}
	}

	/**
	 * A theme-colored style parses the group's color string. An empty color, the literal "null", a
	 * string Color.parseColor rejects, or a null group all fall back to top_search_bg.
	 */
	private int resolveBackgroundColor() {
		int color;
		if (style.usesThemeColor()) {
			try {
				if (TextUtils.isEmpty(group.bgColor) || "null".equalsIgnoreCase(group.bgColor)) {
					color = getResources().getColor(R.color.top_search_bg);
				} else {
					color = Color.parseColor(group.bgColor);
				}

			} catch (IllegalArgumentException | NullPointerException iae) {
				color = getResources().getColor(R.color.top_search_bg);
			}
		} else {
			color = style.getBackgroundColor();
		}
		return color;
	}

	// Allows the shimmer effect at most twice, with more than ten minutes between runs.
	private boolean shouldAnimateHint() {
		// Worked case: on the first call lastShimmerTime is below 100, so it is set to five
		// minutes ago and the call returns false. A call more than five minutes later passes the
		// ten-minute check and raises the count to 1.
		if (HipuApplication.getInstance().shimmerCount < 2) {
			long currTime = System.currentTimeMillis();
			if (HipuApplication.getInstance().lastShimmerTime < 100) {
				HipuApplication.getInstance().lastShimmerTime = currTime - 60 * 5 * 1000;
				return false;
			}
			if (currTime - HipuApplication.getInstance().lastShimmerTime > 60 * 10 * 1000) {
				HipuApplication.getInstance().lastShimmerTime = currTime;
				HipuApplication.getInstance().shimmerCount += 1;
				return true;
			}
			return false;
		}
		return false;
	}
}
