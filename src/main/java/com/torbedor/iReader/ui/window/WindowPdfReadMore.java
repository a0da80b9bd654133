/*
 * Builds the PDF reader's "more" bottom panel from one inflated layout: a brightness section
 * filled by a WindowReadBright, two paging-direction toggles, a screen-orientation toggle and a
 * settings entry. Click handling is left to the caller. setOnMenuOnClickListener must come before
 * build, because build hands the current clickListener to each control and tags each with a string
 * the caller can switch on. After build, setReadModeByPage and switchAdjustScreenStatus update
 * icons, enabled state and accessibility text. refreshLayout reapplies the side padding chosen by
 * needRefresh.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.Util;

/**
 * 更多 竖排总菜单
 */
public class WindowPdfReadMore extends WindowBase {
    public ViewGroup rootView;
    public View turnLeftRightLayout;
    public View turnUpDownLayout;
    public ImageView leftRightIcon;
    public ImageView upDownIcon;
    public TextView leftRightText;
    public TextView upDownText;
    public View adjustScreenLayout;
    public ImageView screenIcon;
    public TextView screenText;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    /**
     * When true, the panel gets ScreenUtil.horizontalPadding on the left and right; when false, no
     * side padding.
     */
    public boolean needRefresh = false;
    public WindowReadBright readBright;

    public WindowPdfReadMore(Context context) {
        this(context, null);
    }

    public WindowPdfReadMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowPdfReadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created in the constructor, so getWindowReadBright returns it even before build.
        readBright = new WindowReadBright(context);
    }


    @Override
    public void build(int orientation) {
        super.build(orientation);
        enableAnimation();
        rootView = (ViewGroup) mInflater.inflate(R.layout.menu_pdf_more, null);

        // WindowReadBright builds its controls inside this layout's brightness container.
        readBright.buildView((LinearLayout) rootView.findViewById(R.id.adjust_bright_ll));

        turnLeftRightLayout = rootView.findViewById(R.id.turn_left_right_ll);
        // The string tags LEFT_RIGHT, UP_DOWN, ADJUST_SCREEN_LL and SETTING tell the shared click
        // listener which control fired.
        turnLeftRightLayout.setTag("LEFT_RIGHT");
        turnUpDownLayout = rootView.findViewById(R.id.turn_up_down_ll);
        turnUpDownLayout.setTag("UP_DOWN");
        adjustScreenLayout = rootView.findViewById(R.id.adjust_screen_ll);
        adjustScreenLayout.setTag("ADJUST_SCREEN_LL");
        View settingMore = rootView.findViewById(R.id.menu_setting_more_tv);
        settingMore.setTag("SETTING");
        Util.setContentDesc(settingMore, "more_settings_button");

        // The listener's current value is handed over here; calling setOnMenuOnClickListener later
        // does not reach these views.
        turnLeftRightLayout.setOnClickListener(clickListener);
        turnUpDownLayout.setOnClickListener(clickListener);
        adjustScreenLayout.setOnClickListener(clickListener);
        settingMore.setOnClickListener(clickListener);
        screenIcon = (ImageView) rootView.findViewById(R.id.adjust_screen_iv);
        screenText = (TextView) rootView.findViewById(R.id.adjust_screen_tv);
        leftRightIcon = (ImageView) rootView.findViewById(R.id.turn_left_right_iv);
        upDownIcon = (ImageView) rootView.findViewById(R.id.turn_up_down_iv);
        leftRightText = (TextView) rootView.findViewById(R.id.turn_left_right_tv);
        upDownText = (TextView) rootView.findViewById(R.id.turn_up_down_tv);
        // Same padding rule as refreshLayout, so the two stay consistent.
        int padding = needRefresh ? ScreenUtil.horizontalPadding : 0;
        rootView.setPadding(padding, 0, padding, 0);
        addButtom(rootView);
    }

    public void setOnMenuOnClickListener(View.OnClickListener listener) {

        clickListener = listener;
    }

    public void setOnMenuLongClickListener(View.OnLongClickListener listener) {

        longClickListener = listener;
    }

    /**
     * leftRight picks the active mode, whose icon is always enabled and selected. status enables
     * or disables the other mode's icon, its parent and its text; for example, leftRight true with
     * status false greys out the up-down toggle.
     */
    public void setReadModeByPage(boolean leftRight, boolean status) {
        if (leftRight) {
            leftRightIcon.setEnabled(true);
            leftRightIcon.setSelected(true);
            upDownIcon.setSelected(false);
            upDownIcon.setEnabled(status);
            View upDownParentView = (View) upDownIcon.getParent();
            upDownParentView.setEnabled(status);
            upDownText.setEnabled(status);
        } else {
            upDownIcon.setEnabled(true);
            upDownIcon.setSelected(true);
            leftRightIcon.setSelected(false);
            leftRightIcon.setEnabled(status);
            View LeftRightParentView = (View) leftRightIcon.getParent();
            LeftRightParentView.setEnabled(status);
            leftRightText.setEnabled(status);

        }
        // The accessibility text marks one mode on and the other off.
        Util.setContentDesc(turnLeftRightLayout, leftRight ? "left_right_paging/on" : "left_right_paging/off");
        Util.setContentDesc(turnUpDownLayout, leftRight ? "up_down_paging/off" : "up_down_paging/on");
    }

    public void refreshLayout() {
        // Before build there is no rootView, so this does nothing, and build applies the padding
        // itself.
        if (rootView != null) {
            int padding = needRefresh ? ScreenUtil.horizontalPadding : 0;
            rootView.setPadding(padding, 0, padding, 0);
        }
    }

    public void setNeedRefresh(boolean need) {
        needRefresh = need;
    }

    public WindowReadBright getWindowReadBright() {
        return readBright;
    }

    public void switchAdjustScreenStatus(boolean vertical_screen) {
        // Does nothing before build. false sets the V text and vertical_screen_button description;
        // true sets the H text and horizontal_screen_button.
        if (screenIcon != null && screenText != null) {
            if (!vertical_screen) {
                screenIcon.setImageResource(R.drawable.menu_screen_icon_h);
                screenText.setText(R.string.dialog_menu_read_screen_V);
                Util.setContentDesc(adjustScreenLayout, "vertical_screen_button");
            } else {
                screenIcon.setImageResource(R.drawable.menu_screen_icon_h);
                screenText.setText(R.string.dialog_menu_read_screen_H);
                Util.setContentDesc(adjustScreenLayout, "horizontal_screen_button");
            }
        }
    }
}
