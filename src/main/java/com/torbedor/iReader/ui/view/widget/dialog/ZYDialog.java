/*
 * Configures a dialog entirely in its constructor from a ZYDialogBuilder. A root view supplied by
 * the caller is used as it is; otherwise a base container is inflated and the builder's
 * background, corner radius, margins, padding, content, header and footer are applied to it.
 * Before content, header and footer are attached, their view trees are scanned for tagged views,
 * which get adapters that forward to the builder's listeners along with this dialog. Window
 * attributes are then set from the builder. Cancel and dismiss listeners are always wrapped so
 * that each event also posts an app message, and show() calls the show listener's before and after
 * hooks around the real show.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.View.box.NightShadowLinearLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;

/**
 * Dialog assembled from a {@link ZYDialogBuilder}. Views tagged with
 * setTagOnZYClick/setTagOnZYItemClick get the builder's OnZYClickListener/OnZYItemClickListener bound.
 * Builder values of -9527 mean "not set".
 */
public class ZYDialog extends Dialog {

    /**
     * 标签（OnZYClickListener）
     */
    public static final int LISTENER_ZY_ONCLICK = 1;
    /**
     * 标签（OnZYItemClickListener）
     */
    public static final int LISTENER_ZY_ONITEMCLICK = 2;
    /**
     * Copied once from the builder; the tagged-view adapters read clickListener and
     * itemClickListener at event time through the static getters.
     */
    public final OnZYClickListener clickListener;
    public final OnZYItemClickListener itemClickListener;
    public final OnZYShowListener showListener;
    public final OnZYKeyListener keyListener;
    public final OnZYCommonListener commonListener;

    public final View contentView;
    public final View headerView;
    public final View footerView;
    public final Object extInfo;
    /**
     * Not final: it is either the builder's view or, when there is none, the outmost container
     * found after the base layout is set.
     */
    public View rootView;
    public final Context context;

