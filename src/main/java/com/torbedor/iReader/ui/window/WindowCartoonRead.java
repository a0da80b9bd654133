/*
 * Builds and animates the tap menu shown over a comic reader page, on top of WindowBase. Callers
 * fill its fields through setters first: menu items, column count, progress range, listeners,
 * bookshelf-button flag and padding flag. Then build() creates four parts: a bottom progress bar
 * with previous and next chapter buttons, a grid of menu cells, a title bar with back, more,
 * download and audio icons, and a jump-reminder panel. An add-to-bookshelf button is added when
 * enabled. Clicks go through headClickListener, menuClickListener and the stored clickListener to
 * outside listeners. pendingRunnable runs once before a head or menu click is passed on, and the
 * animating flag keeps enter and close animations from overlapping.
 */
package com.torbedor.iReader.ui.window;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.NightShadowLinearLayout;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.listener.SeekChangeListener;
import com.torbedor.iReader.ui.view.widget.CustomGridLayout;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AudioEntryUtil;

/**
 * Most fields are read once by build(). menuItems must be non-null and colCount positive before
 * build, because build divides the item count by colCount. The listeners must also be set before
 * build, since they are attached to views there.
 */
@SuppressLint("ViewConstructor")
public class WindowCartoonRead extends WindowBase {

    public boolean mIsGiftSwitchOn;

    public ListenerSeek listenerSeek;

    public ArrayList<MenuItem> menuItems;
    public IWindowMenu windowMenu;
    public Line_SeekBar lineSeekBar;
    public int colCount;
    public TextView nextChapText;
    public TextView preChapText;

    public ListenerSeekBtnClick seekBtnClickListener;
    public SeekChangeListener seekChangeListener;

    public TextView chapNameText;
    public TextView pagePercentText;

    public ImageView_TH nightIcon;
    public TextView nightText;

    /**
     * Scale factor for page-based progress before it reaches lineSeekBar: page 3 becomes 300, and
     * a range of 1..20 becomes 100..2000.
     */
    public final int MAX_PROGRESS_PERCENT = 100;
    /**
     * SeekBar 最小滑动单位的因子 决定进度值的最小间隔
     */
    public int mMuilt = 1;         // 进度最小量 默认为 1
    public int mMaxValue;          // 进度最大值
    public int mMinValue;          // 进度最小值
    /**
     * Stays -1 until initWindowReadProgress or setProgressParam stores a scaled value; build
     * passes whatever is here to lineSeekBar.init.
     */
    public int mCurProgress = -1;  // 当前进度
    /**
     * When positive, the catalogue cell (item id 1) is inflated from the red-point layout instead
     * of the plain one.
     */
    public int cataPointCount = 0;

    public ImageView danmuImage;
    public TextView danmuText;

    public View redPointView;
    public ImageView downloadButton;

    public ImageView backButton;
    public ImageView moreButton;
    public PopupWindow menuPopup;
    public PopupWindow downloadGuidePopup;
    public String mBookId;
    public ImageView ivAddBookshelf;
    public boolean addBkVisible;
    /**
     * Set when an enter or close animation starts, and both animation methods return at once while
     * it is true. In this class, only the end of the enter title animation clears it.
     */
    public boolean animating = false;

    public ListenerMenuBar listenerMenuBar;
    public ListenerBright listenerBright;
    // 是否为夜间模式
    public boolean nightMode;

    /**
     * Recreated by every onEnterAnimation call and used by setRemindVisible to fade the jump panel
     * in.
     */
    public AlphaAnimation remindShowAnimation;
    public ImageView resetButton;
    public NightShadowLinearLayout jumpRemindLayout;// 跳转提醒布局

    public SeekBar progressSeekBar;
    /**
     * When true, the bookshelf button sits 40dp below the head instead of 60dp. build also widens
     * the bottom view's right padding by ScreenUtil.extraPaddingRight.
     */
    public boolean needAdjustPadding = false;
    /**
     * One-shot action. The head and menu click listeners run it and then set it to null before
     * handling the click, so it fires at most once.
     */
    public Runnable pendingRunnable;
    public ObjectAnimator animator;
    public Activity mActivity;

