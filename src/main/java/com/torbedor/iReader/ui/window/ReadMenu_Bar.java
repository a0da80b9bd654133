/*
 * Builds the reading screen's top menu on the title and bottom bars that WindowBase provides.
 * build inflates the header buttons and gives each one an Integer tag. It wires them all to one
 * shared click listener, which passes the tag and the title bar's top y to
 * ListenerMenuBar.onMenuBar. build also adds a jump-reminder panel above the seek area and,
 * optionally, an add-to-bookshelf image that slides out and removes itself once tapped. The enter
 * and close animations extend the base ones. They report the bottom bar's measured height to
 * MenuOpenCloseListener and attach or detach the audio play entry view. Setters such as
 * setAddBkVisible, setIRedPointListener and setAudioShowClickListener only take effect if called
 * before build, because build reads their fields once.
 */
package com.torbedor.iReader.ui.window;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.torbedor.iReader.View.box.NightShadowLinearLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AudioEntryUtil;

/**
 * Header menu window for the reader; most views and listeners are public fields that the owner may
 * read or replace directly.
 */
@SuppressLint("ViewConstructor")
public class ReadMenu_Bar extends WindowReadMenu {
    public ImageView bookShelfView;
    public Button magazineHistoryButton;    //杂志过刊
    public Button freeAdButton;//免广告
    public Button packageOrderButton;  //订阅
    public ImageView ttsButton;//TTS

    /**
     * Read only inside build, so it has to be set through setAddBkVisible before build runs.
     */
    public boolean mIsAddBookShelfVisible;


    public View redPointMore, redPointTts;
    /**
     * Consulted once in build: if set and the UGC switch is on, it receives the more-button red
     * point with code 4.
     */
    public WindowMenu_Bar.IRedPointListener redPointListener;

    public ImageView backButton;
    public ImageView moreButton;
    public ListenerMenuBar menuBarListener;
    public MenuOpenCloseListener menuOpenCloseListener;
    public boolean nightChecked;
    /**
     * History file for the gift guide, holding comma-separated "bookId=millis" entries, newest
     * first, at most 100 of them.
     */
    public static final String EXTRA_GUIDE_SEND_GIFT = PATH
            .getCacheDirInternal() + ".key_send_gift_history";
    /**
     * Never assigned here; onCloseAnimation cancels it when something else has set it.
     */
    public ObjectAnimator alphaAnimator;

    public NightShadowLinearLayout jumpRemindLayout;
    public ImageView jumpResetButton;
    public ListenerBright brightListener;

    public PlayTrendsView playEntryView;

    /**
     * A bookId above zero marks the book as online, so 0 or a negative id means a local book; the
     * other two flags go into inherited fields.
     */
    public ReadMenu_Bar(Activity context, int bookId, boolean isNotCover, boolean isSwitch) {
        super(context);
        this.mBookId = bookId;
        mIsOnlineBook = bookId > 0;
        this.mIsNotCover = isNotCover;
        this.mIsGiftSwitchOn = isSwitch;
    }

