/*
 * Inflates the profile header layout into this RelativeLayout, caches its child views, and reports
 * their clicks to one OnItemClickListener as integer type codes. Callers switch the header between
 * states: bindData fills in a logged-in user, and showLoginPrompt shows the sign-in text and count
 * placeholders. showDefaultUser and hideNumbers blank the counts. PluginRely's account and VIP
 * switches override what bindUserInfo shows, and the plugin version decides which inflater is used
 * and whether the audio entry is registered.
 */
package com.torbedor.iReader.mine.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.mine.widiget.AvatartFrameView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginVersionHelper;
import com.torbedor.iReader.theme.base.ThemeFragmentActivity;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

@NBSInstrumented
public class MineHeadView extends RelativeLayout implements View.OnClickListener {

	public PlayTrendsView audioEntry;
	public AvatartFrameView avatarFrame;
	public View authorIconView;
	public View identityView;
	public View flowView;
	public ImageView backButton;
	public TextView titleView;
	public TextView durationView;
	public TextView rankView;
	public TextView levelView;
	public View vipView;
	public ViewGroup numLayout;
	public ViewGroup bookNumLayout;
	public ViewGroup commentNumLayout;
	public ViewGroup booklistNumLayout;

	public View bookLayout;
	public View commentLayout;
	public View booklistLayout;
	public View bookNumHide;
	public View commentNumHide;
	public View booklistNumHide;
	public View tipMyBook;

	public OnItemClickListener itemClickListener;
	public ObjectAnimator headAnimator;
	public boolean expanded = false;
	public boolean animating = false;

	public View getTipMyBook() {
		return tipMyBook;
	}

	public MineHeadView(Context context) {
		super(context);
		initView(context);
	}