    public interface MenuOpenCloseListener {
        void menuOpen();

        void menuClose();
    }

    public PlayTrendsView playTrendsView;

    /**
     * 全文播放图标的点击监听器
     */
    public PlayTrendsView.IEventListener audioEventListener;

    public WindowMenu_Bar.IRedPointListener redPointListener;

    public WindowCartoonRead(Activity activity, AttributeSet set, int defStyle) {
        super(activity, set, defStyle);
        mActivity = activity;
    }

    public WindowCartoonRead(Activity activity, AttributeSet set) {
        super(activity, set);
        mActivity = activity;
    }

    /**
     * Only constructor that stores the book id and gift flag; the other two leave mBookId null and
     * mIsGiftSwitchOn false.
     */
    public WindowCartoonRead(Activity activity, String bookId, boolean isGiftSwitchOn) {
        super(activity);
        mActivity = activity;
        mIsGiftSwitchOn = isGiftSwitchOn;
        mBookId = bookId;
    }


    /**
     * Returns one grid cell for item, or null when item is null. Cells 14 and 15 get their name
     * and icon rewritten from nightMode and the danmu config. Their views are kept in fields so
     * setNightCheck and setCartoonDanmuCheck can update them later. The item is stored as the
     * view's tag, and its mVISIBLE sets the cell's visibility.
     */
    @SuppressLint("InflateParams")
    private View createMenuItemView(MenuItem item) {
        if (item == null)
            return null;
        LinearLayout vItem = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        // This replaces the plain layout inflated just above. The red-point layout must expose the
        // same menu_item_text and menu_item_image ids, since both are looked up below.
        if (item.mId == 1 && cataPointCount > 0) {
            vItem = (LinearLayout) mInflater.inflate(R.layout.menu_item_red_point, null);
        }

        TextView textView = (TextView) vItem.findViewById(R.id.menu_item_text);
        ImageView_TH imageView = (ImageView_TH) vItem.findViewById(R.id.menu_item_image);
        switch (item.mId) {
            case 1:// 目录
                Util.setContentDesc(vItem, "catalogue_button");
                break;
            case 4:// 设置
                Util.setContentDesc(vItem, "settings_button");
                break;
            case 14:// 夜间模式
                // The label offers the opposite of the current mode: in day mode (nightMode false)
                // the cell says night, and after switching it says day.
                if (!nightMode) {
                    item.mName = APP.getString(R.string.menu_setting_read_mode_night);
                    item.mImageId = R.drawable.menu_night_icon;
                    Util.setContentDesc(vItem, "night_mode_button");
                } else {
                    item.mName = APP.getString(R.string.menu_setting_read_mode_day);
                    item.mImageId = R.drawable.menu_day_icon;
                    Util.setContentDesc(vItem, "daylight_mode_button");
                }

                nightIcon = imageView;
                nightText = textView;
                break;
            case 15:// 弹幕
                // The cell offers the opposite action: when danmu is already open it shows close,
                // otherwise open.
                if (ConfigMgr.getInstance().getReadConfig().isCartoonDanmuOpened()) {
                    item.mName = APP.getString(R.string.close_danmu);
                    item.mImageId = R.drawable.menu_danmu_close;
                } else {
                    item.mName = APP.getString(R.string.open_danmu);
                    item.mImageId = R.drawable.menu_danmu_open;
                }
                danmuImage = imageView;
                danmuText = textView;
                break;
            default:
                break;
        }

        textView.setText(item.mName);
        imageView.setImageResource(item.mImageId);

        vItem.setTag(item);
        vItem.setVisibility(item.mVISIBLE);
        return vItem;
    }

    public void setMenus(ArrayList<MenuItem> items) {
        menuItems = items;
    }

