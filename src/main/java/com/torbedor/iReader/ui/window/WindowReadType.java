/*
 * Builds the reading-mode menu: auto read, the screen orientation toggle, full-screen flipping, a
 * settings entry and four page-turn effect choices. Action buttons go to `mOnClickListener`, and
 * effect choices go to `mReadTypeClickListener`. Both must be stored before `build`, except that
 * the settings wrapper reads `mOnClickListener` when clicked. Effect views are tagged with
 * integers parsed from string resources, and `setPageItemSelector(int)` maps such a value back to
 * a view. That mapping is overridden in landscape two-page mode and for books that forbid
 * scrolling. `setPageItemSelector(View)` resets all four choices, dims the disallowed ones and
 * then marks the chosen one.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

public class WindowReadType extends WindowBase {
	/**
	 * Set from setAdjustScreenStatus's isVertical argument and used only to pick the toggle's
	 * content description.
	 */
	public boolean mHorizontalScreen = true;

	public ImageView adjustScreenIcon;
	public TextView adjustScreenText;
	public View adjustScreenView;
	public View settingView;
	public TextView pageEffectPageView;
	public TextView pageEffectFullView;
	public TextView pageEffectScrollView;
	public TextView pageEffectNullView;
	public ImageView fullScreenFlipIcon;
	public View.OnClickListener mReadTypeClickListener;
	public View.OnClickListener mOnClickListener;

	/**
	 * Null when the AttributeSet constructors are used; every scroll check guards for that.
	 */
	public BookData mBook;

	public WindowReadType(Context context, BookData book) {
		super(context);
		this.mBook = book;
	}

	public WindowReadType(Context context, AttributeSet set) {
		super(context, set);
	}

	public WindowReadType(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
	}

	@Override
	public void build(int cmd) {
		super.build(cmd);
		enableAnimation();
		ViewGroup entity = (ViewGroup) mInflater.inflate(R.layout.pop_read_type,
				null);
		buildView(entity);
		addButtom(entity);
	}

	/**
	 * The string tags identify each action button inside the one shared mOnClickListener.
	 */
	public void buildView(ViewGroup entity) {
		View autoReadBtn = entity.findViewById(R.id.auto_read_ll);
		autoReadBtn.setTag("AUTO");

		adjustScreenView = entity.findViewById(R.id.adjust_screen_ll);
		adjustScreenView.setTag("SCREEN");

        View fullScreenFlipBtn = entity.findViewById(R.id.full_screen_flip_ll);
        fullScreenFlipBtn.setTag("FULL_SCREEN_FLIP");

		settingView = entity.findViewById(R.id.menu_setting_tv);
		settingView.setTag("SETTING");

		adjustScreenIcon = entity.findViewById(R.id.adjust_screen_iv);
		adjustScreenText = entity.findViewById(R.id.adjust_screen_tv);
        fullScreenFlipIcon = entity.findViewById(R.id.full_screen_flip_iv);
		ImageView autoReadIcon = entity.findViewById(R.id.menu_auto_read);
        // Icon and description show the config at build time; later changes go through
        // setFullScreenNextPage.
        if (ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage) {
            fullScreenFlipIcon.setImageResource(R.drawable.menu_fullscreen_flip_y);
            Util.setContentDesc(fullScreenFlipBtn, "full_screen_paging/on");
        } else {
            fullScreenFlipIcon.setImageResource(R.drawable.menu_fullscreen_flip);
            Util.setContentDesc(fullScreenFlipBtn, "full_screen_paging/off");
        }
		Util.setContentDesc(autoReadBtn, "auto_paging");
        Util.setContentDesc(settingView, "more_settings_button");
		autoReadIcon.setImageResource(R.drawable.menu_aoto_read_icon);
		autoReadBtn.setOnClickListener(mOnClickListener);
		adjustScreenView.setOnClickListener(mOnClickListener);
        fullScreenFlipBtn.setOnClickListener(mOnClickListener);
		// After a click, settings stays unclickable for 300 ms, so rapid repeat taps inside that
		// window reach the listener once. The listener field is read at click time, not at build
		// time.
		settingView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 防止连续点击
				settingView.setClickable(false);
				postDelayed(new Runnable() {

					@Override
					public void run() {
						settingView.setClickable(true);
					}
				}, 300);
				mOnClickListener.onClick(v);
			}
		});
		pageEffectPageView = entity.findViewById(R.id.pageturn_effect_page_id);
		pageEffectFullView = entity.findViewById(R.id.pageturn_effect_full_id);
		pageEffectScrollView = entity.findViewById(R.id.pageturn_effect_scroll_id);
		pageEffectNullView = entity.findViewById(R.id.pageturn_effect_null_id);

		// Each effect view's tag is the integer parsed from its string resource, so a non-numeric
		// resource throws NumberFormatException here.
		pageEffectPageView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)));
		pageEffectFullView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)));
		pageEffectScrollView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value)));
		pageEffectNullView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value)));

		pageEffectPageView.setOnClickListener(mReadTypeClickListener);
		pageEffectFullView.setOnClickListener(mReadTypeClickListener);
		pageEffectScrollView.setOnClickListener(mReadTypeClickListener);
		pageEffectNullView.setOnClickListener(mReadTypeClickListener);
	}

	/**
	 * Before build the icon views are null, and only the flag is updated.
	 */
	public void setAdjustScreenStatus(boolean isVertical, int imageResId, String text) {
		this.mHorizontalScreen = isVertical;
		if (adjustScreenIcon != null && adjustScreenText != null) {
			adjustScreenIcon.setImageResource(imageResId);
			adjustScreenText.setText(text);
			Util.setContentDesc(adjustScreenView, mHorizontalScreen ? "horizontal_screen_button" : "vertical_screen_button");
		}
	}

    /**
     * Has no null check, so it needs build to have run.
     */
    public void setFullScreenNextPage(int imageResId) {
        fullScreenFlipIcon.setImageResource(imageResId);
    }

	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		mOnClickListener = clickListener;
	}

	public void setOnReadTypeClickListener(View.OnClickListener clickListener) {
		mReadTypeClickListener = clickListener;
	}

	/**
	 * In landscape two-page mode the page effect is always selected, whatever the index. The
	 * scroll value falls back to the page effect when the book is scroll-unsupported or
	 * restricted. An index matching no resource value changes nothing.
	 */
	public void setPageItemSelector(int index) {
		boolean isPageModel =  ConfigMgr.getInstance().getReadConfig().mEnableTwoPage;
		boolean isLandScape = false;

		Configuration config = getResources().getConfiguration();
		if(config != null)
		{
            int mCurrentOrientation = config.orientation;
            if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE)
                isLandScape = true;
		}

		if (isLandScape && isPageModel) {
			setPageItemSelector(pageEffectPageView);
		} else if (index == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value))) {
			setPageItemSelector(pageEffectPageView);
		} else if (index == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value))) {
			setPageItemSelector(pageEffectFullView);
		} else if (index == Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value))) {
			if(mBook != null && (mBook.isScrollUnsupported() || mBook.isScrollRestricted())){
				setPageItemSelector(pageEffectPageView);
			}else{
				setPageItemSelector(pageEffectScrollView);
			}
		} else if (index == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value))) {
			setPageItemSelector(pageEffectNullView);
		}
	}

	/**
	 * All four choices are first reset to unselected, grey #999999 and an "off" description, so
	 * exactly one is marked afterwards unless currentView is unusable.
	 */
	public void setPageItemSelector(View currentView) {
		pageEffectPageView.setSelected(false);
		pageEffectPageView.setTextColor(Color.parseColor("#999999"));
		Util.setContentDesc(pageEffectPageView, "paging_effect_real/off");

		pageEffectFullView.setSelected(false);
		pageEffectFullView.setTextColor(Color.parseColor("#999999"));
		Util.setContentDesc(pageEffectFullView, "paging_effect_override/off");

		pageEffectScrollView.setSelected(false);
		pageEffectScrollView.setTextColor(Color.parseColor("#999999"));
		Util.setContentDesc(pageEffectScrollView, "paging_effect_slide/off");

		pageEffectNullView.setSelected(false);
		pageEffectNullView.setTextColor(Color.parseColor("#999999"));
		Util.setContentDesc(pageEffectNullView, "paging_effect_none/off");

		boolean isPageModel =  ConfigMgr.getInstance().getReadConfig().mEnableTwoPage;
		boolean isLandScape = false;
		Configuration config = getResources().getConfiguration();
		if(config != null) {
            int mCurrentOrientation = config.orientation;
            if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE)
                isLandScape = true;
        }

		// In landscape two-page mode the three non-page choices are dimmed to 0.4. Otherwise all
		// are opaque except scroll, which is dimmed when the book forbids it.
		if (isLandScape && isPageModel) {
			pageEffectFullView.setAlpha(0.4f);
			pageEffectScrollView.setAlpha(0.4f);
			pageEffectNullView.setAlpha(0.4f);
		} else {
			pageEffectFullView.setAlpha(1.0f);
			pageEffectScrollView.setAlpha(1.0f);
			pageEffectNullView.setAlpha(1.0f);
			if(mBook != null && (mBook.isScrollUnsupported() || mBook.isScrollRestricted())){
				pageEffectScrollView.setAlpha(0.4f);
			}else{
				pageEffectScrollView.setAlpha(1.0f);
			}
		}

		// A null or non-TextView argument leaves every choice unselected.
		if (currentView != null && currentView instanceof TextView) {
			((TextView) currentView).setSelected(true);
			setPagingEffectDesc(currentView);
		}
	}

	/**
	 * Switches the chosen view's description to "on"; a view that is none of the four is left
	 * unchanged.
	 */
	private void setPagingEffectDesc(View currentView) {
		if (currentView == pageEffectPageView) {
			Util.setContentDesc(currentView, "paging_effect_real/on");
		} else if (currentView == pageEffectFullView) {
			Util.setContentDesc(currentView, "paging_effect_override/on");
		} else if (currentView == pageEffectScrollView) {
			Util.setContentDesc(currentView, "paging_effect_slide/on");
		} else if (currentView == pageEffectNullView) {
			Util.setContentDesc(currentView, "paging_effect_none/on");
		}
	}
}
