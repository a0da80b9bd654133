/*
 * Builds the 36 dp header bar of a download list in code and switches it between two layouts. In
 * MODE_NORMAL it shows the item count and used space with a manage button, and toggleAllSelected
 * opens or closes a select-all selection through animateManageMode. In MODE_EDITING, applyMode
 * shows a start/pause-all button and a clear button instead. The allSelected flag is shared: in
 * normal mode it records whether the selection is open, and in editing mode setAllChecked stores
 * the paused state in it. Click listeners and static accessors hand this view to helper classes,
 * ManageListener and its chapter variant define the callbacks, and the public methods at the end
 * are aliases.
 */
package com.torbedor.iReader.batch.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

import java.util.Locale;

import unnamed.ColorUtil;

/**
 * 下载管理界面顶部View
 *
 */
public class ManageView extends RelativeLayout {
    public static final int MODE_NORMAL = 0;    // 普通模式
    public static final int MODE_EDITING = 1;   // 编辑模式
    public static final float DISABLED_ALPHA = 0.5F;
    public static final float NORMAL_ALPHA = 1.0F;

    /**
     * Changed only by setManageMode, and so by setEditMode; it gates resetSelection,
     * toggleAllSelected, setAllChecked and isManaging. Mode changes leave allSelected as it was.
     */
    public int mode = MODE_NORMAL;

    public TextView toggleAllText;
    public ImageView toggleAllIcon;
    public RelativeLayout toggleAllLayout;
    public TextView manageText;
    public ImageView manageIcon;
    public TextView albumCountText;
    public TextView storageSpaceText;
    public ThreeStateCheckBox selectAllCheckBox;
    public TextView selectAllText;
    
    public int bookCount;  // 显示的数目
    public boolean allSelected = false;
    public String storageSpace = ""; // 已使用的空间量

    /**
     * Set in initViews and read by applyMode and the update methods, so none of them may run
     * before initViews.
     */
    public Context context;
    public ManageListener listener;

    public ManageView(Context context) {
        this(context, null);
    }

