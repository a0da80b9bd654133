/*
 * Shows a small popup next to an anchor view offering cancel-favourite plus either top or
 * cancel-top, and a dialog confirming the cancel. showCancelAndTopWindow picks the popup's
 * direction from the anchor's screen position and turns each click into a string passed to
 * OnXiMaFavouriteCancelAndTopListener. A caller that receives "cancel_favorite" can then call
 * showRealUnFavouriteDialog, whose right button fires realCancel. Both methods are static and keep
 * no state between calls.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

/**
 * Popup with "cancel favorite", "top" and "cancel top",
 * and the dialog confirming the cancel
 */
public class XiMaFavouriteCancelAndToplUtil {

    public static void showCancelAndTopWindow(Context context, int actionType, View view, final OnXiMaFavouriteCancelAndTopListener listener) {
        // A null view or context shows nothing; actionType 1 shows cancel-top instead of top.
        if (view == null || context == null) {
            return;
        }
        DensityUtils.getScreenWidth();

        final int[] location = new int[2]; // 0:x, 1:y of the anchor view
        view.getLocationOnScreen(location);

        final ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xima_favorite_cancel_layout, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        View cancelTv = contentView.findViewById(R.id.tv_cancel_favorite);
        View topTv = contentView.findViewById(R.id.tv_top);
        View stopTv = contentView.findViewById(R.id.tv_cancel_top);
        // show either "top" or "cancel top" according to the action type
        showTopView(actionType, topTv, stopTv);

        // open downwards when the anchor is in the upper 3/4 of the screen
        int screenH = DensityUtils.getScreenHeight();
        // Example: a screen height of 1920 gives a threshold of 1440, so an anchor at y 1000 opens
        // downward and one at y 1600 opens upward.
        boolean isUp = location[1] <= screenH * 3.0 / 4.0;
        final ViewGroup llContent = (ViewGroup) contentView.findViewById(R.id.ll_content);
        // The background is picked for the direction, then swapped for its night variant when
        // night mode is on.
        int resDay = isUp ? R.drawable.pop_bg_up : R.drawable.pop_bg_down; // get the drawable resource
        llContent.setBackground(ResourceUtils.getDrawable(ThemeManager.getInstance().isNightMode() ? (isUp ? R.drawable.pop_bg_up_night : R.drawable.pop_bg_down_night) : resDay));
        if (isUp) {
            // Downward: the popup's top-left corner is placed at the anchor's top-left corner.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
        } else {
            // Upward: with BOTTOM gravity the y offset counts from the screen bottom, so an anchor
            // at y 1600 on a 1920 screen gives 320 plus 6dp, and the popup ends 6dp above the
            // anchor's top.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, location[0], screenH - location[1] + DensityUtils.dipToPixel(6.0F));
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        //取消或者top
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item dismisses the popup first, then reports its action; with a null
                // listener it only closes the popup.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.action("cancel_favorite");
                }
            }
        });
        topTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    // "update" is the string reported for the top item.
                    listener.action("update");
                }
            }
        });
        stopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.action("cancel_stop");
                }
            }
        });
    }

    public interface OnXiMaFavouriteCancelAndTopListener {
        void action(String actiontype);
    }

    /**
     * show "top" or "cancel top" label
     *
     * @param type
     * @param topTv
     * @param stopTv
     */
    private static void showTopView(int type, View topTv, View stopTv) {
        // Exactly one of the two labels is visible; any type other than 1 shows top.
        if (type == 1) {
            stopTv.setVisibility(View.VISIBLE);
            topTv.setVisibility(View.GONE);
        } else {
            stopTv.setVisibility(View.GONE);
            topTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * dialog confirming the cancel after clicking "cancel favorite"
     *
     * @param context
     * @param listener
     */
    public static void showRealUnFavouriteDialog(final Context context, final OnXiMaFavouriteUnfavoriteLister listener) {
        final SimpleDialog.DialogListener dialogListener = new SimpleDialog.DialogListener() {
            @Override
            public void onBtnLeftClick(Dialog dialog) {
                // The left button only closes the dialog; the cancel is not reported.
                dialog.dismiss();
            }

            @Override
            public void onBtnRightClick(Dialog dialog) {
                dialog.dismiss();
                if (listener != null) {
                    listener.realCancel();
                }
            }
        };

        // The dialog is built only for an Activity that is not finishing; any other context shows
        // nothing, and realCancel never fires.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Dialog dialog = new SimpleDialog.BaseBuilder().title(ResourceUtils.getString(R.string.xima_real_cancel_title)).leftButtonText(ResourceUtils.getString(R.string.cancel)).rightButtonText(ResourceUtils.getString(R.string.ok)).listener(dialogListener).create(context);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public interface OnXiMaFavouriteUnfavoriteLister {
        void realCancel();
    }

}
