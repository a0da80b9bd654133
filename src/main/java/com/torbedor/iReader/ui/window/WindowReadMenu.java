/*
 * Builds the bottom menu of the reading screen and keeps its jump-progress display in step with
 * the `core` reader. `build` creates three parts: a jump panel with a stepping seek bar and
 * previous/next chapter buttons, a row of menu items, and, for online books, an idea entrance
 * icon. Progress has two modes. In pagination mode it is a zero-based page index. Otherwise it is
 * the reading position scaled to 0..10000. The setters, `setMenus` and `initWindowReadProgress`
 * must run before `build`, because `build` reads those fields once. `setReadJumpRemind` supplies
 * external views for the chapter name and progress text, and `onChangeDivideStatus` refreshes them
 * from the core.
 */
package com.torbedor.iReader.ui.window;

import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.NightShadowLinearLayout;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.listener.SeekChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A window whose progress, listeners and external views are all held in public fields; none of
 * them take effect until `build` or `onChangeDivideStatus` reads them.
 */
public class WindowReadMenu extends WindowBase {
    public ListenerSeekBtnClick seekBtnClickListener;
    public SeekBar progressBar;
    public ArrayList<MenuItem> menuItems;
    public Line_SeekBar lineSeekBar;
    public TextView preChapterView;
    public TextView nextChapterView;
    public View readJumpRemindView; // 进度页码提示View
    public TextView chapterNameView;    //拖动进度条时显示章节名
    public TextView progressTextView;    //拖动进度条时显示页码或书籍百分比
    public ImageView resetButton;        // 阅读页下方得返回原位置按钮
    public View.OnClickListener preNextClickListener;
    public SeekChangeListener changeSeekListener;
    public IWindowMenu windowMenu;
    public boolean nightMode;
    public int mMaxValue;
    public int mMinValue;
    /**
     * Step size of the seek bar's minus and plus buttons; `build` turns it into -mMuilt and
     * +mMuilt.
     */
    public int mMuilt = 1;
    /**
     * Stays -1 until `initWindowReadProgress` or `setProgress` sets it. In pagination mode it also
     * stays -1 when the core reports a negative page index.
     */
    public int mCurProgress = -1;
    /**
     * Scale used in percent mode: a position percent of 0.4237 becomes progress 4237.
     */
    public final int maxProgress = 10000;
    public String chapterName;    // 当前章节名
    public DecimalFormat percentFormat;
    public core readCore;
    public boolean isPagination;
    /**
     * When this is false in pagination mode, dragging does not rewrite the progress text, and
     * `onChangeDivideStatus` shows the "being paged" message instead.
     */
    public boolean dividePageFinished = true;
    public boolean mIsGiftSwitchOn;
    public boolean mIsNotCover;
    public int mBookId;
    public ImageView mIdeaEntranceView;
    public boolean mIsOnlineBook;

    public WindowReadMenu(Context context) {
        super(context);
    }

    public WindowReadMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void build(int activityId) {
        super.build(activityId);
        // Builds the jump panel first and the menu row second, passing 0 and 1 to `addButtom`.
        enableAnimation();
        ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_jump2, null);
        contentView.setBackgroundColor(APP.getResources().getColor(R.color.read_menu_bg));
        lineSeekBar = (Line_SeekBar) contentView.findViewById(R.id.read_jump_group_id);
        lineSeekBar.setAdjustVisible(true);
        // The first aliquot is the minus step and the second is the plus step. Their constructor
        // values are overwritten at once with -mMuilt and +mMuilt.
        Aliquot[] aliquots = {new Aliquot(0, 0, 1), new Aliquot(0, 0, 0)};
        aliquots[0].mAliquotValue = -mMuilt;
        aliquots[1].mAliquotValue = mMuilt;

        progressBar = (SeekBar) contentView.findViewById(R.id.disable_skbProgress);
        // Uses the max, min and current values set beforehand. In pagination mode a page count of
        // 0 or 1 leaves mMaxValue at 0, and the next line then disables the seek bar.
        lineSeekBar.build(mMaxValue, mMinValue, mCurProgress, aliquots[0], aliquots[1], false);
        if (isPagination && mMaxValue <= 0)
            lineSeekBar.setEnabled(false);