    public ManageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        // applyMode runs after initViews, so its MODE_NORMAL visibilities override those set by
        // the opening animation initViews plays last; a new bar thus starts closed with
        // allSelected false.
        applyMode(mode);
    }

    /**
     * Static accessors take the view as an argument, giving code outside the class access to its
     * state and to the private updateToggleAll and animateManageMode; setAllSelected returns the
     * value it stored and plays no animation.
     */
    public static ImageView getManageIcon(ManageView view) {
        return view.manageIcon;
    }

    public static void doUpdateToggleAll(ManageView view, Context context, boolean full) {
        view.updateToggleAll(context, full);
    }

    public static ManageListener getListener(ManageView view) {
        return view.listener;
    }

    public static int getMode(ManageView view) {
        return view.mode;
    }

    public static ImageView getToggleAllIcon(ManageView view) {
        return view.toggleAllIcon;
    }

    public static ThreeStateCheckBox getSelectAllCheckBox(ManageView view) {
        return view.selectAllCheckBox;
    }

    public static void doAnimateManageMode(ManageView view, Context context, boolean manageMode) {
        view.animateManageMode(context, manageMode);
    }

    public static boolean getAllSelected(ManageView view) {
        return view.allSelected;
    }

    public static boolean setAllSelected(ManageView view, boolean allSelected) {
        view.allSelected = allSelected;
        return allSelected;
    }
    
    /**
     * Ignored outside MODE_NORMAL; the check box is set through setState, not the setChecked path
     * that setSelectAllState uses.
     */
    public void resetSelection () {
    	if (mode != MODE_NORMAL) return;
    	
    	selectAllCheckBox.setState(0);
    }
    
    public void toggleAllSelected () {
    	// Ignored in editing mode, where allSelected holds the paused state instead. For example,
    	// false becomes true, and the checkbox scales in while the manage text reads cancel; a
    	// second call reverses it.
    	if (mode != MODE_NORMAL) return;

    	allSelected = !allSelected;
    	animateManageMode(context, allSelected);
    }

    private void applyMode(int mode) {
        switch (mode) {
            case MODE_NORMAL:
                manageText.setText(context.getString(R.string.manage));
                manageIcon.setImageResource(R.drawable.icon_manage);
                manageIcon.setVisibility(VISIBLE);
                storageSpaceText.setVisibility(VISIBLE);
                albumCountText.setVisibility(VISIBLE);
                // Hiding the checkbox and label directly skips the closing animation that
                // animateManageMode(false) plays.
                selectAllCheckBox.setVisibility(GONE);
                selectAllText.setVisibility(GONE);
                toggleAllText.setVisibility(GONE);
                toggleAllIcon.setVisibility(GONE);
                break;
            case MODE_EDITING:
            	// The toggle text keeps the wording updateToggleAll last set, starting as stop-all
            	// from initViews, while the icon is reset to pause; setAllChecked updates both
            	// together.
            	toggleAllText.setVisibility(VISIBLE);
                toggleAllIcon.setVisibility(VISIBLE);
            	toggleAllIcon.setImageResource(R.drawable.icon_pause);
                storageSpaceText.setVisibility(GONE);
                albumCountText.setVisibility(GONE);
                selectAllCheckBox.setVisibility(GONE);
                selectAllText.setVisibility(GONE);
                
                manageText.setText(context.getString(R.string.clear));
                manageIcon.setImageResource(R.drawable.icon_clear);
                manageIcon.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setManageMode(boolean isNormal) {
        // true selects MODE_NORMAL and false MODE_EDITING; applyMode then rebuilds visibility
        // without animation.
        mode = isNormal ? MODE_NORMAL : MODE_EDITING;
        applyMode(mode);
    }

    public void setAllChecked(boolean full) {
        // The flag is stored only outside MODE_NORMAL, where it means every download is paused;
        // the restyle below runs in both modes and makes the toggle icon visible.
        if (mode != MODE_NORMAL) {
            allSelected = full;
        }
        updateToggleAll(context, full);
    }
    
    public boolean isAllSelected () {
        return allSelected;
    }
    
    public void setListener(ManageListener listener) {
        this.listener = listener;
    }

    /**
     * 根据作品内容不同更新当前界面显示数据
     * 
     * @param value 更新到界面显示的数量
     */
    public void updateChapterInfo(int value, String usedSpace, int bookType) {
        // Stores the values, then formats the count with Locale.CHINESE so number formatting
        // doesn't follow the device locale; usedSpace is inserted unchanged into
        // download_storage_space.
        bookCount = value;
        storageSpace = usedSpace;
        // 类型28使用漫画的文案
        albumCountText.setText(String.format(Locale.CHINESE, context
                .getString(28 == bookType ? R.string.download_cartoon_chapter_count
                        : R.string.download_chapter_count), bookCount));
        storageSpaceText.setText(String.format(Locale.CHINESE,
                context.getString(R.string.download_storage_space),
                storageSpace));
    }

    /**
     * 根据作品内容不同更新当前界面显示数据
     * 
     * @param value 更新到界面显示的数量
     */
    public void updateBookInfo(int value, String usedSpace, int bookType) {
        bookCount = value;
        storageSpace = usedSpace;
        // 类型28使用漫画的文案
        albumCountText.setText(String.format(Locale.CHINESE, 
        		28 == bookType ? context
                        .getString(R.string.download_cart_count) : context
                        .getString(R.string.download_book_count), bookCount));
        storageSpaceText.setText(String.format(Locale.CHINESE,
                context.getString(R.string.download_storage_space),
                storageSpace));
    }

    /**
     * 更新全部开始/全部暂停按钮的样式
     * 
     * @param context 上下文
     */
    private void updateToggleAll(Context context, boolean full) {
        // true shows start-all in a fixed red, and false shows stop-all in item_h2_text_color. In
        // both, the disabled and pressed colours are that colour passed through
        // ColorUtil.withAlpha with 0.5 and 0.3, and the icon is made visible whatever the mode.
        if (full) {
            toggleAllText.setText(context.getString(R.string.download_start_all));
            final int startTextClr = Color.parseColor("#FFE8554D");
            final int disabledClr = ColorUtil.withAlpha(startTextClr, 0.5F);
            final int pressedClr = ColorUtil.withAlpha(startTextClr, 0.3F);
            toggleAllText.setTextColor(Util.createColorStateList(startTextClr, disabledClr, pressedClr));
            
            toggleAllIcon.setVisibility(VISIBLE);
            toggleAllIcon.setImageResource(R.drawable.icon_start);
        } else {
            toggleAllText.setText(context.getString(R.string.download_stop_all));
            final int pauseTextClr = APP.getResources().getColor(R.color.item_h2_text_color);
            
            final int disabledClr = ColorUtil.withAlpha(pauseTextClr, 0.5F);
            final int pressedClr = ColorUtil.withAlpha(pauseTextClr, 0.3F);
            toggleAllText.setTextColor(Util.createColorStateList(pauseTextClr, disabledClr, pressedClr));
            
            toggleAllIcon.setVisibility(VISIBLE);
            toggleAllIcon.setImageResource(R.drawable.icon_pause);
        }
    }

    /**
     * 设置全选按钮的状态
     */
    public void setSelectAllState(boolean checked) {
        // Goes through setChecked on ThreeStateCheckBox, whereas setSelectAllChecked uses setState
        // with its named constants.
        selectAllCheckBox.setChecked(checked);
    }

    /**
     * 全选按钮当前是否选中
     * 
     * @return true代表选中,否则未选中
     */
    public boolean isSelectAllChecked() {
        // Answers from the inner check box returned by getCheckBox, not from the wrapper's own
        // state.
        return selectAllCheckBox.getCheckBox().isChecked();
    }

    private void initViews(Context context) {
        // Manage, toggle-all and select-all texts share this colour list, with disabled and
        // pressed variants from ColorUtil.withAlpha at 0.5 and 0.3.
        final int alphaClr = getResources()
                .getColor(R.color.item_h2_text_color);
        final int disableTextClr = ColorUtil.withAlpha(alphaClr, 0.5F);
        final int pressedTextClr = ColorUtil.withAlpha(alphaClr, 0.3F);
        final int normalTextClr = alphaClr;

        // Runs inside the constructor after field initializers, so bookCount is 0, storageSpace is
        // empty and mode is MODE_NORMAL when the first texts are formatted; the count text starts
        // as download_book_count with 0.
        this.context = context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(context, 36)));
        setPadding(Util.dipToPixel(context, 20), 0,
                Util.dipToPixel(context, 20), 0);
        setBackgroundColor(Color.parseColor("#FFF5F5F5"));

        albumCountText = new TextView(context);
        // Ids are set before sibling rules read them through getId: RIGHT_OF for the space text,
        // LEFT_OF for the manage icon, and RIGHT_OF for the toggle text and the select-all label.
        // Without an id, getId returns View.NO_ID and the rule has no anchor.
        albumCountText.setId(R.id.id_download_tv_album_count);
        albumCountText.setText(this.context.getString(
                R.string.download_book_count, bookCount));
        albumCountText.setTextColor(PluginRely
                .getColor(R.color.item_h2_text_color));
        albumCountText.setTextSize(12f);
        albumCountText.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LayoutParams) albumCountText.getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        ((LayoutParams) albumCountText.getLayoutParams()).addRule(
                RelativeLayout.CENTER_VERTICAL, TRUE);
        ((LayoutParams) albumCountText.getLayoutParams()).leftMargin = Util
                .dipToPixel(context, 3);

        storageSpaceText = new TextView(context);
        storageSpaceText.setId(R.id.id_download_tv_album_space);
        storageSpaceText.setText(this.context.getString(
                R.string.download_storage_space, storageSpace));
        storageSpaceText.setTextColor(Color.parseColor("#59222222"));
        storageSpaceText.setTextSize(10f);
        storageSpaceText.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LayoutParams) storageSpaceText.getLayoutParams()).addRule(
                RelativeLayout.RIGHT_OF, albumCountText.getId());
        ((LayoutParams) storageSpaceText.getLayoutParams()).addRule(
                RelativeLayout.CENTER_VERTICAL, TRUE);

        manageText = new ManageTextView(this, context);
        manageText.setId(R.id.id_download_tv_manage);
        manageText.setText(context.getString(R.string.manage));
        manageText.setTextColor(Util.createColorStateList(normalTextClr,
                disableTextClr, pressedTextClr));
        manageText.setTextSize(12f);
        manageText.setGravity(Gravity.CENTER);
        manageText.setPadding(Util.dipToPixel(context, 3), 0,
                Util.dipToPixel(context, 3), 0);
        manageText.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((LayoutParams) manageText.getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        ((LayoutParams) manageText.getLayoutParams()).addRule(
                RelativeLayout.CENTER_VERTICAL, TRUE);

        manageIcon = new ImageView(context);
        manageIcon.setImageResource(R.drawable.icon_manage);
        manageIcon.setLayoutParams(new LayoutParams(
                Util.dipToPixel(context, 16), ViewGroup.LayoutParams.MATCH_PARENT));
        manageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ((LayoutParams) manageIcon.getLayoutParams()).addRule(
                RelativeLayout.CENTER_VERTICAL, TRUE);
        ((LayoutParams) manageIcon.getLayoutParams()).addRule(
                RelativeLayout.LEFT_OF, manageText.getId());
        ((LayoutParams) manageIcon.getLayoutParams()).rightMargin = Util
                .dipToPixel(context, 4);

        manageText.setOnClickListener(new ManageTextClickListener(this, context));
        manageIcon.setOnClickListener(new ManageIconClickListener(this, context));

        // The toggle icon and text resolve their rules inside this inner layout; the layout itself
        // gets no rules, so it sits at the bar's left edge inside the padding, and its
        // ToggleAllClickListener receives taps on it.
        toggleAllLayout = new RelativeLayout(context);
        toggleAllLayout.setLayoutParams(new LayoutParams(
        		ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));
        toggleAllLayout.setOnClickListener(new ToggleAllClickListener(this, context));
        
        toggleAllIcon = new ToggleAllIconView(this, context);
        toggleAllIcon.setId(R.id.id_download_tv_pause);
        toggleAllIcon.setImageResource(R.drawable.icon_pause);
        toggleAllIcon.setLayoutParams(new LayoutParams(
                Util.dipToPixel(context, 16), ViewGroup.LayoutParams.MATCH_PARENT));
        toggleAllIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ((LayoutParams) toggleAllIcon.getLayoutParams()).addRule(
                RelativeLayout.CENTER_VERTICAL, TRUE);
        ((LayoutParams) toggleAllIcon.getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        ((LayoutParams) toggleAllIcon.getLayoutParams()).rightMargin = Util
                .dipToPixel(context, 8);
        ((LayoutParams) toggleAllIcon.getLayoutParams()).leftMargin = Util
        		.dipToPixel(context, 7);

        toggleAllText = new ToggleAllTextView(this, context);
        toggleAllText.setText(context.getString(R.string.download_stop_all));
        toggleAllText.setTextColor(Util.createColorStateList(normalTextClr,
                disableTextClr, pressedTextClr));
        toggleAllText.setTextSize(12f);
        toggleAllText.setGravity(Gravity.CENTER);
        toggleAllText.setPadding(Util.dipToPixel(context, 3), 0,
                Util.dipToPixel(context, 3), 0);
        toggleAllText.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((LayoutParams) toggleAllText.getLayoutParams()).addRule(
                RelativeLayout.RIGHT_OF, toggleAllIcon.getId());
        ((LayoutParams) toggleAllText.getLayoutParams()).addRule(
                RelativeLayout.CENTER_VERTICAL, TRUE);
        
        toggleAllLayout.addView(toggleAllIcon);
        toggleAllLayout.addView(toggleAllText);
        
        selectAllCheckBox = new ThreeStateCheckBox(context);
        selectAllCheckBox.setId(R.id.id_download_ck_select_all);
        selectAllCheckBox.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LayoutParams) selectAllCheckBox.getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        ((LayoutParams) selectAllCheckBox.getLayoutParams()).addRule(
                RelativeLayout.CENTER_VERTICAL, TRUE);
        selectAllCheckBox
                .setOnStateChangeListener(new SelectAllCheckListener(this));

        selectAllText = new TextView(context);
        selectAllText.setText("全选");
        selectAllText.setTextColor(Util.createColorStateList(normalTextClr,
                disableTextClr, pressedTextClr));
        selectAllText.setTextSize(14f);
        selectAllText.setGravity(Gravity.CENTER);
        selectAllText.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((LayoutParams) selectAllText.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(
        		R.dimen.slid_head_item_margin_bottom);
        ((LayoutParams) selectAllText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF,
                selectAllCheckBox.getId());
        selectAllText.setOnClickListener(new SelectAllTextClickListener(this));

        // Add order only sets drawing order; placement comes from the rules above.
        addView(albumCountText);
        addView(storageSpaceText);
        addView(manageText);
        addView(manageIcon);
        addView(toggleAllLayout);
        addView(selectAllCheckBox);
        addView(selectAllText);

        // Played while the bar is still being built: the checkbox's scale and alpha reach 1 after
        // the 100 ms delay and 200 ms run, whatever visibility applyMode later gives it.
        animateManageMode(context, true);
    }

    /**
     * 操作当前界面作品的管理模式
     * 
     * @param manageMode true是管理模式,false退出管理模式
     * @param context 上下文
     */
    private void animateManageMode(Context context, boolean manageMode) {
        if (manageMode) {
            manageText.setText(context.getString(R.string.cancel));
            manageIcon.setVisibility(GONE);
            selectAllCheckBox.setVisibility(VISIBLE);
            selectAllText.setVisibility(VISIBLE);
            albumCountText.setVisibility(GONE);
            storageSpaceText.setVisibility(GONE);

            // Alpha is zeroed up front so the checkbox doesn't show at full opacity during the 100
            // ms start delay, before its animators apply their first values.
            selectAllCheckBox.setAlpha(0);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(selectAllCheckBox,
                    "scaleX", 0f, 1.0f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(selectAllCheckBox,
                    "scaleY", 0f, 1.0f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(
                    selectAllCheckBox, "alpha", 0, 1.0f);
            animator1.setStartDelay(100);
            animator2.setStartDelay(100);
            animator3.setStartDelay(100);
            AnimatorSet animSet = new AnimatorSet();
            // play(a1).with(a2) and then play(a2).with(a3) start all three together.
            // setDuration(200) on the set overrides each child's duration but keeps their own 100
            // ms delays, so the checkbox grows from nothing to full size between 100 and 300 ms.
            animSet.play(animator1).with(animator2);
            animSet.play(animator2).with(animator3);
            animSet.setDuration(200);
            animSet.start();
        } else {
            manageText.setText(context.getString(R.string.manage));
            manageIcon.setImageResource(R.drawable.icon_manage);
            manageIcon.setVisibility(VISIBLE);

            // Only the label is hidden at once; the checkbox stays visible while it shrinks, and
            // this branch never sets it GONE itself.
            selectAllText.setVisibility(GONE);
            albumCountText.setVisibility(VISIBLE);
            storageSpaceText.setVisibility(VISIBLE);

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(selectAllCheckBox,
                    "scaleX", 1.0f, 0f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(selectAllCheckBox,
                    "scaleY", 1.0f, 0f);
            // Alpha starts at 0.5, so the checkbox drops to half opacity on the first frame and
            // fades from there.
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(
                    selectAllCheckBox, "alpha", 0.5f, 0f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(storageSpaceText,
                    "alpha", 0, 1.0f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(storageSpaceText,
                    "scaleX", 0, 1.0f);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(storageSpaceText,
                    "scaleY", 0, 1.0f);
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(albumCountText,
                    "alpha", 0, 1.0f);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(albumCountText,
                    "scaleX", 0, 1.0f);
            ObjectAnimator animator9 = ObjectAnimator.ofFloat(albumCountText,
                    "scaleY", 0, 1.0f);

            // show albumCountText、storageSpaceText and hide selectAllCheckBox
            AnimatorSet animSet = new AnimatorSet();
            // All nine animators start together with no delay, and setDuration(200) applies to
            // each, so the swap finishes in 200 ms.
            animSet.play(animator1).with(animator2);
            animSet.play(animator2).with(animator3);
            animSet.play(animator4).with(animator5).with(animator6);
            animSet.play(animator7).with(animator8).with(animator9);
            animSet.setDuration(200);
            // ManageAnimatorListener is built with this view and receives the set's lifecycle
            // callbacks, including its end.
            animSet.addListener(new ManageAnimatorListener(this));

            animSet.start();
        }
    }
    
    /**
     * The default methods forward the generic events to the download-screen names: the select-all
     * change to onSelectedButtonClick, manage to onManageButtonDone, and cancel to
     * onManageButtonNormal. Clear, select-all click and start/pause-all do nothing by default, so
     * an implementer overrides whichever set it uses.
     */
    public static interface ManageListener {
        public default void onSelectAllChanged (boolean checked) {
            onSelectedButtonClick(checked);
        }
        
        public default void onManageClick() {
            onManageButtonDone();
        }
        
        public default void onClearClick() {
        }
        
        public default void onCancelClick() {
            onManageButtonNormal();
        }
        
        public default void onSelectAllClick() {
        }
        
        public default void onStartOrPauseAll() {
        }

        /** The download screens' names for the same events: select all, selection opened, closed. */
        public default void onSelectedButtonClick(boolean isSelectedAll) {
        }

        public default void onManageButtonDone() {
        }

        public default void onManageButtonNormal() {
        }
    }

    /** A chapter list's listener: the selection (for deleting chapters) was opened or closed. */
    public static interface ChapterManagerListener extends ManageListener {
        /**
         * Opening and closing the selection both call this one method, so onManageButtonDone and
         * onManageButtonNormal aren't reached through onManageClick or onCancelClick here.
         */
        public void onChapterDeleteBtnClicked();

        public default void onManageClick() {
            onChapterDeleteBtnClicked();
        }

        public default void onCancelClick() {
            onChapterDeleteBtnClicked();
        }
    }

    /** true: the list's items can be selected and deleted (manage); false: downloads are cleared and started or paused. */
    public void setEditMode(boolean edit) {
        setManageMode(edit);
    }

    public void setManageListener(ManageListener listener) {
        setListener(listener);
    }

    /** Whether the selection is open. */
    public boolean isManaging() {
        // In editing mode allSelected holds the paused state, so this returns false there whatever
        // its value.
        return mode == MODE_NORMAL && allSelected;
    }

    /** Closes the selection without telling the listener. */
    public void resetManageState() {
        // Closing goes through toggleAllSelected, which flips allSelected to false and plays the
        // closing animation; when the selection is already closed, nothing happens.
        if (isManaging()) {
            toggleAllSelected();
        }
    }

    public void resetSelectState() {
        // Delegates to resetSelection, so it likewise does nothing in editing mode.
        resetSelection();
    }

    /** Ticks or clears the select-all box without telling the listener. */
    public void setSelectAllChecked(boolean checked) {
        selectAllCheckBox.setState(checked ? ThreeStateCheckBox.STATE_CHECKED : ThreeStateCheckBox.STATE_UNCHECKED);
    }

    public boolean isSelectAll() {
        // Same answer as isSelectAllChecked, read from the inner check box.
        return isSelectAllChecked();
    }

    /** pause: every download is paused, so the button offers to start them all. */
    public void updatePauseOrStartButton(boolean pause) {
        // In editing mode this also stores pause in allSelected through setAllChecked; true shows
        // start-all with icon_start, and false shows stop-all with icon_pause.
        setAllChecked(pause);
    }

    public void updateInfo(int count, String usedSpace, int bookType) {
        // Always uses the book wording through updateBookInfo: bookType 28 gets
        // download_cart_count and other values get download_book_count, so the chapter wording is
        // reachable only through updateChapterInfo.
        updateBookInfo(count, usedSpace, bookType);
    }
}
