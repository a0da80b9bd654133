/*
 * Builds the header, content and footer views that a dialog places into its containers, each one
 * new per call and built from the application context and resources. getDefaultContent wraps a
 * centered, padded text view in a relative layout. getDefaultHeader inflates a title row with an
 * optional close icon, and returns null for an empty title. The footer builders give either a
 * group-button row or an inflated left/neutral/right button bar. Bar buttons report clicks to an
 * IDefaultFooterListener as fixed integer codes (11 right, 12 left, 13 neutral), along with the
 * caller's extInfo object.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.listener.CompoundChangeListener;

public class DefaultView {

    /**
     * Holds the same value, -1, that the methods below compare against raw -1 to mean "leave the
     * default color" or "no close icon".
     */
    public static final int INVALID = -1;

    /**
     * contentStr wins when it is non-empty; otherwise the spannable content is shown, so passing
     * "" with a styled builder displays the styled text.
     */
    public static ViewGroup getDefaultContent(String contentStr, SpannableStringBuilder content) {
        RelativeLayout layout = new RelativeLayout(APP.getAppContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setLayoutParams(lp);

        TextView textView = new TextView(APP.getAppContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both horizontal margins use the paddingTopLarger dimension; the vertical gap comes from
        // padding instead, 30dp on top and 36dp on the bottom, converted to pixels.
        layoutParams.setMargins(
                APP.getResources().getDimensionPixelSize(R.dimen.paddingTopLarger), 0,
                APP.getResources().getDimensionPixelSize(R.dimen.paddingTopLarger), 0);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(0, Util.dipToPixel(APP.getResources(), 30), 0, Util.dipToPixel(APP.getResources(), 36));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(APP.getResources().getColor(R.color.zydialog_content_color));
        // The dimension is read as its stored number and not converted to pixels, so
        // setTextSize(float) treats that number as sp rather than scaling an already-scaled pixel
        // value.
        TypedValue typedValue = new TypedValue();
        APP.getResources().getValue(R.dimen.sp_14, typedValue, true);
        textView.setTextSize(TypedValue.complexToFloat(typedValue.data));
        // Adds no fixed extra spacing and multiplies line height by 1.3.
        textView.setLineSpacing(0, 1.3f);
        if (StringUtil.isEmpty(contentStr)) {
            textView.setText(content);
        } else {
            textView.setText(contentStr);
        }
        layout.addView(textView);
        return layout;
    }

    /**
     * Any color argument equal to -1 keeps the group's default for that side; note the parameter
     * order right, middle, left. Items are set before show(baseCount), and the change listener is
     * attached only when it is non-null.
     */
    public static ViewGroup getDefaultFooter(int baseCount, Object[] items, int colorRight, int colorMiddle,
                                             int colorLeft, final CompoundChangeListener l) {
        GroupButtonUnSelected group = new GroupButtonUnSelected(APP.getAppContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.setLayoutParams(layoutParams);
        group.setColor(R.color.color_font_alert_hint);
        group.setBackgroundID(R.drawable.common_buttons_l_selector, R.drawable.common_buttons_r_selector,
                R.drawable.common_buttons_l_selector);
        if (colorLeft != -1) {
            group.setColorLeft(colorLeft);
        }
        if (colorRight != -1) {
            group.setColorRight(colorRight);
        }
        if (colorMiddle != -1) {
            group.setColorMiddle(colorMiddle);
        }
        group.setItemValue(items);
        group.show(baseCount);
        if (l != null) {
            group.setCompoundChangeListener(l);
        }
        return group;
    }

    /**
     * Returns null for a null or empty title, so callers must cope with no header. A closeResId of
     * -1 leaves the layout's close icon untouched and without a listener; closeListener is bound
     * only when an icon id is given.
     */
    public static ViewGroup getDefaultHeader(String header, int gravity, int closeResId,
                                             View.OnClickListener closeListener) {
        if (TextUtils.isEmpty(header)) {
            return null;
        }
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied until the view is added somewhere.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(APP.getAppContext())
                .inflate(R.layout.zydialog_view_header, null);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_title);
        titleView.setText(header);
        titleView.setGravity(gravity);
        if (closeResId != -1) {
            ImageView btn = (ImageView) layout.findViewById(R.id.iv_close);
            btn.setImageResource(closeResId);
            if (closeListener != null) btn.setOnClickListener(closeListener);
        }
        return layout;
    }

    /**
     * Shorthand for a cancel button on the left, no neutral button (the empty string hides it), an
     * OK button on the right, and no extInfo.
     */
    public static ViewGroup getDefaultFooter(IDefaultFooterListener l) {
        return getDefaultFooter(APP.getString(R.string.btn_cancel), "", APP.getString(R.string.btn_ok), l, null);
    }

    /**
     * zydialog_view_footer
     */
    public static ViewGroup getDefaultFooter(String leftStr, String neutralStr, String rightStr,
                                             final IDefaultFooterListener l, final Object extInfo) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(APP.getAppContext())
                .inflate(R.layout.zydialog_view_footer, null);

        TextView mPositiveButton = (TextView) layout.findViewById(R.id.zy_dialog_footer_right);
        TextView mMidButton = (TextView) layout.findViewById(R.id.zy_dialog_footer_neutral);
        TextView mNegativeButton = (TextView) layout.findViewById(R.id.zy_dialog_footer_left);
        View vDivLeft = layout.findViewById(R.id.zy_dialog_footer_divider_v);
        View vDivMid = layout.findViewById(R.id.zy_dialog_footer_divider_v_neutral);

        // The left button and its divider, and the neutral button and its divider, are each shown
        // only when their text is non-empty. The right button is always shown, even with empty
        // text.
        boolean isLeft = !StringUtil.isEmpty(leftStr);
        boolean isMid = !StringUtil.isEmpty(neutralStr);
        if (isLeft) {
            vDivLeft.setVisibility(View.VISIBLE);
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setText(leftStr);
            if (l != null) {
                mNegativeButton.setOnClickListener(new NegativeButtonClickListener(l, extInfo));
            }
        } else {
            vDivLeft.setVisibility(View.GONE);
            mNegativeButton.setVisibility(View.GONE);
        }
        if (isMid) {
            mMidButton.setVisibility(View.VISIBLE);
            mMidButton.setText(neutralStr);
            vDivMid.setVisibility(View.VISIBLE);
            if (l != null) {
                mMidButton.setOnClickListener(new NeutralButtonClickListener(l, extInfo));
            }
        } else {
            mMidButton.setVisibility(View.GONE);
            vDivMid.setVisibility(View.GONE);
        }
        mPositiveButton.setText(rightStr);
        // The right-shaped selector is used when a left button exists, and the single-button
        // selector otherwise; the neutral button does not affect this. For example, ("", "", "OK")
        // gives a lone OK button with the single background.
        mPositiveButton.setBackgroundResource(
                isLeft ? R.drawable.select_zydialog_footer_right : R.drawable.select_zydialog_footer_single);
        if (l != null) {
            mPositiveButton.setOnClickListener(new PositiveButtonClickListener(l, extInfo));
        }
        // Width matches the parent and the height is fixed at 50dp converted to pixels.
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(APP.getAppContext(), 50)));
        return layout;
    }

    /**
     * Forwards a click on the left button as event code 12 with the stored extInfo;
     * getDefaultFooter only creates it when the listener is non-null.
     */
    @NBSInstrumented
    public static final class NegativeButtonClickListener
        implements View.OnClickListener
    {
        public final IDefaultFooterListener listener;
        public final Object extInfo;

        public NegativeButtonClickListener(IDefaultFooterListener listener, Object extInfo)
        {
            this.listener = listener;
            this.extInfo = extInfo;
        }

        @Override
        public void onClick(View view)
        {
            // The instrumentation enter and exit calls bracket the forwarded event.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            this.listener.onEvent(12, this.extInfo);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Forwards a click on the neutral button as event code 13 with the stored extInfo.
     */
    @NBSInstrumented
    public static final class NeutralButtonClickListener
        implements View.OnClickListener
    {
        public final IDefaultFooterListener listener;
        public final Object extInfo;

        public NeutralButtonClickListener(IDefaultFooterListener listener, Object extInfo)
        {
            this.listener = listener;
            this.extInfo = extInfo;
        }

        @Override
        public void onClick(View view)
        {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            this.listener.onEvent(13, this.extInfo);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Forwards a click on the right button as event code 11 with the stored extInfo.
     */
    @NBSInstrumented
    public static final class PositiveButtonClickListener
        implements View.OnClickListener
    {
        public final IDefaultFooterListener listener;
        public final Object extInfo;

        public PositiveButtonClickListener(IDefaultFooterListener listener, Object extInfo)
        {
            this.listener = listener;
            this.extInfo = extInfo;
        }

        @Override
        public void onClick(View view)
        {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            this.listener.onEvent(11, this.extInfo);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