    public ZYDialog(ZYDialogBuilder builder) {
        super(builder.getContext(), builder.getTheme());
        this.context = builder.getContext();
        extInfo = builder.getExtInfo();
        rootView = builder.getRootView();
        contentView = builder.getContentView();
        headerView = builder.getHeaderView();
        footerView = builder.getFooterView();
        // setOnCancelListener and setOnDismissListener are overridden below, so even null builder
        // listeners get wrapped and still post the app message.
        setOnKeyListener(builder.getOnKeyListener());
        setOnCancelListener(builder.getOnCancelListener());
        setOnDismissListener(builder.getOnDismissListener());
        clickListener = builder.getOnZYClickListener();
        itemClickListener = builder.getOnZYItemClickListener();
        showListener = builder.getOnZYShowListener();
        keyListener = builder.getOnZYKeyDownListener();
        commonListener = builder.getOnZYCommonListener();
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        setCancelable(builder.isCancelable());

        // True only when the builder supplied a root view; then no background, radius, margin,
        // padding, content, header or footer from the builder is applied, and no tags are bound.
        boolean addWindowSuccess = false;
        if (rootView != null) {
            setContentView(rootView);
            addWindowSuccess = true;
        } else {
            setContentView(R.layout.zydialog_base_container);
            // The base layout must contain zydialog_outmost_container, and the cast below requires
            // it to be a NightShadowLinearLayout.
            rootView = findViewById(R.id.zydialog_outmost_container);
        }
        if (!addWindowSuccess) {
            // A failure while setting the background is logged, and construction goes on with the
            // view's existing background.
            try {
                rootView.setBackgroundResource(builder.getBackgroundResource());
            } catch (Throwable e) {
                LOG.E("log", e.getMessage());
            }
            ((NightShadowLinearLayout) rootView).setRadius(builder.getRadiusX(), builder.getRadiusY());
            if (builder.isSetMargin()) {
                FrameLayout.LayoutParams layoutParams = null;
                // Reuses the root's existing params when present, cast to FrameLayout params;
                // otherwise it creates MATCH_PARENT both ways. Margins are applied in left, top,
                // right, bottom order.
                layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                int[] margins = builder.getMargin();
                layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
                rootView.setLayoutParams(layoutParams);
            }
            if (builder.isSetPadding()) {
                int[] padding = builder.getPadding();
                rootView.setPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            // The content is added first, then the header, then the footer; each one's tags are
            // bound before it is attached.
            addContent(builder.getContentParams());
            addHeader();
            addFooter();
        }
        WindowManager.LayoutParams winLp = getWindow().getAttributes();
        winLp.gravity = builder.getGravity();
        // When no width is set, centered dialogs take two thirds of the display width on tablets
        // and five sixths elsewhere, multiplying before dividing; a 1080px display gives 720px or
        // 900px. Any other gravity stretches to MATCH_PARENT.
        if (builder.getWindowWidth() == -9527) {
            if (builder.getGravity() == Gravity.CENTER) {
                if (DeviceInfor.isTabletDevice()) {
                    winLp.width = DeviceInfor.DisplayWidth(builder.getContext()) * 2 / 3;
                } else {
                    winLp.width = DeviceInfor.DisplayWidth(builder.getContext()) * 5 / 6;
                }
            } else {
                winLp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        } else {
            winLp.width = builder.getWindowWidth();
        }
        // When no height is set, the window wraps its content.
        if (builder.getWindowHeight() == -9527) {
            winLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            winLp.height = builder.getWindowHeight();
        }
        if (builder.getWindowFormat() != -9527) {
            winLp.format = builder.getWindowFormat();
        }
        if (builder.getWindowSoftInputMode() != -9527) {
            winLp.softInputMode = builder.getWindowSoftInputMode();
        }
        if (builder.getUseAnimation()) {
            winLp.windowAnimations = builder.getAnimationId();
        }
        if (builder.isImmersive()) {
            winLp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // The float "not set" value is compared exactly against -9527.0F.
        if (builder.getDimAmount() != -9527.0F) {
            winLp.dimAmount = builder.getDimAmount();
        }
        if (builder.getOffsetX() != -9527) {
            winLp.x = builder.getOffsetX();
        }
        if (builder.getOffsetY() != -9527) {
            winLp.y = builder.getOffsetY();
        }
        // The changed attributes take effect on the window only once they are passed back through
        // setAttributes.
        getWindow().setAttributes(winLp);
    }

    /**
     * Used by TaggedViewClickListener to reach the dialog's click listener.
     */
    public static OnZYClickListener getClickListener(ZYDialog dialog) {
        return dialog.clickListener;
    }

    public static OnZYItemClickListener getItemClickListener(ZYDialog dialog) {
        return dialog.itemClickListener;
    }

    public static ZYDialogBuilder newDialog(Context context) {
        return new ZYDialogBuilder(context);
    }

    /**
     * Only views inside the content, header or footer of a dialog built on the base container are
     * honoured, and only at construction, so tags set afterwards have no effect. A null view is
     * ignored.
     */
    public static void setTagOnZYClick(View view) {
        if (view == null) return;
        view.setTag(R.id.zydialog_tag_listener, LISTENER_ZY_ONCLICK);
    }

    /**
     * This tag only takes effect on AbsListView instances that have an item-click listener in the
     * builder.
     */
    public static void setTagOnZYItemClick(View view) {
        if (view == null) return;
        view.setTag(R.id.zydialog_tag_listener, LISTENER_ZY_ONITEMCLICK);
    }

    @Override
    public void dismiss() {
        // Any throwable from the base dismiss is logged and swallowed, so callers never see it.
        try {
            super.dismiss();
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The ZY key listener sees every key event first; returning true consumes it before the
        // base handling, which includes any listener set with setOnKeyListener.
        if (keyListener != null && keyListener.onKeyCallback(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public View getContentView() {
        return contentView;
    }

    public Object getExtInfo() {
        return extInfo;
    }

    /**
     * Retrieve rootView of Dialog.
     */
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are forwarded after the base class has handled them.
        if (commonListener != null) commonListener.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        // The wrapper is installed even for a null listener, so the app message is always sent on
        // cancel.
        super.setOnCancelListener(new CancelListenerWrapper(this, listener));
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(new DismissListenerWrapper(this, listener));
    }

    @Override
    public void show() {
        // The context must be an Activity for this cast; when it is finishing, nothing is shown
        // and neither show hook runs.
        if (((Activity) context).isFinishing()) return;
        if (showListener != null) {
            showListener.onBeforeShow(this);
        }

        // The window is added while not focusable and becomes focusable only after super.show
        // returns. A failed show is logged, and the flag is still cleared and onAfterShow still
        // called.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        try {
            super.show();
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Only on EMUI devices newer than API 23, an extra system UI visibility bit is OR-ed into
        // the decor view's flags, keeping the existing ones.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && DeviceInfor.isEMUI()) {
            View view = getWindow().getDecorView();
            int flag = view.getSystemUiVisibility();

            flag |= 8192;
            view.setSystemUiVisibility(flag);
        }
        if (showListener != null) {
            showListener.onAfterShow(this);
        }
    }

    /**
     * Depth-first walk that visits children from last to first before the view itself; AbsListView
     * subclasses are treated as leaves, so their rows are never bound.
     */
    private void bindListeners(View view) {
        if (view == null) return;
        if (view instanceof ViewGroup && !(view instanceof AbsListView)) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = vg.getChildCount() - 1; i >= 0; i--)
                bindListeners(vg.getChildAt(i));
        }
        bindTagListener(view);
    }

    private void bindTagListener(View view) {
        if (view.getId() == -9527) return;
        if (view.getTag(R.id.zydialog_tag_listener) != null) {
            // Stays -1 when the tag is not an Integer, since the ClassCastException is caught; a
            // String tag "1", for example, binds nothing.
            int listener = -1;
            try {
                listener = (Integer) view.getTag(R.id.zydialog_tag_listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Binding replaces any click listener the view already had, and happens only when the
            // dialog has a click listener; the item-click branch also needs an AbsListView.
            if (listener == LISTENER_ZY_ONCLICK && clickListener != null) {
                view.setOnClickListener(new TaggedViewClickListener(this));
            } else if (listener == LISTENER_ZY_ONITEMCLICK && itemClickListener != null
                    && view instanceof AbsListView) {

                ((AbsListView) view).setOnItemClickListener(new TaggedItemClickListener(this));
            }
        }
    }

    /**
     * Null contentParams keeps the content view's own params; the root must contain
     * zydialog_view_container.
     */
    private void addContent(FrameLayout.LayoutParams contentParams) {
        if (contentView == null) {
            return;
        }
        ViewGroup vgContent = (ViewGroup) rootView.findViewById(R.id.zydialog_view_container);
        if (contentParams != null) {
            contentView.setLayoutParams(contentParams);
        }
        bindListeners(contentView);
        vgContent.addView(contentView);
    }
    
    /**
     * Binds tags in the footer tree, then appends it to zydialog_footer_container inside the root.
     */
    private void addFooter() {
        if (footerView == null) {
            return;
        }
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.zydialog_footer_container);
        bindListeners(footerView);
        container.addView(footerView);
    }
    
    /**
     * Binds tags in the header tree, then appends it to zydialog_header_container inside the root.
     */
    private void addHeader() {
        if (this.headerView == null) {
            return;
        }

        ViewGroup vgHeader = (ViewGroup) rootView.findViewById(R.id.zydialog_header_container);
        bindListeners(headerView);
        vgHeader.addView(headerView);
    }

    /**
     * Calls the wrapped listener first, when present, then posts empty message 920008 through APP.
     */
    public static class CancelListenerWrapper
        implements DialogInterface.OnCancelListener
    {
        public final ZYDialog dialog;
        public final DialogInterface.OnCancelListener listener;

        public CancelListenerWrapper(ZYDialog dialog, DialogInterface.OnCancelListener listener)
        {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface)
        {
            if (this.listener != null) {
                this.listener.onCancel(dialogInterface);
            }
            APP.sendEmptyMessage(920008);
        }
    }

    /**
     * Calls the wrapped listener first, when present, then posts the same empty message 920008 as
     * the cancel wrapper.
     */
    public static class DismissListenerWrapper
        implements DialogInterface.OnDismissListener
    {
        public final ZYDialog dialog;
        public final DialogInterface.OnDismissListener listener;

        public DismissListenerWrapper(ZYDialog dialog, DialogInterface.OnDismissListener listener)
        {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface)
        {
            if (this.listener != null) {
                this.listener.onDismiss(dialogInterface);
            }
            APP.sendEmptyMessage(920008);
        }
    }

    /**
     * Forwards the click to the dialog's OnZYClickListener along with the dialog and the clicked
     * view; it is only bound when that listener is non-null.
     */
    @NBSInstrumented
    public static class TaggedViewClickListener
        implements View.OnClickListener
    {
        public final ZYDialog dialog;

        public TaggedViewClickListener(ZYDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view)
        {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            ZYDialog.getClickListener(this.dialog).onClick(this.dialog, view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Forwards the item click to the dialog's OnZYItemClickListener, passing the dialog, parent,
     * view, position and id.
     */
    @NBSInstrumented
    public static class TaggedItemClickListener
        implements AdapterView.OnItemClickListener
    {
        public final ZYDialog dialog;

        public TaggedItemClickListener(ZYDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            NBSActionInstrumentation.onItemClickEnter(view, position, this);
            ZYDialog.getItemClickListener(this.dialog).onItemClick(this.dialog, parent, view, position, id);
            NBSActionInstrumentation.onItemClickExit();
        }
    }
}