        if (progressBar != null) {
            // This bar only displays progress: it has a transparent thumb and is disabled.
            // `onChangeDivideStatus` hides it once paging has finished.
            progressBar.setThumb(new ColorDrawable(0));
            progressBar.setEnabled(false);
        }

        // The listeners are attached here only, so any listener set through a setter after `build`
        // never reaches these views.
        lineSeekBar.setListenerSeek(seekListener);
        lineSeekBar.setListenerSeekBtnClick(seekBtnClickListener);
        nextChapterView = (TextView) contentView.findViewById(R.id.read_next_Chap);
        preChapterView = (TextView) contentView.findViewById(R.id.read_pre_Chap);
        nextChapterView.setOnClickListener(preNextClickListener);
        preChapterView.setOnClickListener(preNextClickListener);
        // The tags let the shared preNextClickListener tell which button was pressed. The reset
        // button gets "Reset" in `setReadJumpRemind`.
        preChapterView.setTag("Pre");
        nextChapterView.setTag("Next");

        addButtom(contentView, 0);

        // menuItems must be set through `setMenus` before `build`.
        int count = menuItems.size();
        LinearLayout menuView = new NightShadowLinearLayout(getContext());
        menuView.setBackgroundColor(APP.getResources().getColor(R.color.read_menu_bg));
        menuView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_20), 0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, APP.getAppContext().getResources().getDimensionPixelSize(R.dimen.menu_setting_lineitem_height_75));
        menuView.setLayoutParams(lp);
        // Zero width with weight 1 makes every item take an equal share of the row width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < count; i++) {
            MenuItem item = menuItems.get(i);
            View view = createMenuItemView(item);
            // The view id is the item's position in the list. The click listener reads the
            // MenuItem from the view's tag, not from this id.
            view.setId(i);
            view.setOnClickListener(menuItemClickListener);
            menuView.addView(view, i, layoutParams);
        }
        addButtom(menuView, 1); //添加到底部布局
        Util.setContentDesc(mButtomLayout, "window_bottom_bar");
        Util.setContentDesc(preChapterView, "pre_chapter_button");
        Util.setContentDesc(nextChapterView, "next_chapter_button");

        // Only online books get the idea icon. It is right-aligned with 20dp right and 23dp bottom
        // margins, and it starts visible only when mIsNotCover is true.
        if (mIsOnlineBook) {
            mIdeaEntranceView = new ImageView(getContext());
            Drawable ideaDrawable = getIdeaEntranceDrawable();
            mIdeaEntranceView.setImageDrawable(ideaDrawable);
            LinearLayout.LayoutParams ideaLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ideaLayoutParams.gravity = Gravity.RIGHT;
            ideaLayoutParams.rightMargin = Util.dipToPixel(getContext(), 20);
            ideaLayoutParams.bottomMargin = Util.dipToPixel(getContext(), 23);
            mIdeaEntranceView.setLayoutParams(ideaLayoutParams);
            mIdeaEntranceView.setOnClickListener(ideaClickListener);
            addButtom(mIdeaEntranceView, 0);
            Util.setContentDesc(mIdeaEntranceView, "ideas_button");
            setIdeaEntranceVisibility(mIsNotCover ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public View.OnClickListener ideaClickListener;

    public void setIdeaOnClickListener(View.OnClickListener ideaClickListener) {
        this.ideaClickListener = ideaClickListener;
    }

    @VersionCode(750)
    public Drawable getIdeaEntranceDrawable() {
        // Reads night mode from the global config at call time, not from the nightMode field.
        boolean isNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        Drawable ideaDrawable = isNight ? getResources().getDrawable(R.drawable.icon_idea_enter_night) : getResources().getDrawable(R.drawable.icon_idea_enter_selector);
        return ideaDrawable;
    }

    /**
     * For online books, this narrows the touch area. The band runs from the top of the bottom
     * layout down to the idea icon's bottom plus 10dp. In that band a touch counts only if the
     * icon is visible and x is at or right of its left edge. For example, with the icon hidden,
     * every touch in the band returns false.
     */
    @Override
    public boolean contains(float x, float y) {
        boolean contains = super.contains(x, y);
        if (mIsOnlineBook && contains && mIdeaEntranceView != null) {
            if ((y > mButtomLayout.getTop()) && (y < mButtomLayout.getTop() + mIdeaEntranceView.getBottom() + Util.dipToPixel(getContext(), 10))) {
                if (mIdeaEntranceView.getVisibility() == View.VISIBLE) {
                    if (x < mIdeaEntranceView.getLeft()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return contains;
    }


    /**
     * Left empty; `build` gives both panels the read_menu_bg colour itself.
     */
    @Override
    public void addBottomBackground() {}

    /**
     * In pagination mode a book of 250 pages gives mMaxValue 249, and the current page index
     * becomes mCurProgress. If the page count is 0, mMaxValue keeps its earlier value. In percent
     * mode a position of 0.5 gives mCurProgress 5000 out of 10000.
     */
    public void initWindowReadProgress(core core, boolean isPagination, int minValue, int muilt) {
        // This format is needed by `updateProgressText` in percent mode, so this method must run
        // before any progress text is shown.
        percentFormat = new DecimalFormat("0.00"); // 百分比保留两位小数
        readCore = core;
        this.isPagination = isPagination;
        if (isPagination) {
            if (readCore.getBookPageCount() > 0)
                mMaxValue = readCore.getBookPageCount() - 1;
            if (readCore.getPageIndexCur() >= 0)
                mCurProgress = readCore.getPageIndexCur();
        } else {
            mMaxValue = maxProgress;
            mCurProgress = (int) (readCore.getPositionPercent() * maxProgress);
        }
        this.dividePageFinished = readCore.isDividePageFinished();
        mMuilt = muilt;
        mMinValue = minValue;
    }

    /**
     * Recomputes the progress the same way `initWindowReadProgress` does, then updates the views.
     * It needs progressTextView from `setReadJumpRemind`. Unless pagination is still in progress,
     * it also needs lineSeekBar and progressBar from `build`.
     */
    public void onChangeDivideStatus(int from) {
        if (isPagination) {
            if (readCore.getBookPageCount() > 0)
                mMaxValue = readCore.getBookPageCount() - 1;
            if (readCore.getPageIndexCur() >= 0)
                mCurProgress = readCore.getPageIndexCur();
        } else {
            mMaxValue = maxProgress;
            mCurProgress = (int) (readCore.getPositionPercent() * maxProgress);
        }
        dividePageFinished = readCore.isDividePageFinished();
        // While pages are still being divided, only the message is shown and the seek bar stays as
        // `build` left it, which may be disabled.
        if (!dividePageFinished && isPagination) {
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(APP.getString(R.string.being_paged));
        } else {
            lineSeekBar.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            // A temporary chapter shows the literal "附章" name and no progress text. The seek bar
            // is enabled but not moved.
            if (readCore.isTempChapterCur()) {
                progressTextView.setVisibility(View.GONE);
                setChapterNameText("附章");
            } else {
                updateProgressText(mCurProgress, mMaxValue);
                lineSeekBar.setProgress(mMaxValue, mMinValue, mCurProgress);
                chapterName = readCore.getChapterNameCur();
                if (chapterName == null) {
                    chapterName = "附章";
                }
                setChapterNameText(chapterName);
                lineSeekBar.setVisibility(View.VISIBLE);
                if (chapterNameView != null)
                    chapterNameView.setVisibility(View.VISIBLE);
                // The progress text stays hidden only if a negative max was given through
                // `setProgress`.
                if (mMaxValue >= 0)
                    progressTextView.setVisibility(View.VISIBLE);
                else
                    progressTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void refreshChapUI() {
        // Does nothing before `initWindowReadProgress` has supplied the core.
        if (readCore == null)
            return;
        String chapName = readCore.getChapterNameCur();
        if (chapName != null) {
            chapterName = chapName;
            setChapterNameText(chapName);
        } else {
            setChapterNameText("");
        }
        // This may overwrite the name just set, for example with "附章" when the current chapter is
        // temporary.
        onChangeDivideStatus(0);
    }

    public void setMenus(ArrayList<MenuItem> items) {
        menuItems = items;
    }

    /**
     * Changes only the values the next `build` will use; it does not move a seek bar that already
     * exists.
     */
    public void setProgress(int max, int min, int cur) {
        mMaxValue = max;
        mMinValue = min;
        mCurProgress = cur;
    }

    /**
     * resetButton must not be null. It shares preNextClickListener, so call
     * `setPreNextClickListener` first. Call `build` first as well, because `onChangeDivideStatus`
     * may use lineSeekBar.
     */
    public void setReadJumpRemind(View readJumpRemindView, ImageView resetButton, TextView chapterNameView, TextView progressTextView) {
        this.readJumpRemindView = readJumpRemindView;
        this.resetButton = resetButton;
        this.chapterNameView = chapterNameView;
        this.progressTextView = progressTextView;
        this.resetButton.setTag("Reset");
        this.resetButton.setOnClickListener(preNextClickListener);
        onChangeDivideStatus(0);
    }

    public void setPreNextClickListener(View.OnClickListener onClickListener) {
        preNextClickListener = onClickListener;
    }

    public void setListenerChangeSeek(SeekChangeListener listener) {
        changeSeekListener = listener;
    }

    public void setNightCheck(boolean night) {
        nightMode = night;
    }

    public void setIWindowMenu(IWindowMenu menu) {
        windowMenu = menu;
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick listener) {
        seekBtnClickListener = listener;
    }

    /**
     * Item id 14 toggles nightMode and swaps its own icon and label in place, keeping the menu
     * open. Any other item closes the window. In both cases windowMenu is told afterwards. The
     * code assumes child 0 of the item view is the image and child 1 is the text.
     */
    public View.OnClickListener menuItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (item.mId == 14) {
                nightMode = !nightMode;
                ViewGroup vg = (ViewGroup) v;
                vg.getChildAt(0).setBackgroundResource(nightMode ? R.drawable.menu_day_icon : R.drawable.menu_night_icon);
                ((TextView) vg.getChildAt(1)).setText(nightMode ? R.string.menu_setting_read_mode_day : R.string.menu_setting_read_mode_night);
                Util.setContentDesc(v, nightMode ? "daylight_mode_button" : "night_mode_button");
            } else {
                close();
            }

            if (windowMenu != null) {
                windowMenu.onClickItem(item, v);
            }
        }
    };


    /**
     * `adjust` runs while the bar moves, and `onSeek` runs when a position is chosen.
     */
    public ListenerSeek seekListener = new ListenerSeek() {
        @Override
        public void adjust(View v, int progress, int max) {
            // Ignores negative progress and any max of zero or below, which also guards the
            // division in percent mode.
            if (progress < 0 || max <= 0) {
                return;
            }
            if (dividePageFinished)
                updateProgressText(progress, max);

            try {
                // On the first drag move at a non-zero position, with the tracking tag true, the
                // jump reminder fades in over 400 ms and a visible idea icon fades out. If the
                // reminder is already shown, alpha is set back to 1. Any error is swallowed so
                // that the chapter name below still updates.
                if (progress != 0 && readJumpRemindView != null) {
                    if (readJumpRemindView.getVisibility() == View.GONE) {
                        Object tracking = v.getTag(R.id.id_read_menu_seekbar_tracking);
                        if (tracking != null && tracking instanceof Boolean) {
                            boolean isTracking = (Boolean) tracking;
                            if (isTracking) {
                                readJumpRemindView.setAlpha(0);
                                readJumpRemindView.setVisibility(View.VISIBLE);

                                ObjectAnimator.ofFloat(readJumpRemindView, "alpha", 0f, 1f).setDuration(400).start();
                                if (mIdeaEntranceView != null && mIdeaEntranceView.getVisibility() == View.VISIBLE)
                                    ObjectAnimator.ofFloat(mIdeaEntranceView, "alpha", 1f, 0f).setDuration(400).start();

                            }
                        }
                    } else {
                        readJumpRemindView.setAlpha(1f);
                    }
                }
            } catch (Throwable e) {
            }

            String val = null;
            if (isPagination)
                val = readCore.getChapterNameByPageIndex(progress);
            else {
                // Turns progress back into a fraction, for example 2500 becomes 0.25.
                val = readCore.getChapterNameByPercent((progress) / (maxProgress * 1.0f));
            }
            if (val != null) {
                chapterName = val;
                setChapterNameText(val);
            } else {
                setChapterNameText("");
            }
        }

        @Override
        public void onSeek(View v, int progress, int max) {
            // Stores the chosen position, notifies the seek listener, and records a "slide"
            // behaviour only when the book info is present.
            mCurProgress = progress;
            if (changeSeekListener != null) {
                changeSeekListener.onSeekChange(v, mCurProgress);
            }
            if (readCore.getBookInfo() != null) {
                BehaviorCollector.collect("reading", readCore.getBookInfo().mTitle, "" + readCore.getBookInfo().mBookID, "slide", "", "", "", null);
            }
        }
    };

    /**
     * Returns null for a null item. For id 14 it rewrites the item's own name and image to offer
     * the opposite of the current nightMode: night mode when nightMode is false, day mode
     * otherwise. Ids 5 and 1 only get content descriptions. The tag carries the item for
     * `menuItemClickListener`.
     */
    private View createMenuItemView(MenuItem item) {
        if (item == null) {
            return null;
        }

        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        TextView text = (TextView) view.findViewById(R.id.menu_item_text);
        ImageView_TH image = (ImageView_TH) view.findViewById(R.id.menu_item_image);

        switch (item.mId) {
            case 14:
                if (!nightMode) {
                    item.mName = APP.getString(R.string.menu_setting_read_mode_night);
                    item.mImageId = R.drawable.menu_night_icon;
                    Util.setContentDesc(view, "night_mode_button");

                } else {
                    item.mName = APP.getString(R.string.menu_setting_read_mode_day);
                    item.mImageId = R.drawable.menu_day_icon;
                    Util.setContentDesc(view, "daylight_mode_button");

                }
                break;
            case 5:
                Util.setContentDesc(view, "catalogue_button");
                break;
            case 1:
                Util.setContentDesc(view, "settings_button");
                break;
        }

        text.setText(item.mName);
        image.setBackgroundResource(item.mImageId);
        view.setTag(item);
        view.setVisibility(item.mVISIBLE);
        return view;
    }

    /**
     * Does nothing until `setReadJumpRemind` supplies chapterNameView. Non-empty titles pass
     * through core.convertStrFanJian when the read config's mLanguage flag is set.
     */
    private void setChapterNameText(String title) {
        if (chapterNameView != null) {
            if (!TextUtils.isEmpty(title) && ConfigMgr.getInstance().getReadConfig().mLanguage)
                title = core.convertStrFanJian(title, 1);
            chapterNameView.setText(title);
        }
    }

    /**
     * Pagination shows a one-based page count: progress 0 with max 249 gives "1/250". Percent mode
     * scales to hundredths of a percent, floors, then divides by 100. For example, progress 4237
     * with max 10000 gives 4237, shown as "42.37%". Progress 2500 with max 5000 gives 5000, shown
     * as "50.00%".
     */
    @SuppressLint("SetTextI18n")
    private void updateProgressText(int progress, int max) {
        if (progressTextView != null) {
            if (isPagination)
                progressTextView.setText((progress + 1) + "/" + (max + 1));
            else {
                double per = Math.floor((progress * maxProgress) / (max * 1.0f)); // 百分比保留两位小数
                progressTextView.setText(percentFormat.format(per / 100) + "%");
            }
        }
    }

    /**
     * Safe to call before `build` or for offline books, where the icon does not exist.
     */
    public void setIdeaEntranceVisibility(int visibility) {
        if (mIdeaEntranceView != null) {
            mIdeaEntranceView.setVisibility(visibility);
        }
    }
}