    /**
     * 显示免广告按钮
     **/
    public void showFreeAdButton() {
        if (freeAdButton != null) {
            freeAdButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏免广告按钮
     **/
    public void hideFreeAdButton() {
        if (freeAdButton != null) {
            freeAdButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the top padding, resetting left, right and bottom to 0; the click handler adds
     * this padding into the y it reports.
     */
    public void setBarPadding(int size) {
        mTitleBarLayout.setPadding(0, size, 0, 0);
    }

    /**
     * view点击事件
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = (Integer) v.getTag();
            // Y just below the title bar's top padding, e.g. top 0 with 24px padding reports 24.
            int posY = mTitleBarLayout.getTop() + mTitleBarLayout.getPaddingTop();
            // The listener is skipped when unset or when Util.inQuickClick reports a rapid repeat,
            // but the bookshelf slide-out below still runs.
            if (getListenerMenuBar() != null && !Util.inQuickClick()) {
                getListenerMenuBar().onMenuBar(getId(), id, 0, posY);
            }

            // Tag 18 is the add-to-bookshelf image; after notifying the listener it slides off to
            // the right and is then removed.
            if( id == 18 ){
                if( bookShelfView != null ){

                    Animation animShow = AnimationUtils.loadAnimation(getContext(),R.anim.slide_out_right);
                    // Keeps the image at its off-screen end position until it is actually removed.
                    animShow.setFillAfter(true);
                    animShow.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Removal is posted to the application handler, so it happens on a
                            // later message pass rather than inside the animation callback.
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    BookSHUtil.removeFromParent(bookShelfView);
                                    // Nulling the field makes refreshWhenNightChanged,
                                    // onEnterAnimation, onCloseAnimation and later clicks skip the
                                    // image.
                                    bookShelfView = null;
                                }
                            });
                        }
                    });
                    bookShelfView.startAnimation(animShow);

                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Compares calendar days in the default time zone by formatting both instants as yyyy-MM-dd;
     * 23:59 on one day and 00:01 the next are not the same day.
     */
    public boolean isToday(long time) {

        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date).equals(sdf.format(new Date()));
    }

    @Override
    public void build(int readStyle) {
        // The base build runs first, so the bottom background default is applied before the header
        // is added.
        super.build(readStyle);
        ViewGroup viewGroup = (ViewGroup) mInflater.inflate(
                R.layout.read_menu_head, null);
        backButton = (ImageView) viewGroup.findViewById(R.id.read_back);
        moreButton = (ImageView) viewGroup.findViewById(R.id.read_more);
        freeAdButton = (Button) viewGroup.findViewById(R.id.menu_head_item_free_ad);
        packageOrderButton = (Button) viewGroup.findViewById(R.id.menu_head_item_packageOrder);
        magazineHistoryButton = (Button) viewGroup.findViewById(R.id.menu_head_magazine_history);
        ttsButton = (ImageView) viewGroup.findViewById(R.id.menu_head_item_tts);
        ttsButton.setImageResource(R.drawable.img_tts);

        redPointMore = viewGroup.findViewById(R.id.redpoint_more);
        redPointTts = viewGroup.findViewById(R.id.redpoint_tts);

        redPointTts = viewGroup.findViewById(R.id.redpoint_tts);
        // The red point is reported only when a listener was set before build and the UGC switch
        // is on.
        if (redPointListener != null && PluginRely.getUGCSwitch()) {
            redPointListener.onViewShow(4, redPointMore);
        }

        playEntryView = (PlayTrendsView) viewGroup.findViewById(R.id.audio_playentry_read_txt);
        // Must follow the playEntryView lookup, and it reads audioShowListener, so
        // setAudioShowClickListener has to come before build.
        initPlayEntryView();
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        freeAdButton.setOnClickListener(clickListener);
        packageOrderButton.setOnClickListener(clickListener);
        magazineHistoryButton.setOnClickListener(clickListener);
        ttsButton.setOnClickListener(clickListener);
        // These tags are the ids that clickListener casts back to Integer and forwards to
        // onMenuBar.
        backButton.setTag(1);
        moreButton.setTag(4);
        freeAdButton.setTag(39);
        packageOrderButton.setTag(6);
        magazineHistoryButton.setTag(10);
        ttsButton.setVisibility(View.GONE);
        // Replaces any existing title bar children and, when isNeedShadow is true, appends the
        // base class's gradient shadow under the header.
        this.addTitleBar(viewGroup, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // Any failure while building the jump reminder is swallowed, so the bookshelf image and
        // content descriptions below are still set up.
        try {
            // 跳转提示
            jumpRemindLayout = (NightShadowLinearLayout) RelativeLayout.inflate(getContext(), R.layout.read_jump_remind, null);
            jumpRemindLayout.setRadius(Util.dipToPixel(getResources(), 6), Util.dipToPixel(getResources(), 6));
            jumpRemindLayout.setVisibility(GONE);
            jumpResetButton = (ImageView) jumpRemindLayout.findViewById(R.id.read_jump_reset);
            TextView curDirNameTextView = (TextView) jumpRemindLayout.findViewById(R.id.read_chap_Name);
            TextView curJumpTextView = (TextView) jumpRemindLayout.findViewById(R.id.read_chap_currJump);
            // Hands the reminder panel and its reset button and text views to the inherited
            // setReadJumpRemind.
            setReadJumpRemind(jumpRemindLayout, jumpResetButton, curDirNameTextView, curJumpTextView);

            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, Util.dipToPixel(getResources(), 58));
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.leftMargin = Util.dipToPixel2(20);
            lp.rightMargin = lp.leftMargin;
            int seekBarViewHeight = Util.dipToPixel(getContext(), 149);
            // Sits 149dp above the bottom. When the device allows immersive mode and the read
            // config enables it, the navigation bar height is added. For example, 447px for the
            // 149dp plus a 126px bar gives 573px.
            lp.bottomMargin = (DeviceInfor.isCanImmersive(APP.getAppContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) ? seekBarViewHeight + DeviceInfor.getNavigationBarHeight(APP.getCurrActivity()) : seekBarViewHeight;
            addView(jumpRemindLayout, lp);
        } catch (Throwable e) {
        }

        // Added only when setAddBkVisible(true) was called before build; otherwise bookShelfView
        // stays null.
        if (mIsAddBookShelfVisible) {
            bookShelfView = new ImageView(getContext());
            bookShelfView.setImageDrawable(getBookShelfDrawable());
            LayoutParams addToBookShelfLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addToBookShelfLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Places the image 60dp below the menu head height, at the right edge.
            addToBookShelfLp.topMargin = Util.dipToPixel2(getContext(), 60) + getResources().getDimensionPixelSize(R.dimen.window_menu_head_height);
            bookShelfView.setLayoutParams(addToBookShelfLp);
            bookShelfView.setOnClickListener(clickListener);
            bookShelfView.setTag(18);
            addView(bookShelfView, addToBookShelfLp);
        }


        Util.setContentDesc(viewGroup, "window_title_bar");
        Util.setContentDesc(backButton, "back_button");
        Util.setContentDesc(moreButton, "more_button");
        Util.setContentDesc(ttsButton, "TTS");
        Util.setContentDesc(freeAdButton, "free_ad");
        Util.setContentDesc(packageOrderButton, "order");
        Util.setContentDesc(jumpResetButton, "progress_restore_button");

    }

    /**
     * Re-read on every call, so refreshWhenNightChanged picks up the current night flag from the
     * general config.
     */
    private Drawable getBookShelfDrawable() {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight ? getResources().getDrawable(R.drawable.menu_add_to_bookshelf_night) : getResources().getDrawable(R.drawable.menu_add_to_bookshelf);

    }

    /**
     * Touches only views that exist and are visible. Hidden panels are not refreshed here; the
     * bookshelf image gets a fresh drawable whenever build creates it.
     */
    public void refreshWhenNightChanged() {
        if (jumpRemindLayout != null && jumpRemindLayout.getVisibility() == VISIBLE) {
            jumpRemindLayout.invalidate();
        }
        if (bookShelfView != null && bookShelfView.getVisibility() == VISIBLE) {
            bookShelfView.setImageDrawable(getBookShelfDrawable());
        }

        if (mIdeaEntranceView != null && mIdeaEntranceView.getVisibility() == VISIBLE) {
            mIdeaEntranceView.setImageDrawable(getIdeaEntranceDrawable());
        }

        if (mTitleBarLayout != null && mTitleBarLayout.getVisibility() == VISIBLE) {
            // Invalidating each child of both bars forces them to redraw with the new theme.
            final int length = mTitleBarLayout.getChildCount();
            for (int i = 0; i < length; i++) {
                View child = mTitleBarLayout.getChildAt(i);
                child.invalidate();
            }
        }

        if (mButtomLayout != null && mButtomLayout.getVisibility() == VISIBLE) {
            final int length = mButtomLayout.getChildCount();
            for (int i = 0; i < length; i++) {
                View child = mButtomLayout.getChildAt(i);
                child.invalidate();
            }
        }

    }

    public ReadMenu_Bar(Activity context) {
        super(context);
    }

    public ReadMenu_Bar(Activity context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadMenu_Bar(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ListenerMenuBar getListenerMenuBar() {
        return menuBarListener;
    }

    public void setListenerMenuBar(ListenerMenuBar listener) {
        menuBarListener = listener;
    }

    public void setListenerBright(ListenerBright listener) {
        brightListener = listener;
    }

    public void setMenuOpenCloseListener(MenuOpenCloseListener listener) {
        menuOpenCloseListener = listener;
    }

    private MenuOpenCloseListener getMenuOpenCloseListener() {
        return menuOpenCloseListener;
    }

    /**
     * 开启菜单动画
     */
    @Override
    public void onEnterAnimation() {
        // This check runs before super, which sets animing, so a call during any running menu
        // animation is ignored entirely.
        if (animing) {
            return;
        }

        Animation animStart = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        // The base call marks animing and starts the bottom bar's enter animation; the title bar
        // animation starts right after.
        super.onEnterAnimation();
        onStartTitleAnimation(animStart);

        jumpRemindLayout.setVisibility(GONE);
        // Posted so the bottom bar has been measured before its height is reported to the open
        // listener.
        mButtomLayout.post(new Runnable() {
            @Override
            public void run() {
                final int height = mButtomLayout.getMeasuredHeight();
                getMenuOpenCloseListener().menuOpen(height);
            }
        });

        if (bookShelfView != null) {
            Animation animShow = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            bookShelfView.startAnimation(animShow);
        }
    }


    /**
     * 显示或隐藏杂志过刊按钮
     */
    public void isMagazine(boolean isMagazine) {
        // Shows the magazine back-issue button for true and removes it from layout for false; does
        // nothing before build.
        if (magazineHistoryButton == null)
            return;
        if (isMagazine) {
            magazineHistoryButton.setVisibility(View.VISIBLE);
        } else
            magazineHistoryButton.setVisibility(View.GONE);
    }

    /*
     * 跳转回退按钮
	 */
    public void setResetButtonStatus(boolean status) {
        // Changes only a reset button that is currently shown: true picks menu_read_seek_back and
        // false picks menu_read_seek_back2.
        if (jumpResetButton != null && jumpResetButton.isShown()) {
            if (status) {
                jumpResetButton.setBackgroundResource(R.drawable.menu_read_seek_back);
            } else {
                jumpResetButton.setBackgroundResource(R.drawable.menu_read_seek_back2);
            }
        }
    }

    /**
     * 关闭菜单动画监听
     */
    @Override
    public void onCloseAnimation() {
        // Skipped while animing. Otherwise the close listener gets the bottom bar's current
        // measured height before any exit animation starts.
        if (animing) {
            return;
        }
        // Pairs with the attach in initPlayEntryView.
        AudioEntryUtil.detach(playEntryView);
        final int height = mButtomLayout.getMeasuredHeight();
        getMenuOpenCloseListener().menuClose(height);

        Animation animClose = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        // The base call sets animing and starts the bottom exit with mAnimationListener; the title
        // exit is given the same listener.
        super.onCloseAnimation();
        animClose.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(animClose);

        // Fades the jump reminder to alpha 0 over 200ms rather than hiding it; onEnterAnimation
        // sets it back to GONE.
        ObjectAnimator.ofFloat(jumpRemindLayout, "alpha", 1, 0).setDuration(200).start();
        if (mIdeaEntranceView != null)
            mIdeaEntranceView.setAlpha(255);


        if (bookShelfView != null) {
            Animation animShow = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
            bookShelfView.startAnimation(animShow);
        }
        if (alphaAnimator != null)
            alphaAnimator.cancel();
    }

    @Override
    public void setNightCheck(boolean nightChecked) {
        super.setNightCheck(nightChecked);
        // Also keeps the flag locally in addition to what the base class does with it.
        this.nightChecked = nightChecked;
    }

    public void setIRedPointListener(WindowMenu_Bar.IRedPointListener listener) {
        redPointListener = listener;
    }


    /**
     * Returns true at most once per book per calendar day. It parses the history, skips entries
     * without exactly one '=', and looks for this book. An entry from today returns false; an
     * older one is dropped and the guide shows. On showing, the list is capped by dropping index
     * 99 and a fresh entry is prepended. The file is rewritten on every call, e.g. "12=<today>"
     * for book 12 returns false and leaves the content unchanged.
     */
    private boolean shouldShowGiftGuide(int bookID) {
        String value = FILE.read(EXTRA_GUIDE_SEND_GIFT);
        List<String> l = new ArrayList<String>();
        boolean showGift = true;

        if (!StringUtil.isEmpty(value) && !StringUtil.isEmpty(value.trim())) {
            l.addAll(Arrays.asList(value.split(",")));
        }

        for (String s : l) {
            String[] item = s.split("=");

            if (item.length != 2) {
                continue;
            }

            if (item[0].equals(String.valueOf(bookID))) {
                if (!StringUtil.isEmpty(item[1])) {

                    // Breaking right after the remove keeps the for-each from advancing over the
                    // modified list.
                    if (!isToday(Long.parseLong(item[1]))) {
                        l.remove(s);
                    } else {
                        showGift = false;
                    }
                    break;
                }

            }
        }
        // Dropping index 99 first keeps a full list at 100 after the new entry goes to the front.
        if (showGift) {

            if (l.size() >= 100) {
                l.remove(99);
            }

            l.add(0, bookID + "=" + System.currentTimeMillis());
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < l.size(); i++) {

            if (i != 0) {
                sb.append(",");
            }

            sb.append(l.get(i));

        }
        FILE.writeFile(sb.toString().getBytes(), EXTRA_GUIDE_SEND_GIFT);

        return showGift;
    }

    /**
     * Both callbacks receive the bottom bar's measured height in pixels.
     */
    public interface MenuOpenCloseListener {
        void menuOpen(int height);

        void menuClose(int height);
    }

    public void setAddBkVisible(boolean visible) {
        mIsAddBookShelfVisible = visible;
    }

    public void setAudioShowClickListener(PlayTrendsView.IEventListener audioShowClickListener) {
        this.audioShowListener = audioShowClickListener;
    }

    /**
     * Read by initPlayEntryView during build, so later changes do not reach the play entry view.
     */
    public PlayTrendsView.IEventListener audioShowListener;

    private void initPlayEntryView() {
        // Tags the view with a fresh Object under playentryview_jump_activity before it is
        // attached.
        playEntryView.setTag(R.id.playentryview_jump_activity, new Object());
        playEntryView.setDefaultPadding();
        playEntryView.setApplyTheme(false);
        playEntryView.setViewBig();
        playEntryView.setEventListener(audioShowListener);
        AudioEntryUtil.attach(playEntryView);
    }

    /**
     * Only ever shows the subscribe button; nothing here hides it again.
     */
    public void VISIBLEPackOrder() {
        if (packageOrderButton != null) {
            packageOrderButton.setVisibility(VISIBLE);
        }
    }
}
