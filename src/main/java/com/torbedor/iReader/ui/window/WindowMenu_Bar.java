/*
 * Extends the grid menu with a title bar. build first lets WindowMenu lay out the item rows, then
 * inflates the head layout, wires its back, more and order buttons to one
 * TitleButtonClickListener, hides the TTS button and adds the head through addTitleBar. The audio
 * entry view in the head is attached to AudioEntryUtil during build and detached when the close
 * animation starts. Enter and close each run the inherited animation together with a slide of the
 * title bar. Title taps reach a ListenerMenuBar as the window id, the button's tag and a y
 * position taken from the title bar.
 */
package com.torbedor.iReader.ui.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import unnamed.AudioEntryUtil;

@SuppressLint("ViewConstructor")
public class WindowMenu_Bar extends WindowMenu {
    /**
     * Set only by the constructor that takes needTitleBar; otherwise false.
     */
    public boolean showTitle;
    public ImageView moreButton;
    public ImageView backButton;
    public ImageView ttsButton;
    public PlayTrendsView playTrendsView;
    public Button packageOrderButton;
    public ListenerMenuBar listenerMenuBar;

    public WindowMenu_Bar(Activity context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public WindowMenu_Bar(Activity context, AttributeSet attr) {
        super(context, attr);
    }

    public WindowMenu_Bar(Activity context) {
        super(context);
    }

    public WindowMenu_Bar(Activity context, boolean needTitleBar) {
        super(context);
        showTitle = needTitleBar;
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        // 标题
        ViewGroup titleView = (ViewGroup) mInflater.inflate(R.layout.read_menu_head, null);
        // These fields stay null until build has run, which is why the hide and show methods below
        // check for null.
        backButton = titleView.findViewById(R.id.read_back);
        moreButton = titleView.findViewById(R.id.read_more);
        packageOrderButton = titleView.findViewById(R.id.menu_head_item_packageOrder);
        ttsButton = titleView.findViewById(R.id.menu_head_item_tts);
        playTrendsView = titleView.findViewById(R.id.audio_playentry_read_txt);

        initPlayTrendsView();
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        packageOrderButton.setOnClickListener(clickListener);
        ttsButton.setOnClickListener(clickListener);
        // Integer tags tell ListenerMenuBar which button fired: back 1, more 4, order 6.
        // TitleButtonClickListener unboxes the tag, so every view using clickListener needs an Integer
        // tag.
        backButton.setTag(1);

        moreButton.setTag(4);
        packageOrderButton.setTag(6);
        // The TTS button is hidden on every build; goneTTS does the same later on demand.
        ttsButton.setVisibility(View.GONE);

        LinearLayout.LayoutParams titleparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addTitleBar(titleView, titleparams);

        Util.setContentDesc(backButton, "back_button");
        Util.setContentDesc(moreButton, "more_button");
        Util.setContentDesc(ttsButton, "TTS");
        Util.setContentDesc(packageOrderButton, "order");
    }

    private void initPlayTrendsView() {
        // Puts a non-null Object tag on the entry view under the playentryview_jump_activity key.
        playTrendsView.setTag(R.id.playentryview_jump_activity, new Object());
        playTrendsView.setDefaultPadding();
        playTrendsView.setApplyTheme(false);
        playTrendsView.setViewBig();
        // Paired with the detach at the start of onCloseAnimation.
        AudioEntryUtil.attach(playTrendsView);
    }

    public View.OnClickListener clickListener = new TitleButtonClickListener(this);
    /**
     * 隐藏订购按钮
     */
    public void GonePackOrder() {

        // Does nothing before build, when the button does not exist yet.
        if (packageOrderButton != null) {
            packageOrderButton.setVisibility(View.GONE);
        }
    }

    public void VISIBLEPackOrder() {
        if (packageOrderButton != null) {
            packageOrderButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏 更多
     */
    public void GoneMore()
    {
        if(moreButton != null)
        {
            moreButton.setVisibility(View.GONE);
        }
    }

    public void goneTTS() {
        if (ttsButton != null)
            ttsButton.setVisibility(View.GONE);
    }

    @Override
    public boolean contains(float x, float y) {
        // Hit testing is left to the parent unchanged.
        return super.contains(x, y);
    }

    @Override
    public void onCloseAnimation() {
        // Detaches from AudioEntryUtil when closing starts, not when the animation ends.
        AudioEntryUtil.detach(playTrendsView);
        Animation localAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        // The base's mAnimationListener goes on the title slide-out, not on the parent's
        // animation.
        localAnimation.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(localAnimation);
    }

    @Override
    public void onEnterAnimation() {
        // Slides the title bar in from the top alongside the parent's enter animation.
        Animation localAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        super.onEnterAnimation();
        onStartTitleAnimation(localAnimation);
    }

    /**
     * TitleButtonClickListener adds this top padding to the y position it reports.
     */
    public void setBarPadding(int top) {
        // Only the top padding is set; left, right and bottom are reset to 0.
        mTitleBarLayout.setPadding(0, top, 0, 0);
    }

    public void setListenerMenuBar(ListenerMenuBar listenerMenuBar) {
        this.listenerMenuBar = listenerMenuBar;
    }

    public static ListenerMenuBar getListenerMenuBar(WindowMenu_Bar bar) {
        return bar.listenerMenuBar;
    }

    public interface IRedPointListener {
        void onViewShow(int type, View view);
    }

    @NBSInstrumented
    public static class TitleButtonClickListener implements View.OnClickListener
    {
        public final WindowMenu_Bar bar;

        public TitleButtonClickListener(WindowMenu_Bar windowmenu_bar)
        {
            bar = windowmenu_bar;
        }

        @Override
        public void onClick(View v)
        {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Unboxing requires an Integer tag, as set in build.
            int tag = ((Integer)v.getTag()).intValue();
            // For example, a title bar at top 0 with padding 48 gives top 48. This is passed as
            // the fourth argument, while the third is always 0.
            int top = bar.mTitleBarLayout.getTop() + bar.mTitleBarLayout.getPaddingTop();
            // A tap is dropped when no listener is set or when Util.inQuickClick reports a rapid
            // repeat.
            if(WindowMenu_Bar.getListenerMenuBar(bar) != null && !Util.inQuickClick())
            {
                WindowMenu_Bar.getListenerMenuBar(bar).onMenuBar(bar.getId(), tag, 0, top);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