	public MineHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MineHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater;
		// At plugin version 630 and above, with a ThemeFragmentActivity context, the activity's
		// own inflater is used; every other case goes through LayoutInflater.from.
		if (PluginVersionHelper.getVersion() >= 630 && context instanceof ThemeFragmentActivity) {
			inflater = ((ThemeFragmentActivity) context).getLayoutInflater();
		} else {
			inflater = LayoutInflater.from(context);
		}
		// The layout is inflated with this view as root, so its children become children of this
		// header. Every findViewById below depends on this step running first.
		inflater.inflate(R.layout.me_head_view, this);
		numLayout = (ViewGroup) findViewById(R.id.mine_head_num_layout);
		numLayout.setVisibility(VISIBLE);
		audioEntry = (PlayTrendsView) findViewById(R.id.audio_playentry_mine_login);
		avatarFrame = (AvatartFrameView) findViewById(R.id.mine_head_avatar);
		flowView = findViewById(R.id.mine_head_flow);
		backButton = (ImageView) findViewById(R.id.back2launch);
		// The back icon is tinted with the theme title colour; SRC_ATOP keeps the icon's own
		// transparent areas.
		backButton.setColorFilter(APP.getResources().getColor(R.color.theme_big_title_color), PorterDuff.Mode.SRC_ATOP);
		titleView = (TextView) findViewById(R.id.mine_head_title);
		vipView = findViewById(R.id.mine_head_vip);
		levelView = (TextView) findViewById(R.id.mine_head_lv);
		authorIconView = findViewById(R.id.mine_head_author_icon);
		identityView = findViewById(R.id.mine_head_idensity);
		durationView = (TextView) findViewById(R.id.mine_head_duration);
		rankView = (TextView) findViewById(R.id.mine_head_rank);
		bookNumLayout = (ViewGroup) findViewById(R.id.mine_head_book_num);
		commentNumLayout = (ViewGroup) findViewById(R.id.mine_head_comment_num);
		booklistNumLayout = (ViewGroup) findViewById(R.id.mine_head_booklist_num);
		bookNumHide = findViewById(R.id.mine_head_bknum_hide);
		commentNumHide = findViewById(R.id.mine_head_comment_hide);
		booklistNumHide = findViewById(R.id.mine_head_bklist_hide);
		bookLayout = findViewById(R.id.mine_head_book_layout);
		commentLayout = findViewById(R.id.mine_head_comment_layout);
		booklistLayout = findViewById(R.id.mine_head_booklist_layout);
		tipMyBook = findViewById(R.id.mine_head_tip_mybook);
		// Each view registered here is matched by identity in onClick to pick its type code.
		audioEntry.setOnClickListener(this);
		avatarFrame.setOnClickListener(this);
		flowView.setOnClickListener(this);
		durationView.setOnClickListener(this);
		rankView.setOnClickListener(this);
		bookLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		booklistLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The book-list entry starts hidden whatever state is shown later.
		booklistLayout.setVisibility(GONE);
        // With the account switch off, the whole count row is hidden from the start.
        if(!PluginRely.getAccountSwitch()){
            numLayout.setVisibility(GONE);
        }

	}

	private void bindUserInfo(MineData data){
		 // Returns without touching any view when there is no user info, so the previous state
		 // stays on screen.
		 if(data == null || data.userInfo == null){
			 return;
		 }
		 MineData.UserInfo user = data.userInfo;
		setAudioEntryVisible(true);
		titleView.setText(user.nick);
		vipView.setVisibility(user.isVip ? View.VISIBLE : GONE);
		authorIconView.setVisibility(user.isAuthor ? VISIBLE : GONE);
		levelView.setVisibility(View.VISIBLE);
		levelView.setText(user.rank);
		identityView.setVisibility(user.verification ? View.VISIBLE : GONE);
		// A non-empty author-rank description replaces the reading-time line with the rank text.
		// Otherwise the duration line is shown.
		if (user.authorRank != null && !StringUtil.isEmpty(user.authorRank.desc)) {
			durationView.setVisibility(GONE);
			rankView.setVisibility(View.VISIBLE);
			rankView.setText(user.authorRank.desc);
			if (PluginRely.getAccountSwitch()) {
				Drawable d = getResources().getDrawable(R.drawable.arrow_next);
				// setCompoundDrawables uses the drawable's current bounds, so they are set first
				// or the arrow would not appear.
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				rankView.setCompoundDrawables(null, null, d, null);
			}
		} else {
			rankView.setVisibility(GONE);
			// Local and server reading time are added and treated as seconds; integer division
			// truncates to whole hours. For example, 5400 + 1800 = 7200 gives 2, and 7199 gives 1.
			long duration = (PluginRely.getLocalAllReadingTime() + user.readTime)/3600;
			// Today's time is also treated as seconds and truncated to minutes: 125 gives 2.
			long todayReadTime = PluginRely.getTodayReadingTime() / 60;
			durationView.setVisibility(View.VISIBLE);
			durationView.setText("累计读" + duration
                    + "小时" + " | " + "今日读" + todayReadTime
					+ "分钟");
			if (PluginRely.getAccountSwitch()) {
				Drawable d = getResources().getDrawable(R.drawable.arrow_next);
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				durationView.setCompoundDrawables(null, null, d, null);
			}
		}
		Util.setNumText(bookNumLayout, user.myBook);
		// The second counter combines comments, topics and notes, for example 3 + 1 + 2 = 5.
		Util.setNumText(commentNumLayout, user.commentNum + user.topicNum + user.noteNum);
		Util.setNumText(booklistNumLayout, user.bookList);
		// Real counts are shown and their placeholder views hidden, which reverses
		// showLoginPrompt.
		bookNumLayout.setVisibility(View.VISIBLE);
		commentNumLayout.setVisibility(View.VISIBLE);
		booklistNumLayout.setVisibility(View.VISIBLE);
		bookNumHide.setVisibility(GONE);
		commentNumHide.setVisibility(GONE);
		booklistNumHide.setVisibility(GONE);
		// These switch checks come last on purpose: they override the level and VIP visibilities
		// set above, and moving them earlier would let those lines win.
		if(!PluginRely.getAccountSwitch()){
			levelView.setVisibility(GONE);
		}
		if(!PluginRely.getVipSwitch()){
			vipView.setVisibility(GONE);
		}

	}
	public void refreshAvatarFrame() {
		avatarFrame.clearBitmaps();
	}

	public void startAvatarFrame() {
		avatarFrame.reset();
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the counts and duration keep their space while blank.
	 */
	private void showDefaultUser() {
		titleView.setText(PluginRely.getUserName());
		durationView.setVisibility(View.INVISIBLE);
		rankView.setVisibility(GONE);
		bookNumLayout.setVisibility(View.INVISIBLE);
		commentNumLayout.setVisibility(View.INVISIBLE);
		booklistNumLayout.setVisibility(View.INVISIBLE);
		bookNumHide.setVisibility(GONE);
		commentNumHide.setVisibility(GONE);
		booklistNumHide.setVisibility(GONE);
	}

	/**
	 * Blanks the counts but keeps their space, and also hides the placeholders; showLoginPrompt
	 * instead removes the counts and shows the placeholders.
	 */
	public void hideNumbers() {
		bookNumLayout.setVisibility(View.INVISIBLE);
		commentNumLayout.setVisibility(View.INVISIBLE);
		booklistNumLayout.setVisibility(View.INVISIBLE);
		bookNumHide.setVisibility(GONE);
		commentNumHide.setVisibility(GONE);
		booklistNumHide.setVisibility(GONE);
	}

	public void bindData(MineData data) {
		// Does nothing for null data or a missing user; bindUserInfo makes the same check.
		if(data != null && data.userInfo != null){
			bindUserInfo(data);
		}
	}

	public void showLoginPrompt() {
		setAudioEntryVisible(true);
        refreshAvatarFrame();
		titleView.setText("点击登录");
		durationView.setVisibility(View.VISIBLE);
		durationView.setText("登录更安全,可同步书籍,查看阅读时长");
		// Removes any arrow that bindUserInfo may have attached, so it does not stay next to the
		// prompt text.
		durationView.setCompoundDrawables(null, null, null, null);
		rankView.setVisibility(GONE);
		vipView.setVisibility(GONE);
		levelView.setVisibility(GONE);
		identityView.setVisibility(GONE);
		authorIconView.setVisibility(GONE);
		// Counts are removed entirely here and the placeholder views take their place.
		bookNumLayout.setVisibility(GONE);
		commentNumLayout.setVisibility(GONE);
		booklistNumLayout.setVisibility(GONE);
		bookNumHide.setVisibility(View.VISIBLE);
		commentNumHide.setVisibility(View.VISIBLE);
		booklistNumHide.setVisibility(View.VISIBLE);
	}

	public void setAvatarUrl(String url) {
		avatarFrame.loadImage(url);
	}

	public void setAvatarBitmap(Bitmap bitmap, boolean animate) {
		avatarFrame.setBitmap(bitmap, animate);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * These account, state and lifecycle hooks have empty bodies, so calling them changes nothing.
	 */
	public void onAccountChanged(MineData.Account account) {
	}

	public void onStateChanged(boolean expanded, int transitionState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void setAudioEntryVisible(boolean isVisible) {
		// Only at plugin version 680 and above, and only with a non-null entry view: true
		// registers it with PluginRely, false unregisters it.
		if (PluginVersionHelper.getVersion() >= 680 && audioEntry != null) {
			if(isVisible) {
				PluginRely.addViewAudioPlayEntry(audioEntry);
			}else{
				PluginRely.removeViewAudioPlayEntry(audioEntry);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every path out of onClick passes through a matching onClickEventExit, including the
		// early return when no listener is set.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (itemClickListener == null) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		// Views are matched by identity. A clicked view with no branch here, such as audioEntry,
		// produces no callback.
		if (v == flowView) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_FLOW);
		} else if (v == avatarFrame) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_AVATAR);
		} else if (v == levelView) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_LEVEL_2);
		} else if (v == bookLayout) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_BOOK_LAYOUT);
		} else if (v == commentLayout) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_COMMENT_LAYOUT);
		} else if (v == booklistLayout) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_BOOKLIST_LAYOUT);
		} else if (v == durationView) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_DURATION);
		} else if (v == rankView) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_RANK);
		} else if (v == backButton) {
			itemClickListener.onItemClick(v, OnItemClickListener.ITEM_BACK);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Type codes passed to onItemClick; onClick never sends 2, 9, 10 or 12.
	 */
	public interface OnItemClickListener {
		int ITEM_FLOW = 1;
		int ITEM_RESERVED_2 = 2;
		int ITEM_AVATAR = 3;
		int ITEM_BOOK_LAYOUT = 4;
		int ITEM_COMMENT_LAYOUT = 5;
		int ITEM_BOOKLIST_LAYOUT = 6;
		int ITEM_LEVEL_2 = 7;
		int ITEM_DURATION = 8;

		int ITEM_RESERVED_9 = 9;
		int ITEM_RESERVED_10 = 10;
		int ITEM_RANK = 11;
		int ITEM_RESERVED_12 = 12;
		int ITEM_BACK = 13;
		void onItemClick(View view, int type);
	}

}