    /**
     * Order matters here. super.build runs first, then the bottom area goes in slot 0 and the grid
     * in slot 1 of the bottom bar. The title bar comes next, and the jump panel and optional
     * bookshelf button are added last, directly to this layout.
     */
    @Override
    @SuppressLint("InflateParams")
    public void build(int dir) {

        enableAnimation(); // 设置动画

        super.build(dir);
        LinearLayout.LayoutParams vwLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        vwLayParam.weight = 1;

        vwLayParam.height = (int) getResources().getDimension(R.dimen.menu_setting_lineitem_height_75);
        // Ceiling division gives the number of grid rows. For example, 7 items with colCount 3
        // give 7 / 3 = 2 with remainder 1, so height becomes 3.
        int size = menuItems.size();
        int height = menuItems.size() / colCount;
        if (menuItems.size() % colCount != 0) {
            height++;
        }

        ViewGroup views = (ViewGroup) mInflater.inflate(R.layout.cartoon_pop_adjust_view, null);
        lineSeekBar = (Line_SeekBar) views.findViewById(R.id.read_jump_group_id);

        // The two aliquot ends carry -mMuilt and +mMuilt as their values, which is -1 and 1 with
        // the default mMuilt.
        Aliquot start = new Aliquot(0, 0, 1);
        Aliquot end = new Aliquot(0, 0, 0);

        start.mAliquotValue = -mMuilt;
        end.mAliquotValue = mMuilt;
        progressSeekBar = (SeekBar) views.findViewById(R.id.disable_skbProgress);
        lineSeekBar.init(mMaxValue, mMinValue, mCurProgress, start, end, true);
        // progressSeekBar is display only: a fully transparent thumb and input switched off.
        progressSeekBar.setThumb(new ColorDrawable(0));
        progressSeekBar.setEnabled(false);
        lineSeekBar.setListenerSeek(listenerSeek);

        lineSeekBar.setSeekBtnClickListener(seekBtnClickListener);

        nextChapText = (TextView) views.findViewById(R.id.read_next_Chap);
        preChapText = (TextView) views.findViewById(R.id.read_pre_Chap);

        nextChapText.setOnClickListener(clickListener);
        preChapText.setOnClickListener(clickListener);
        // These string tags, together with "Reset" on the reset button, let the single
        // clickListener tell the three buttons apart.
        preChapText.setTag("Pre");
        nextChapText.setTag("Next");
        Util.setContentDesc(preChapText, "pre_chapter_button");
        Util.setContentDesc(nextChapText, "next_chapter_button");

        addButtom(views, 0);
        CustomGridLayout overlay = new CustomGridLayout(APP.getAppContext());
        overlay.setColumnCount(colCount);
        overlay.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 17));

        for (int i = 0; i < height; i++) {
            // The inner bound j < size stops early on a partly filled last row. With 7 items and 3
            // columns, row 2 holds only j = 6. j also becomes the view id, which menuClickListener
            // uses to fetch the item back from menuItems.
            for (int j = colCount * i; j < colCount * (i + 1) && j < size; j++) {

                View item = createMenuItemView(menuItems.get(j));
                item.setId(j);
                item.setOnClickListener(menuClickListener);

                overlay.addView(item);
            }
        }
        addButtom(overlay, 1);


        ViewGroup vhead = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_menu_head, null);

        backButton = (ImageView) vhead.findViewById(R.id.read_back);
        moreButton = (ImageView) vhead.findViewById(R.id.read_more);

        redPointView = vhead.findViewById(R.id.redpoint_more);
        // Reports the red-point view under id 36, the same number the more button carries as its
        // tag below.
        if (redPointListener != null)
            redPointListener.onViewShow(36, redPointView);

        downloadButton = (ImageView) vhead.findViewById(R.id.menu_head_item_download);

        playTrendsView = vhead.findViewById(R.id.audio_playentry_read_cartoon);
        initAudioEntry();

        backButton.setOnClickListener(headClickListener);
        moreButton.setOnClickListener(headClickListener);
        downloadButton.setOnClickListener(headClickListener);
        // headClickListener parses these numeric tags back to choose the action, so changing one
        // here means changing its case there.
        backButton.setTag(33);
        moreButton.setTag(36);
        downloadButton.setTag(34);

        addTitleBar(vhead, new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));


        jumpRemindLayout = (NightShadowLinearLayout) RelativeLayout.inflate(getContext(), R.layout.read_jump_remind, null);
        jumpRemindLayout.setShadowSize(Util.dipToPixel(getResources(), 6), Util.dipToPixel(getResources(), 6));
        jumpRemindLayout.setVisibility(View.GONE);

        ImageView reset = (ImageView) jumpRemindLayout.findViewById(R.id.read_jump_reset);
        TextView currJump = (TextView) jumpRemindLayout.findViewById(R.id.read_chap_currJump);
        TextView ChapName = (TextView) jumpRemindLayout
                .findViewById(R.id.read_chap_Name);
        setReadJumpRemind(jumpRemindLayout, reset, ChapName, currJump);

        RelativeLayout.LayoutParams jumpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(getResources(), 58));
        jumpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        jumpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        jumpParams.leftMargin = Util.dipToPixel2(20);
        jumpParams.rightMargin = jumpParams.leftMargin;
        // The jump panel sits 138dp above the bottom edge. When immersive display is both possible
        // and enabled, the navigation bar height is added so the panel stays above the menu.
        int menu_height = Util.dipToPixel(getContext(), 138);
        if (DeviceInfor.isCanImmersive(APP.getAppContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            int barHeight = DeviceInfor.getNavigationBarHeight(APP.getCurrActivity());
            menu_height += barHeight;
        }
        jumpParams.bottomMargin = menu_height;
        addView(jumpRemindLayout, jumpParams);


        // The button is created only if addBkVisible was true when build ran. Its top margin is
        // the menu head height plus 40dp or 60dp, the same rule updateIvAddBookshelf applies again
        // later.
        if (addBkVisible) {
            ivAddBookshelf = new ImageView(getContext());
            ivAddBookshelf.setImageDrawable(getAddBookshelfDrawable());

            RelativeLayout.LayoutParams ivLpm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            ivLpm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int topMargin = needAdjustPadding ? Util.dipToPixel2(getContext(), 40)
                    : Util.dipToPixel2(getContext(), 60);

            ivLpm.topMargin = topMargin + getResources().getDimensionPixelSize(R.dimen.window_menu_head_height);

            ivAddBookshelf.setLayoutParams(ivLpm);
            ivAddBookshelf.setOnClickListener(headClickListener);
            ivAddBookshelf.setTag(18);
            addView(ivAddBookshelf, ivLpm);

        }
        // The new right padding is this window's own getPaddingRight plus
        // ScreenUtil.extraPaddingRight. The other three sides keep the bottom view's current
        // padding.
        if (needAdjustPadding && getBottomView() != null) {
            getBottomView().setPadding(getBottomView().getPaddingLeft(), getBottomView()
                    .getPaddingTop(), getPaddingRight() + ScreenUtil.extraPaddingRight, getBottomView().getPaddingBottom());
        }
    }

    /**
     * 初始化进度条参数
     */
    public void initWindowReadProgress(int maxProgress, int minProgress, int page, int muilt) {
        // Only stores scaled values; build then passes them to lineSeekBar.init, so call this
        // before build. For example, max 20, min 1, page 5 and muilt 1 give mMaxValue 2000,
        // mMinValue 100 and mCurProgress 500.
        mMaxValue = MAX_PROGRESS_PERCENT * maxProgress;
        mCurProgress = page * 100;
        mMuilt = muilt;
        mMinValue = MAX_PROGRESS_PERCENT * minProgress;
    }


    /**
     * The tags map to actions as 33 back, 34 download, 36 more and 18 add to bookshelf. Download
     * sends the opposite of the button's selected state as check. More only closes an open
     * menuPopup, deselects the button and returns without telling listenerMenuBar. Add to
     * bookshelf clears the addBkVisible flag. Every other path passes id and check on.
     */
    public View.OnClickListener headClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pendingRunnable != null) {
                pendingRunnable.run();
                pendingRunnable = null;
            }
            final View view = v;
            // build sets all four head tags as integers, so parsing succeeds for them; a
            // non-numeric tag would throw NumberFormatException.
            int id = Integer.valueOf(v.getTag().toString());
            boolean check = false;
            switch (id) {
                case 33:// 返回
                    break;
                case 34:// 下载
                    check = !((ImageView) view).isSelected() ? true : false;

                    break;
                case 36:// 更多
                    if (menuPopup != null && menuPopup.isShowing()) {
                        menuPopup.dismiss();
                        view.setSelected(false);
                        return;
                    }
                    break;
                case 18:// 加入书架
                    setAddBkVisible(false);
                    break;
                default:
                    break;
            }
            if (listenerMenuBar != null) {
                listenerMenuBar.onClick(v, id, check);
            }
        }
    };

    /**
     * The popup is placed in window coordinates below the download button, with its pointer lined
     * up on the button's centre. x equals the button's left edge plus half its width, minus
     * 330/500 of the popup width. For example, 600 + 40 - 132 = 508 for an 80px button and a 200px
     * popup. y is the button's bottom edge minus 10dp. measure(0, 0) gets the wrap-content size
     * before the popup is shown.
     */
    @SuppressLint("RtlHardcoded")
    private void showDownloadGuide() {
        View menu_download_guide_layout = RelativeLayout.inflate(getContext(),
                R.layout.cartoon_menu_download_guide_layout, null);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        downloadGuidePopup = new PopupWindow(menu_download_guide_layout, width,
                height);
        downloadGuidePopup.setBackgroundDrawable(new BitmapDrawable());

        menu_download_guide_layout.measure(0, 0);
        int menu_download_guide_layoutW = menu_download_guide_layout.getMeasuredWidth();
        int menu_download_guide_layoutH = menu_download_guide_layout.getMeasuredHeight();
        int[] loc_int = new int[2];
        downloadButton.measure(0, 0);
        downloadButton.getLocationInWindow(loc_int);
        int halfWidth = downloadButton.getWidth() / 2;

        downloadGuidePopup.setClippingEnabled(true);
        downloadGuidePopup.setFocusable(true);
        downloadGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }

        });
        downloadGuidePopup.showAtLocation(
                downloadButton,
                Gravity.LEFT | Gravity.TOP,
                loc_int[0] + halfWidth - menu_download_guide_layoutW * 330 / 500,
                loc_int[1]
                        + downloadButton.getHeight()
                        - Util.dipToPixel(
                        APP.getAppContext(),
                        10));
    }

    /**
     * Stored by the overridden setOnClickListener and attached during build to the previous, next
     * and reset buttons. It must therefore be set before build, or those buttons get null.
     */
    public View.OnClickListener clickListener;

    public View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (pendingRunnable != null) {
                pendingRunnable.run();
                pendingRunnable = null;
            }

            if (windowMenu != null) {
                // The view id is the menuItems index that build assigned, so this finds the item
                // the cell was created from.
                windowMenu.onClickItem(menuItems.get(v.getId()), v);
            }

        }
    };

    public void setChapName(String name) {
        if (chapNameText != null) {
            chapNameText.setText(name);
        }
    }

    public void setPagePercent(int currJump, int totalJump) {
        if (pagePercentText != null) {
            // Shown as current over total, for example 3/12.
            pagePercentText.setText(currJump + "/" + totalJump);
        }
    }

    public void setResetButtonStatus(boolean isReset) {
        if (resetButton != null) {
            if (isReset) {
                // One drawable is used while a reset is available and the other when it is not;
                // the reset button belongs to the jump panel wired in setReadJumpRemind.
                resetButton
                        .setBackgroundResource(R.drawable.menu_read_seek_back);
            } else {
                resetButton
                        .setBackgroundResource(R.drawable.menu_read_seek_back2);
            }
        }
    }

    public void setCol(int col) {
        this.colCount = col;
    }

    public void setListenerBright(ListenerBright listenerBright) {
        this.listenerBright = listenerBright;
    }


    public void setProgress(int progress) {
        // Converts a page number to seek-bar units, so page 7 becomes 700. lineSeekBar exists only
        // after build.
        lineSeekBar.setProgress(progress * MAX_PROGRESS_PERCENT);
    }

    /**
     * Unlike initWindowReadProgress, this also pushes the scaled range to the live lineSeekBar, so
     * it is for use after build.
     */
    public void setProgressParam(int maxProgress, int minProgress, int progress){
        mMaxValue = MAX_PROGRESS_PERCENT * maxProgress;
        mCurProgress = MAX_PROGRESS_PERCENT * progress;
        mMinValue = MAX_PROGRESS_PERCENT * minProgress;
        lineSeekBar.setProgressParams(mMaxValue, mMinValue, mCurProgress);
    }

    /**
     * Redraws only the parts that are currently visible. The bookshelf image is swapped for the
     * day or night drawable, and every direct child of the title and bottom bars is invalidated so
     * it repaints with the new theme.
     */
    public void refreshWhenNightChanged() {
        if (jumpRemindLayout != null && jumpRemindLayout.getVisibility() == View.VISIBLE) {
            jumpRemindLayout.invalidate();
        }
        if (ivAddBookshelf != null && ivAddBookshelf.getVisibility() == View.VISIBLE) {
            ivAddBookshelf.setImageDrawable(getAddBookshelfDrawable());
        }
        if (mTitleBarLayout != null && mTitleBarLayout.getVisibility() == View.VISIBLE) {
            int count = mTitleBarLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                mTitleBarLayout.getChildAt(i).invalidate();
            }
        }
        if (mButtomLayout != null && mButtomLayout.getVisibility() == View.VISIBLE) {
            int count = mButtomLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                mButtomLayout.getChildAt(i).invalidate();
            }
        }
    }

    /**
     * The fade-in plays only when the panel goes from GONE to VISIBLE. Every other change simply
     * sets the visibility.
     */
    public void setRemindVisible(int visible) {
        if (jumpRemindLayout != null && jumpRemindLayout.getVisibility() == View.GONE) {
            if (visible == View.VISIBLE) {
                jumpRemindLayout.startAnimation(remindShowAnimation);
            }
        }

        if (jumpRemindLayout != null) {
            jumpRemindLayout.setVisibility(visible);
        }
    }

    /**
     * Keeps the jump panel's widgets so setChapName, setPagePercent and setResetButtonStatus can
     * update them. The reset button gets whatever clickListener holds at this moment.
     */
    public void setReadJumpRemind(View view, ImageView reset, TextView chapName,
                                  TextView pagePercent) {
        this.resetButton = reset;
        this.chapNameText = chapName;
        this.pagePercentText = pagePercent;
        resetButton.setTag("Reset");
        resetButton.setOnClickListener(clickListener);
    }

    public void setCartoonDanmuCheck(boolean check) {
        if (danmuImage != null && danmuText != null) {
            if (check) {
                danmuImage.setImageResource(R.drawable.menu_danmu_close);
                danmuText.setText(R.string.close_danmu);
            } else {
                danmuImage.setImageResource(R.drawable.menu_danmu_open);
                danmuText.setText(R.string.open_danmu);
            }
        }
    }

    /**
     * The flag is stored first, so a cell built later picks the right label. An already built
     * night cell is updated in place, including the content description on its parent cell.
     */
    public void setNightCheck(boolean check) {
        this.nightMode = check;
        if (nightIcon != null && nightText != null) {
            View parent = (View) nightIcon.getParent();
            if (nightMode) {
                nightIcon.setImageResource(R.drawable.menu_day_icon);
                nightText.setText(R.string.menu_setting_read_mode_day);
                Util.setContentDesc(parent, "daylight_mode_button");
            } else {
                nightIcon.setImageResource(R.drawable.menu_night_icon);
                nightText.setText(R.string.menu_setting_read_mode_night);
                Util.setContentDesc(parent, "night_mode_button");
            }
        }
    }

    public void setListenerMenuBar(ListenerMenuBar listenerMenuBar) {
        this.listenerMenuBar = listenerMenuBar;
    }

    public void setListenerSeek(ListenerSeek listenerSeek) {
        this.listenerSeek = listenerSeek;
    }

    /**
     * Sets no listener on this window itself. It only stores l for the chapter and reset buttons,
     * which pick it up during build.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Formats both times as yyyy-MM-dd in the default time zone, so any two moments on the same
     * calendar day compare equal.
     */
    public boolean isToday(long when) {
        Date d = new Date(when);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(d);
        String currTime = format.format(new Date());
        return time.equals(currTime);
    }

    /**
     * The file holds comma-separated bookId=millis entries. If this book has an entry from today,
     * the method returns false and the list is written back unchanged. An older entry is dropped.
     * Then, as also when no entry exists, bookId=now goes to the front, the list is saved and true
     * is returned, so the guide shows at most once per book per day.
     */
    private boolean shouldShowGiftGuide(String bookId) {
        String jsonString = FILE.read(ReadMenu_Bar.EXTRA_GUIDE_SEND_GIFT);
        List<String> setGuide = new ArrayList<String>();
        if (!StringUtil.isEmpty(jsonString) && !StringUtil.isEmpty(jsonString.trim())) {
            String set[] = jsonString.split(",");
            for (String str : set) {
                setGuide.add(str);
            }

        }
        boolean should = true;
        String foot = ",";
        for (String book : setGuide) {
            String[] arrayIds = book.split("=");
            if (arrayIds.length == 2 && arrayIds[0].equals(bookId)
                    && !StringUtil.isEmpty(arrayIds[1])) {
                // A time part that is not a number makes parseLong throw NumberFormatException
                // here.
                if (isToday(Long.parseLong(arrayIds[1]))) {
                    should = false;
                } else {
                    // The break that follows comes right after the removal inside the for-each, so
                    // the iterator is never advanced over the changed list.
                    setGuide.remove(book);
                }
                break;
            }
        }
        String jsonStr = new String();

        if (should) {
            // With exactly 100 stored entries, index 99 is dropped, and inserting the new one at
            // index 0 keeps the count at 100.
            if (setGuide.size() >= 100) {// 最多存100条
                setGuide.remove(99);
            }
            setGuide.add(0, bookId + "=" + System.currentTimeMillis());
        }

        // Joins the entries with commas, with none before the first, giving the same format the
        // reader above splits.
        for (int i = 0; i < setGuide.size(); i++) {
            if (i != 0) {
                jsonStr += foot;
            }
            jsonStr += setGuide.get(i);
        }
        FILE.writeFile(jsonStr.getBytes(), ReadMenu_Bar.EXTRA_GUIDE_SEND_GIFT);

        return should;
    }

    /**
     * Applies the build-time margin rule again after needAdjustPadding changes. setLayoutParams,
     * which requests a new layout, is skipped when the margin already matches.
     */
    public void updateIvAddBookshelf() {
        if (ivAddBookshelf != null) {
            RelativeLayout.LayoutParams ivLpm = (RelativeLayout.LayoutParams) ivAddBookshelf
                    .getLayoutParams();
            if (ivLpm == null) {
                return;
            }
            int topMargin = needAdjustPadding ? Util.dipToPixel2(getContext(), 40)
                    : Util.dipToPixel2(getContext(), 60);
            topMargin += getResources().getDimensionPixelSize(R.dimen.window_menu_head_height);
            if (ivLpm.topMargin == topMargin) {
                return;
            }
            ivLpm.topMargin = topMargin;
            ivAddBookshelf.setLayoutParams(ivLpm);
        }
    }

    /**
     * The choice follows the general config's night flag, not this window's nightMode field.
     */
    private Drawable getAddBookshelfDrawable() {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight ?
                getResources().getDrawable(R.drawable.menu_add_to_bookshelf_night)
                : getResources().getDrawable(R.drawable.menu_add_to_bookshelf);
    }

    @Override
    public void onCloseAnimation() {
        // Both popups are dismissed before the animating check, so they close even while another
        // animation is running.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        if (downloadGuidePopup != null) {
            downloadGuidePopup.dismiss();
        }
        if (animating) {
            return;
        }
        animating = true;
        // Unregisters the audio icon that initAudioEntry attached during build.
        AudioEntryUtil.detach(playTrendsView);
        Animation animationTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();

        // The title slide-out reports to mAnimationListener rather than to a listener defined in
        // this class.
        animationTop.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(animationTop);

        // The jump panel fades out over 200ms. setFillAfter keeps it transparent after the
        // animation ends.
        AlphaAnimation remindHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        remindHideAnimation.setFillAfter(true);
        remindHideAnimation.setDuration(200);
        onCloseAnimation(jumpRemindLayout, remindHideAnimation);

        if (WindowCartoonRead.this.ivAddBookshelf != null) {
            Animation animationRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
            WindowCartoonRead.this.ivAddBookshelf.startAnimation(animationRight);
        }
    }

    @Override
    public void onEnterAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        // The end callback of this title slide-in clears animating, which lets the next enter or
        // close run.
        Animation animationTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);

        animationTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animating = false;
                TranslateAnimation cartoonSeekBarTransAni = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, Util.dipToPixel(getContext(), 170),
                        TranslateAnimation.ABSOLUTE, 0);
                float backOvershootTension = 2;
                cartoonSeekBarTransAni.setInterpolator(new OvershootInterpolator(backOvershootTension));
                cartoonSeekBarTransAni.setDuration(500L);
            }
        });
        super.onEnterAnimation();
        onStartTitleAnimation(animationTop);
        remindShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        remindShowAnimation.setFillAfter(true);
        remindShowAnimation.setDuration(200);

        // Forcing GONE here means a later setRemindVisible(VISIBLE) goes from GONE and so plays
        // the fade-in.
        jumpRemindLayout.setVisibility(View.GONE);

        if (ivAddBookshelf != null) {
            Animation animationRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            ivAddBookshelf.startAnimation(animationRight);
        }

    }

    public void setBarPadding(int padding) {
        // Sets only the top padding of the title bar and resets the other three sides to 0.
        // mTitleBarLayout must already exist.
        mTitleBarLayout.setPadding(0, padding, 0 , 0);
    }

    /**
     * 初始化音频图标
     */
    private void initAudioEntry() {
        // Configures the audio play icon and registers it with AudioEntryUtil. audioEventListener
        // is read here, so setAudioShowClickListener must be called before build.
        playTrendsView.setTag(R.id.playentryview_jump_activity, new Object());
        playTrendsView.setDefaultPadding();
        playTrendsView.setApplyTheme(false);
        playTrendsView.setViewBig();
        playTrendsView.setEventListener(audioEventListener);
        AudioEntryUtil.attach(playTrendsView);
    }

    public void setAudioShowClickListener(PlayTrendsView.IEventListener audioEventListener) {
        this.audioEventListener = audioEventListener;
    }

    public void setIRedPointListener(WindowMenu_Bar.IRedPointListener listener) {
        redPointListener = listener;
    }

    /**
     * Only decides whether the next build creates the button; an existing button is not hidden by
     * this.
     */
    public void setAddBkVisible(boolean visible) {
        addBkVisible = visible;
    }

    public void setIWindowMenu(IWindowMenu iWindowMenu) {
        this.windowMenu = iWindowMenu;
    }

    /**
     * Read by build and by updateIvAddBookshelf; call the latter after changing this once the menu
     * is built.
     */
    public void setNeedAdjustPadding(boolean needAdjustPadding) {
        this.needAdjustPadding = needAdjustPadding;
    }
}
