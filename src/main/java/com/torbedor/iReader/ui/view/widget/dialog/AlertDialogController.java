/*
 * Builds, shows and dismisses one ZYDialog at a time and routes its button, cancel, dismiss and
 * key events to listeners stored on the controller. The showDialog overloads funnel into the
 * eight-argument View version; showDialogSingle follows the same steps. Each dismisses a dialog
 * still showing, creates a new one through the ZYDialog builder and wires callbacks that read the
 * listener fields at event time, so listeners may be swapped while a dialog is open. The static
 * build helpers adjust an already created AlertDialog's night overlay, width and button colours.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.ui.ImmersiveActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

final public class AlertDialogController {
    /** The answers its listener gets (the dialog footer's events). */
    public static final int EVENT_CANCEL = IDefaultFooterListener.EVENT_CANCEL;
    public static final int BUTTON_YES = IDefaultFooterListener.BUTTON_YES;

    /**
     * Replaced on each successful showDialog. dismiss and dismissAndNotify clear it, but a footer
     * press that closes the dialog directly does not.
     */
    public ZYDialog dialog;
    public IDefaultFooterListener footerListener;
    public IDismissListener dismissListener;
    public DialogInterface.OnKeyListener keyListener;
    /**
     * The footer receives the value held when the dialog is built, so set it before showDialog.
     * The dismiss and cancel callbacks read it afresh when they fire.
     */
    public Object paramObj;

    public AlertDialogController() {
    }

    /**
     * When night mode is on, lays a black view with alpha round(255 × 0.6) = 153 over the first
     * FrameLayout found in the dialog's decor view. Returns early if the dialog, its window, its
     * decor view or that FrameLayout is missing.
     */
    public static void buildAlertNight(AlertDialog alertDialog) {
        if (alertDialog == null) return;
        if (alertDialog.getWindow() == null) {
            return;
        }
        if (alertDialog.getWindow().getDecorView() == null) {
            return;
        }
        boolean lastread = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        if (lastread) {
            final FrameLayout layout = findFrameLayout((ViewGroup) alertDialog.getWindow().getDecorView());
            if (layout == null) {
                return;
            }
            final View view = new View(APP.getAppContext());
            view.setBackgroundColor(Color.argb(Math.round(255 * 0.6f), 0, 0, 0));

            // Posted to the current handler, so the layout's width and height are read when the
            // task runs rather than at call time.
            APP.getCurrHandler().post(new Runnable() {

                @Override
                public void run() {
                    layout.addView(view, layout.getWidth(), layout.getHeight());
                }
            });
        }
    }

    /**
     * 分屏模式下，Dialog宽度设置为activity窗口宽度乘以android:windowMinWidthMinor的比例
     *
     * @param alertDialog
     */
    public static void buildAlertScreen(AlertDialog alertDialog) {
        // Only in multi-window mode. The dialog width becomes the host activity's decor width
        // times the theme's windowMinWidthMinor fraction, e.g. 1080 px × 0.9 gives 972 px.
        if (APP.isInMultiWindowMode) {
            if (alertDialog != null) {
                // The cast chain requires the dialog's context to be a ContextThemeWrapper whose
                // base is another ContextThemeWrapper wrapping the Activity. Any other nesting
                // throws ClassCastException.
                int screenWidth = ((Activity)((ContextThemeWrapper)((ContextThemeWrapper)alertDialog.getContext()).getBaseContext()).getBaseContext()).getWindow().getDecorView().getWidth();
                float percent = Util.getFractionFromAttribute(alertDialog.getContext(), android.R.attr.windowMinWidthMinor);
                WindowManager.LayoutParams wl = alertDialog.getWindow().getAttributes();
                wl.width = (int) (screenWidth * percent);
                alertDialog.getWindow().setAttributes(wl);
            }
        }
    }

    /**
     * 设置Dialog按钮文字颜色
     *
     * @param alertDialog
     * @param firstResID  确定按钮颜色
     * @param secondResID 取消按钮颜色
     * @param isSingle    true时中间按钮使用次要文字颜色，取消按钮使用主题字体颜色
     */
    public static void buildButtonColor(AlertDialog alertDialog, int firstResID, int secondResID, boolean isSingle) {
        if (alertDialog == null)
            return;
        Button single = null;
        // 三按钮显示
        if (isSingle) {
            single = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            if (single != null) {
                single.setTextColor(APP.getResources().getColor(R.color.color_common_text_secondary));
                secondResID = R.color.theme_color_font;
            }
        }
        // Buttons the dialog lacks come back null and are skipped below.
        Button ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (ok != null)
            ok.setTextColor(APP.getResources().getColor(firstResID));
        if (cancel != null)
            cancel.setTextColor(APP.getResources().getColor(secondResID));
        // single stays null unless isSingle found a neutral button; applyButtonBackground skips
        // null entries.
        if (Util.isBrandAndLowerAndroid50("sony")) {
            applyButtonBackground(ok, cancel, single);
        }
    }

    /**
     * Depth-first search that only follows the first child ViewGroup. It returns the first
     * FrameLayout met, or else descends into the first other ViewGroup and returns that subtree's
     * result even if null, so later siblings are never checked. A null child also ends the search
     * with null.
     */
    public static FrameLayout findFrameLayout(ViewGroup view) {

        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = view.getChildAt(i);
            if (v == null) {
                return null;
            }
            if (v instanceof FrameLayout) {
                return (FrameLayout) v;
            } else if (v instanceof ViewGroup) {
                return findFrameLayout((ViewGroup) v);
            }
        }
        return null;
    }

    /**
     * Repeats the brand and version check itself, so callers need not guard it; null entries are
     * skipped.
     */
    public static void applyButtonBackground(Button... button) {
        if (Util.isBrandAndLowerAndroid50("sony")) {
            for (Button temp : button) {
                if (temp != null) {
                    temp.setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.alert_button_v4_bg_selector));
                }
            }
        }
    }

    /**
     * These static getters let the anonymous callbacks below read the controller's current fields
     * when events fire.
     */
    public static ZYDialog getDialog(AlertDialogController controller) {
        return controller.dialog;
    }

    public static IDefaultFooterListener getFooterListener(AlertDialogController controller) {
        return controller.footerListener;
    }


    public static DialogInterface.OnKeyListener getKeyListener(AlertDialogController controller) {
        return controller.keyListener;
    }

    public static Object getParamObj(AlertDialogController controller) {
        return controller.paramObj;
    }

    public static IDismissListener getDismissListener(AlertDialogController controller) {
        return controller.dismissListener;
    }


    /**
     * Goes through dismissAndNotify, so the footer listener is told even though no footer button
     * was pressed. The dialog's dismiss callback fires as well, because dialog.dismiss runs.
     */
    public void callBackNegativeClick() {
        dismissAndNotify(12, paramObj);
    }

    /**
     * Shares its lock with setParamObj. A failure inside the dialog's dismiss is logged, and
     * paramObj and dialog are cleared even when nothing was showing, so paramObj must be set again
     * before the next show.
     */
    public synchronized void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                LOG.e(e);
            }
        }
        paramObj = null;
        dialog = null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setDismissListener(IDismissListener listener) {
        dismissListener = listener;
    }

    public void setListenerResult(IDefaultFooterListener listener) {
        footerListener = listener;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
    }

    public synchronized void setParamObj(Object obj) {
        paramObj = obj;
    }

    public void showDialog(Context context, String contentText, String title, String okString,
                           String cancelString, boolean cancelable) {
        // Defaults cancelableOutside to true and reaches the eight-argument View version through
        // the string-content overload.
        showDialog(context, contentText, title, okString, cancelString, cancelable, true);
    }

    public void showDialog(Context context, View contentView, String title, String okString, String cancelString,
                           boolean cancelable, boolean cancelableOutside) {
        // Fills the neutral slot with an empty label.
        showDialog(context, contentView, title, okString, "", cancelString, cancelable, cancelableOutside);
    }

    /**
     * 与showDialog相同，另在关闭、取消时发送消息，关闭时按需恢复沉浸模式
     */
    public void showDialogSingle(Context context, View contentView, String title, String positiveString, String neutralString, String negativeString,
                                 boolean cancelable, boolean cancelableOutside) {
        // Returns silently for a null context, a null content view or a finishing Activity,
        // leaving any current dialog untouched.
        if (context == null || contentView == null) {
            return;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The old dialog's dismiss callback still runs and reads paramObj when it fires, which may
        // be after a new value is set.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        StringUtil.isEmpty(neutralString);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        int leftMargin = layoutParams != null ? layoutParams.leftMargin : 0;
        int topMargin = layoutParams != null ? layoutParams.topMargin : 0;
        int rightMargin = layoutParams != null ? layoutParams.rightMargin : 0;
        int bottomMargin = layoutParams != null ? layoutParams.bottomMargin : 0;
        final int FORMAT = PixelFormat.TRANSLUCENT;
        final int GRAVITY = Gravity.CENTER;
        dialog = ZYDialog.newDialog(context)
                .setWindowFormat(FORMAT)
                .setGravity(GRAVITY)
                .setDefaultHeader(title)
                .setDefaultFooter(positiveString, neutralString, negativeString, new IDefaultFooterListener() {

                    // A footer press dismisses the ZYDialog directly, leaving the dialog field
                    // set. It then forwards the key and the build-time paramObj to the current
                    // footer listener.
                    @Override
                    public void onEvent(int key, Object obj) {
                        getDialog(AlertDialogController.this).dismiss();
                        if (getFooterListener(AlertDialogController.this) != null) {
                            getFooterListener(AlertDialogController.this).onEvent(key, obj);
                        }
                    }
                }, paramObj)
                .setContent(contentView)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(cancelableOutside)
                .setRadius(APP.getResources().getDimensionPixelSize(R.dimen.dp_6))
                .setBackgroundResource(R.drawable.dialog_rectange_background)
                .create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getDismissListener(AlertDialogController.this) != null) {
                    getDismissListener(AlertDialogController.this).onDismiss(dialog, getParamObj(AlertDialogController.this));
                }
                APP.sendEmptyMessage(920008);
                boolean isAutoNightAndHaveImmersive = ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && DeviceInfor.isCanImmersive(IreaderApplication.getInstance());
                if (isAutoNightAndHaveImmersive) {
                    if (APP.getCurrActivity() instanceof ImmersiveActivity) {
                        ImmersiveActivity activity = (ImmersiveActivity) APP.getCurrActivity();
                        activity.applyImmersive();
                    }
                }
            }
        });
        // Returns the current key listener's answer, or false when none is set, leaving the key to
        // the dialog's default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                if (getKeyListener(AlertDialogController.this) != null) {
                    result = getKeyListener(AlertDialogController.this).onKey(dialog, keyCode, event);
                }
                return result;
            }
        });
        // Cancelling reports event 1 with the current paramObj to the footer listener. Cancel also
        // leads to dismiss, so the dismiss callback runs as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (getFooterListener(AlertDialogController.this) != null) {
                    getFooterListener(AlertDialogController.this).onEvent(1, getParamObj(AlertDialogController.this));
                }
                APP.sendEmptyMessage(920008);
            }
        });
        // Registered with an empty body.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
            }

        });
        dialog.show();
    }

    /**
     * The same flow as showDialogSingle, but with the common corner radius. Dismiss and cancel
     * send no app message and do not reapply immersive mode.
     */
    public void showDialog(Context context, View contentView, String title, String positiveString, String neutralString, String negativeString, boolean cancelable, boolean cancelableOutside) {
        if (context == null || contentView == null) {
            return;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = ZYDialog.newDialog(context)
                .setWindowFormat(PixelFormat.TRANSLUCENT)
                .setGravity(Gravity.CENTER)
                .setDefaultHeader(title)
                .setDefaultFooter(positiveString, neutralString, negativeString, new IDefaultFooterListener() {

                    @Override
                    public void onEvent(int key, Object obj) {
                        getDialog(AlertDialogController.this).dismiss();
                        if (getFooterListener(AlertDialogController.this) != null) {
                            getFooterListener(AlertDialogController.this).onEvent(key, obj);
                        }
                    }
                }, paramObj)
                .setContent(contentView)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(cancelableOutside)
                .setRadius(APP.getResources().getDimensionPixelSize(R.dimen.common_dialog_rectange_radius))
                .setBackgroundResource(R.drawable.dialog_rectange_background)
                .create();
        // Only forwards to the dismiss listener, passing paramObj as it stands when the dialog
        // closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getDismissListener(AlertDialogController.this) != null) {
                    getDismissListener(AlertDialogController.this).onDismiss(dialog, getParamObj(AlertDialogController.this));
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                if (getKeyListener(AlertDialogController.this) != null) {
                    result = getKeyListener(AlertDialogController.this).onKey(dialog, keyCode, event);
                }
                return result;
            }
        });
        // Reports event 1 with the current paramObj, as in showDialogSingle.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (getFooterListener(AlertDialogController.this) != null) {
                    getFooterListener(AlertDialogController.this).onEvent(1, getParamObj(AlertDialogController.this));
                }
            }
        });

        dialog.show();
    }

    public void showDialog(Context context, String contentText, String title, String okString,
                           String cancelString, boolean cancelable, boolean cancelableOutside) {
        // Wraps contentText in the default content view. If that returned null, the View overload
        // would return without showing anything.
        View contentView = DefaultView.getDefaultContent(contentText, null);
        showDialog(context, contentView, title, okString, cancelString, cancelable, cancelableOutside);
    }

    public void showDialog(Context context, String contentText, String title, String okString,
                           String otherString, String cancelString, boolean cancelable, boolean cancelableOutside) {
        View contentView = DefaultView.getDefaultContent(contentText, null);
        showDialog(context, contentView, title, okString, otherString, cancelString, cancelable, cancelableOutside);
    }

    /**
     * Unlike dismiss, keeps paramObj, which is passed explicitly, and calls the footer listener
     * even when no dialog was open.
     */
    private void dismissAndNotify(int which, Object param) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (footerListener != null) {
            footerListener.onEvent(which, param);
        }
    }

    public void showDialog(Context context, View contentView, String title, String okString, String cancelString, boolean cancelable) {
        showDialog(context, contentView, title, okString, cancelString, cancelable, true);
    }

    /**
     * @param context       context
     * @param contentView   contentView
     * @param title         title
     * @param btn_text_id   按钮文字数组资源，支持1到3个元素
     * @param cancelable    cancelable
     * @param cancelableOut cancelableOut
     */
    public void showDialog(Context context, View contentView, String title, int btn_text_id, boolean cancelable, boolean cancelableOut) {
        // Maps one to three labels to footer slots. {A, B, C} gives positive C, neutral A,
        // negative B; {A, B} gives positive B, negative A; {A} gives only a negative label A. An
        // empty array returns without showing, and more than three leaves all labels empty.
        CharSequence[] temp = APP.getResources().getTextArray(btn_text_id);
        if (temp == null || temp.length < 1) return;
        String okString = "", otherString = "", cancelString = "";
        if (temp.length == 1) {
            okString = temp[0].toString();
        } else if (temp.length == 2) {
            okString = temp[0].toString();
            cancelString = temp[1].toString();
        } else if (temp.length == 3) {
            cancelString = temp[2].toString();
            otherString = temp[0].toString();
            okString = temp[1].toString();
        }
        showDialog(context, contentView, title, cancelString, otherString, okString, cancelable, cancelableOut);
    }

    public void showDialog(Context context, View contentView, String title, int btn_text_id, boolean cancelable) {
        showDialog(context, contentView, title, btn_text_id, cancelable, true);
    }

    public void showDialog(Context context, View contentView, String title) {
        // The cancel text lands in the positive slot and the OK text in the negative one, via the
        // six-argument View overload with cancelableOutside true.
        showDialog(context, contentView, title, APP.getString(R.string.btn_cancel), APP.getString(R.string.btn_ok), true);
    }

    public void showDialog(Context context, View contentView, String title, boolean cancelable, boolean cancelableOut) {
        // Same slot order as above, with an empty neutral label and caller-chosen cancel flags.
        showDialog(context, contentView, title, APP.getString(R.string.btn_cancel), "", APP.getString(R.string.btn_ok), cancelable, cancelableOut);
    }

    public void showDialog(Context context, String contentText, String title, int btn_text_id, boolean cancelable) {
        // Goes through the int-resource View overload, so the array's labels map to slots as
        // described there.
        View contentView = DefaultView.getDefaultContent(contentText, null);
        showDialog(context, contentView, title, btn_text_id, cancelable);
    }

    public void showDialog(Context context, String contentText, String title, int btn_text_id) {
        showDialog(context, contentText, title, btn_text_id, true);
    }

    public void showDialog(Context context, String contentText, String title) {
        // Routes through the six-argument string overload, so cancelableOutside is true. The
        // cancel text lands in the positive slot and the OK text in the negative one.
        showDialog(context, contentText, title, APP.getString(R.string.btn_cancel), APP.getString(R.string.btn_ok), true);
    }

}
