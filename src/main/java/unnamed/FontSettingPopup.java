/*
 * Builds and shows a full-screen popup over an article screen, with four font-size buttons, a
 * night-mode toggle, a "not interested" entry and a detailed-feedback entry. The constructor
 * inflates the layout, reads the stored font size and the launching intent, and registers a
 * night-mode receiver. show() wires the click listeners, marks the current size and mode, and
 * displays the popup. Choosing a new size saves it in the application and in preferences and
 * broadcasts the change. The night-mode receiver restyles the popup while it is open and is
 * unregistered on dismiss or cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

public class FontSettingPopup implements View.OnClickListener {
	private Activity activity;
	private NewsItem card;
	private String pushId;
	/**
	 * currentFontSize is the size shown and stored, 0 (smallest) to 3 (largest); selectedFontSize
	 * is the button tapped last, and applyFontSize compares the two.
	 */
	int currentFontSize = 0;  //字体大小
	int selectedFontSize = 0;
	private BroadcastReceiver nightModeReceiver;
	private RelativeLayout contentView;
	private String docId;
	private String channelId;
	private int sourceType;
	private ImageView nightModeToggleView;
	private TextView fontSmallView;
	private TextView fontMiddleView;
	private TextView fontLargeView;
	private TextView fontXLargeView;
	private RelativeLayout noInterestView;
	private RelativeLayout detailReportView;
	private TextView finishView;
	private PopupWindow popupWindow;
	/**
	 * Supplied by the caller and may be null; it is called after the popup has closed.
	 */
	private PopupWindow.OnDismissListener dismissListener;

	public FontSettingPopup(Activity activity, NewsItem card, String pushId, PopupWindow.OnDismissListener dismissListener) {
		super();
		this.activity = activity;
		this.dismissListener = dismissListener;
		this.card = card;
		this.pushId = pushId;
		initViews();
	}

	public void show() {
		// Sized to the whole display; it is then made focusable and outside-touchable with a
		// transparent background.
		popupWindow = new PopupWindow(contentView, HipuApplication.getInstance().getDisplayMetrics().widthPixels, HipuApplication.getInstance().getDisplayMetrics().heightPixels, false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Both a dismissal and a tap on the layout's own background unregister the night receiver
		// and then notify the caller's listener; the buttons have their own listeners and do not
		// reach this path.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss() {
				popupWindow.dismiss();
				unregisterNightReceiver();
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				unregisterNightReceiver();
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
		nightModeToggleView.setOnClickListener(this);
		fontSmallView.setOnClickListener(this);
		fontMiddleView.setOnClickListener(this);
		fontLargeView.setOnClickListener(this);
		fontXLargeView.setOnClickListener(this);
		noInterestView.setOnClickListener(this);
		detailReportView.setOnClickListener(this);
		finishView.setOnClickListener(this);
		// Marks the stored size and the current night-mode state before the popup appears.
		updateFontViews(currentFontSize);
		updateNightToggle(NightModeSettings.getInstance().isNightMode());
		// Without an activity nothing is shown; otherwise the popup is anchored at the bottom-left
		// of the decor view with no offset.
		if (activity != null)
			popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}
	/**
	 * Does nothing before show(), because popupWindow is only created there.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	public void initViews() {
	    // Read first so that the highlighted button matches the size already in use.
	    currentFontSize = HipuApplication.getInstance().getFontSize();
		contentView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.news_font_setting_dlg,null,false);
		nightModeToggleView = (ImageView) contentView.findViewById(R.id.nightModeToggle);
		fontSmallView = (TextView) contentView.findViewById(R.id.txtFont0);
		fontMiddleView = (TextView) contentView.findViewById(R.id.txtFont1);
		fontLargeView = (TextView) contentView.findViewById(R.id.txtFont2);
		fontXLargeView = (TextView) contentView.findViewById(R.id.txtFont3);
		noInterestView = (RelativeLayout) contentView.findViewById(R.id.noInterest);
		detailReportView = (RelativeLayout) contentView.findViewById(R.id.detailReport);
		finishView = (TextView) contentView.findViewById(R.id.finish);
        
        int screenWidth = HipuApplication.getInstance().getDisplayMetrics().widthPixels;                

        // On screens 480 pixels wide or narrower, the font label text is replaced with a string
        // resource.
        if(screenWidth<481)
        {
        	TextView txtFont = (TextView)contentView.findViewById(R.id.fontLabel);
    		txtFont.setText(activity.getString(R.string.font_name));
        }
        
        Intent intent = activity.getIntent();
        
        // If the launching intent has "close" set to true, the activity is finished; docId,
        // channelId and sourceType then keep their defaults and no receiver is registered.
        if(intent.getBooleanExtra("close", false))
        {
        	activity.finish();
        }
        else
        {
    		docId = intent.getStringExtra("docid");
    		channelId = intent.getStringExtra("channelid");
    		// Defaults to -1 when the intent has no "source_type".
    		sourceType = intent.getIntExtra("source_type", -1);
    		ActionReporter.reportEvent3001(29, (ContentValues) null);
    		// Because styleFontButton picks its colors by mode, each night-mode change re-applies
    		// the theme to the popup and restyles the font buttons.
    		nightModeReceiver = NightModeReceivers.registerNightModeReceiver(activity, new BroadcastReceiver() {
    			@Override
    			public void onReceive(Context context, Intent intent) {
    				NightModeManager.applyThemeAnimated(contentView, activity.getTheme(), false);
    				updateFontViews(currentFontSize);
    			}
    		});
        }
	}
	
	/**
	 * Called from the dismiss listener, the background click and onCancel; the field is cleared
	 * after each call.
	 */
	private void unregisterNightReceiver() {
		NightModeReceivers.unregisterNightModeReceiver(activity, nightModeReceiver);
		nightModeReceiver = null;
	}

	@Override
	public void onClick(View v) {
		// Dispatches clicks from the eight views registered in show(); any other ID is ignored.
		switch(v.getId()) {
		case R.id.nightModeToggle:
			onClickToggle(v);
			break;
		case R.id.txtFont0:
			onClickSmall(v);
			break;
		case R.id.txtFont1:
			onClickMiddle(v);
			break;
		case R.id.txtFont2:
			onClickLarge(v);
			break;
		case R.id.txtFont3:
			onClickSLarge(v);
			break;
		case R.id.noInterest:
			noInterestReport(v);
			break;
		case R.id.detailReport:
			detailReport(v);
			break;
		case R.id.finish:
			onCancel();
			break;
		}
	}
	
	/**
	 * Each of the four handlers records its index (0 to 3, matching txtFont0 to txtFont3) and then
	 * applies it.
	 */
	public void onClickSmall(View v)
	{
		selectedFontSize = 0;
		applyFontSize(0);
	}
		
	public void onClickMiddle(View v)
	{
		selectedFontSize = 1;
		applyFontSize(1);
	}
	
	public void onClickLarge(View v)
	{
		selectedFontSize = 2;
		applyFontSize(2);
	}
	
	public void onClickSLarge(View v)
	{
		selectedFontSize = 3;
		applyFontSize(3);
	}
	
	private void applyFontSize(int size) {
		// Tapping the size already in use does nothing. For example, with current 1, tapping
		// middle gives selected 1 and the popup is left as is; tapping large gives 2 ≠ 1, which
		// highlights it, saves 2 and broadcasts.
		if(selectedFontSize != currentFontSize)
		{
			updateFontViews(selectedFontSize);

			// The size is written to the in-memory application setting and to the "font_size"
			// preference, and then a broadcast tells listeners the size changed.
			HipuApplication.getInstance().setFontSize(size);
			Preferences.putInt("font_size", size);

            currentFontSize = selectedFontSize;
			Intent intent = new Intent();
			intent.setAction("com.hipu.wellatro.news_activity.font_size_changed");
	        activity.sendBroadcast(intent);
		}
	}
	
	/**
	 * Exactly one button is highlighted for a size from 0 to 3; any other value leaves all four
	 * unselected.
	 */
	private void updateFontViews(int size) {
		styleFontButton(fontSmallView, size == 0);
		styleFontButton(fontMiddleView, size == 1);
		styleFontButton(fontLargeView, size == 2);
		styleFontButton(fontXLargeView, size == 3);
	}
	
	/**
	 * The background depends on position (left end for txtFont0, right end for txtFont3, middle
	 * for the others) and on state. A selected button gets the highlight drawable, with a text
	 * color chosen by mode. An unselected button gets the night or day drawable.
	 */
	private void styleFontButton(TextView btn, boolean selected) {
		Resources res = contentView.getResources();
		int id = btn.getId();
		boolean nightMode = NightModeSettings.getInstance().isNightMode();
		if (selected) {
			if (id == R.id.txtFont0) {
				btn.setBackgroundResource(R.drawable.article_more_font_left_h);
			} else if (id == R.id.txtFont3) {
				btn.setBackgroundResource(R.drawable.article_more_font_right_h);
			} else {
				btn.setBackgroundResource(R.drawable.article_more_font_middle_h);
			}
		    if (nightMode) {
		    	btn.setTextColor(res.getColor(R.color.title_black_nt));
		    } else {
		    	btn.setTextColor(res.getColor(R.color.panel_bg));
		    }
		} else {
			if (nightMode) {
				if (id == R.id.txtFont0) {
					btn.setBackgroundResource(R.drawable.article_more_font_left_nt);
				} else if (id == R.id.txtFont3) {
					btn.setBackgroundResource(R.drawable.article_more_font_right_nt);
				} else {
					btn.setBackgroundResource(R.drawable.article_more_font_middle_nt);
				}
				btn.setTextColor(res.getColor(R.color.title_black_nt));
			} else {
				if (id == R.id.txtFont0) {
					btn.setBackgroundResource(R.drawable.article_more_font_left);
				} else if (id == R.id.txtFont3) {
					btn.setBackgroundResource(R.drawable.article_more_font_right);
				} else {
					btn.setBackgroundResource(R.drawable.article_more_font_middle);
				} 
				btn.setTextColor(res.getColor(R.color.title_black));
			}
		}
	}
	
	public void onClickToggle(View v) {
		// The toggle icon is only updated when toggleNightMode returns true.
		if (NightModeManager.toggleNightMode()) {
			updateNightToggle(NightModeSettings.getInstance().isNightMode());
		}
	}
	
   private void updateNightToggle(boolean nightMode) {
		ImageView nightToggle = (ImageView) contentView.findViewById(R.id.nightModeToggle);
			if (nightMode) {
				nightToggle.setImageResource(R.drawable.sync_on);			
			} else {
				nightToggle.setImageResource(R.drawable.sync_off);
			}
   }
	
	/**
	 * The dismiss call only happens while the popup is showing; the night receiver is then
	 * unregistered either way.
	 */
	public void onCancel()
	{
		if(popupWindow!=null && popupWindow.isShowing())
			popupWindow.dismiss();

		unregisterNightReceiver();
		
	}
	/**
	 * 不喜欢
	 */
	public void noInterestReport(View view) {
		// Sends the intent's document, channel and source type, the push ID and the serialized
		// card to the dislike screen with request code 202, then reports two analytics events.
		Intent intent = new Intent(activity, DislikeActivity.class);
		intent.putExtra("docid", docId);
		intent.putExtra("channelid", channelId);
		intent.putExtra("source_type", sourceType);
		intent.putExtra("pushId", pushId);
		Bundle bundle = new Bundle();
		bundle.putSerializable("card", card);
		
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 202);
		ActionReporter.reportActionWithParam(3054, 29);
		AnalyticsReporter.reportEvent(view.getContext(), "clickDislikeInDoc");
	}
	/**
	 * 详细反馈
	 */
	public void detailReport(View view) {
		// Unlike noInterestReport, this sends no source type or push ID and adds the
		// feedback_at_bottom flag; it uses the same request code 202.
		Intent intent = new Intent(activity, DocFeedbackActivity.class);
		intent.putExtra("docid", docId);
		intent.putExtra("channelid", channelId);
		intent.putExtra("feedback_at_bottom", true);	
		Bundle bundle = new Bundle();
		bundle.putSerializable("card", card);
		
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 202);
		ActionReporter.reportActionWithParam(3065, 29);
		AnalyticsReporter.reportEvent(view.getContext(), "clickDislikeInDoc");
	}
}
