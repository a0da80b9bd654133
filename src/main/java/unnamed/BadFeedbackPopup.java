/*
 * Shows a negative-feedback popup where the user ticks up to six reasons for disliking a document
 * or ad, plus a small guide image pointing at the feedback button. All state is static, so only
 * one popup and one guide are tracked at a time. Ticks survive between popups for the same docId
 * and are cleared when the docId changes. Submitting turns the ticked reason texts into a JSON
 * array, sent to the server and reporters for normal items or handed to the listener for ads. The
 * guide is armed by scheduleGuide and shown by showFeedbackGuide for a matching key within eight
 * seconds. It is removed by dismissGuide or after four seconds.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BadFeedbackPopup {
    static int maxReasons = 0;
    /**
     * The document the stored ticks belong to, compared without case.
     */
    static String currentDocId;
    /**
     * Guide state set by scheduleGuide and consumed, then cleared, by showFeedbackGuide.
     */
    static View anchorView;
    static View anchorParent;
    /**
     * Tick state per checkbox slot, indexed 0 to 5 like the reason views, and kept across calls
     * for the same document.
     */
    static boolean[] checkedReasons = new boolean[6];
    /**
     * Reason texts in display order. Index i is the text of checkbox slot i, which the confirm
     * handler relies on.
     */
    static List<String> reasonTexts = new ArrayList<>();
    /**
     * Time in milliseconds when scheduleGuide armed the guide. showFeedbackGuide refuses to show
     * the guide when this is 0 or more than 8000 ms old.
     */
    static long guideShownAt = 0;
    /**
     * The confirm button of the most recent popup, which refreshConfirmColor recolors.
     */
    static TextView confirmButton;
    private static String guideKey;
    private static PopupWindow guidePopup;
    private static int guideOffsetX;
    private static int guideOffsetY;

    /**
     * Builds and shows the popup next to the anchor, wires the checkboxes and the confirm button,
     * and returns null rather than the window. Callers learn the outcome only through the
     * listener.
     */
    public static PopupWindow showBadFeedbackPopup(final Context context, View toRoot, View anchor,
                                                    final boolean isAd, final String docId, final String cType,
                                                   final String log_meta, final String src, final String sourceName,
                                                   List<String> preset, BadFeedbackListener listener) {
        // Keeps earlier ticks only when reopening for the same document. A first or different
        // document clears all six.
        if (TextUtils.isEmpty(currentDocId) || !currentDocId.equalsIgnoreCase(docId)) {
            for (int i = 0; i < checkedReasons.length; i++) {
                checkedReasons[i] = false;
            }
            currentDocId = docId;
        }
        reasonTexts.clear();
        float scale = HipuApplication.getInstance().getDisplayMetrics().density;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Compares the anchor's top with half the screen height. After the negation, above is true
        // when the anchor sits in the upper half; the popup then opens below it with the top arrow
        // shown.
        boolean above = (location[1] * 2 > HipuApplication.getInstance().getDisplayMetrics().heightPixels);
        above = !above;
        final LayoutInflater inflater = LayoutInflater.from(context);
        CheckedTextView[] cbxs = new CheckedTextView[6];

        final LinearLayout layout = (LinearLayout) inflater.inflate(above ? R.layout.popupwindow_bad_feedback_common : R.layout.popupwindow_bad_feedback_common, null, false);

        final ImageView imageViewTop = (ImageView) layout.findViewById(R.id.hint_image_top);
        final ImageView imageViewBottom = (ImageView) layout.findViewById(R.id.hint_image_bottom);
        confirmButton = (TextView)layout.findViewById(R.id.btnOK);

        // Reapplies the theme to the popup when night mode changes. It is registered before
        // showing and unregistered on dismiss, so it is tied to the window's lifetime.
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NightModeManager.applyThemeAnimated(layout, context.getTheme(), false);
            }
        };
        final PopupWindow window = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT , false) ;
        // Outside touches and focus are enabled so the window can be dismissed from outside. The
        // transparent background adds no color of its own.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss2();
                }
                NightModeReceivers.unregisterNightModeReceiver(context, receiver);
            }
        });

        NightModeReceivers.registerNightModeReceiver(context, receiver);

        cbxs[0] = (CheckedTextView)layout.findViewById(R.id.reason1);
        cbxs[1] = (CheckedTextView)layout.findViewById(R.id.reason2);
        cbxs[2] = (CheckedTextView)layout.findViewById(R.id.reason3);
        cbxs[3] = (CheckedTextView)layout.findViewById(R.id.reason4);
        cbxs[4] = (CheckedTextView)layout.findViewById(R.id.reason5);
        cbxs[5] = (CheckedTextView)layout.findViewById(R.id.reason6);
        final LinearLayout lastLine = (LinearLayout)layout.findViewById(R.id.last_line);
        final LinearLayout secondLine = (LinearLayout)layout.findViewById(R.id.second_line);

        // Ads list a block-source reason first when a source name is given, then three fixed
        // reasons, then up to two preset reasons. For example, a source name and three presets
        // give 1 + 3 + 2 = 6.
        if (isAd) {//Ad
            if (!TextUtils.isEmpty(sourceName)) {
                reasonTexts.add(context.getString(R.string.forbid_src) + sourceName);
            }
            reasonTexts.add(context.getString(R.string.dislike_ad_new_default_1));
            reasonTexts.add(context.getString(R.string.dislike_ad_new_default_2));
            reasonTexts.add(context.getString(R.string.dislike_ad_new_default_3));
            if (preset != null && preset.size() > 0) {
                for (int i = 0; i < preset.size() && i <= 1; i++) {
                    reasonTexts.add(preset.get(i));
                }
            }
        } else {
            // Normal items list up to three preset reasons first, then two fixed reasons, then the
            // block-source reason if a source name is given. Three presets and a source name give
            // 3 + 2 + 1 = 6.
            if (preset != null && preset.size() > 0) {
                for (int i = 0; i < preset.size() && i <= 2; i++) {
                    reasonTexts.add(preset.get(i));
                }
            }
            reasonTexts.add(context.getString(R.string.exaggerated_title));
            reasonTexts.add(context.getString(R.string.bad_content));
            if (!TextUtils.isEmpty(sourceName)) {
                reasonTexts.add(context.getString(R.string.forbid_src) + sourceName);
            }
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, which also fires the listener's onDismiss2 and unregisters the
                // night-mode receiver, then gathers the result.
                window.dismiss();

                List<String> feedbackList = new ArrayList<>();
                int selectCount = 0;
                // Pairs each ticked slot with the text at the same index. The size bound skips
                // ticks on slots that this popup has no text for.
                for (int i = 0; i < checkedReasons.length && i < reasonTexts.size(); i++) {
                    if (checkedReasons[i]) {
                        feedbackList.add(reasonTexts.get(i));
                        selectCount++;
                    }
                }
                // reasons stays null when nothing is ticked on a normal item and becomes an empty
                // JSON array for an ad, so ad listeners always get an array.
                String reasons = null;
                if (selectCount != 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (String feedback : feedbackList) {
                        jsonArray.put(feedback);
                    }
                    reasons = jsonArray.toString();
                } else if (isAd) {
                    reasons = "[]";
                }
                // Normal items report to the server and both reporters only when at least one
                // reason is ticked. onResult tells the listener whether anything was submitted.
                if (!isAd) {//普通负反馈
                    if (selectCount == 0) {
                        listener.onResult(false);
                    } else {
                        listener.onResult(true);
                        reportFeedback(docId, cType, log_meta, reasons, src);
                        ContentValues values = new ContentValues();
                        values.put("reasonCount", String.valueOf(selectCount));
                        ActionReporter.reportWithValues(3067, values);
                        AnalyticsReporter.reportEventSingle(v.getContext(), "newFeedback", "reasonCount", String.valueOf(selectCount));
                    }
                } else {//广告负反馈
                    // Ads never report from here. The listener gets onSubmit in both cases, with
                    // an empty array when nothing is ticked.
                    if (selectCount == 0) {
                        listener.onResult(false);
                        listener.onSubmit(reasons);
                    } else {
                        listener.onResult(true);
                        listener.onSubmit(reasons);
                    }
                }
            }
        });

        // Maps the clicked view id to its slot, flips that checkbox and its stored tick, and
        // recolors the confirm button. Clicks from any other view are ignored.
        View.OnClickListener cbxOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                int index;
                if (id == R.id.reason1) {
                    index = 0;
                } else if (id == R.id.reason2) {
                    index = 1;
                } else if (id == R.id.reason3) {
                    index = 2;
                } else if (id == R.id.reason4) {
                    index = 3;
                } else if (id == R.id.reason5) {
                    index = 4;
                } else if (id == R.id.reason6) {
                    index = 5;
                } else {
                    return;
                }

                boolean ischecked = cbxs[index].isChecked();
                cbxs[index].setChecked(!ischecked);
                checkedReasons[index] = !ischecked;
                refreshConfirmColor(context);
            }
        };

        // Keeps at most six texts, one per checkbox view.
        if (reasonTexts.size() > 6) {
            reasonTexts = reasonTexts.subList(0, 6);
        }
        int i = 0;
        for (String reason : reasonTexts) {
            cbxs[i].setText(reason);
            cbxs[i].setOnClickListener(cbxOnClickListener);
            i++;
        }

        // Hides rows by how many reasons were placed. With 2, the second and last rows go; with 3,
        // the last row goes and slot 3 turns invisible so the second row keeps its layout. With 5,
        // slot 5 turns invisible, and 6 changes nothing.
        switch (i) {
            case 2:
                secondLine.setVisibility(View.GONE);
                lastLine.setVisibility(View.GONE);
                break;
            case 3:
                lastLine.setVisibility(View.GONE);
                cbxs[3].setVisibility(View.INVISIBLE);
                break;
            case 4:
                lastLine.setVisibility(View.GONE);
                break;
            case 5:
                cbxs[5].setVisibility(View.INVISIBLE);
                break;
        }

        // Restores the stored ticks on all six slots before the first color refresh.
        for (int j = 0; j < 6; j++) {
            cbxs[j].setChecked(checkedReasons[j]);
        }
        refreshConfirmColor(context);

        // Distance in pixels from the anchor's left edge to the screen's right edge, less 46 dp of
        // fixed margins. It serves as right padding that places the arrow under the anchor, and it
        // picks the animation side. For example, width 1080, x 900 and scale 3 give 1080 - 900 -
        // 138 = 42.
        float left = HipuApplication.getInstance().getDisplayMetrics().widthPixels - location[0] - 15 * scale - 20 * scale - 11 * scale;

        if (above) {
            imageViewBottom.setVisibility(View.GONE);
            imageViewTop.setPadding(0, 0, (int)(left), 0);
        } else {
            imageViewTop.setVisibility(View.GONE);
            imageViewBottom.setPadding(0, 0, (int)(left), 0);
        }
        // Vertical offset from the anchor's top. When opening below, it is 22 dp down. When
        // opening above, it starts at -197 dp (-118 - 39 - 40) and gains 40 dp for each hidden
        // row, so one hidden row gives -157 dp.
        float y;
        if (above) {
            y = 22 * scale;
        } else {
            y = -118 * scale - 39 * scale;
            if (lastLine.getVisibility() == View.GONE) {
                y += 40 * scale;
            }
            if (secondLine.getVisibility() == View.GONE) {
                y += 40 * scale;
            }
            y += -40 * scale;
        }
        // Zoom animations are chosen by vertical side and by whether the arrow is more than 100 px
        // from the right edge.
        window.setAnimationStyle(above ? (left > 100 ? R.style.fb_popup_zoom_in_out_up_left : R.style.fb_popup_zoom_in_out_up_right) :
                (left > 100 ? R.style.fb_popup_zoom_in_out_down_left : R.style.fb_popup_zoom_in_out_down_right));
        window.showAtLocation(toRoot, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, (int) y + location[1]);
        // Logs the display with the context's value when the context supplies one, else 0.
        ActionReporter.reportActionTwoParams(3054
                , context instanceof ValueSupplier ? ((ValueSupplier) context).getValue() : 0
                , 16);
        // Marks the popup as shown, passing false, whereas showFeedbackGuide passes true.
        PopupTipManager.getInstance().markBadFeedbackShown(false);
        return null;
    }

    private static void reportFeedback(final String docId, final String cType, final String log_meta,
                                       final String reasons, final String src) {
        AccountApi.reportFeedback(docId, cType, log_meta, src, reasons);
    }

    /**
     * Sets blue when any of the six slots is ticked, otherwise a gray that depends on night mode.
     * It reads the shared confirmButton, so it must run after a popup has set it.
     */
    private static void refreshConfirmColor(Context context) {
        boolean hasCheck = false;
        for (int j = 0; j < 6; j++) {
            if (checkedReasons[j]) {
                hasCheck = true;
                break;
            }
        }

        if (hasCheck) {
            confirmButton.setTextColor(context.getResources().getColor(R.color.text_blue));
        } else {
            if (NightModeSettings.getInstance().isNightMode()) {
                confirmButton.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else {
                confirmButton.setTextColor(context.getResources().getColor(R.color.text_grey));
            }
        }
    }

    /**
     * Arms the guide only when shouldShowBadFeedbackTip() is false and the key and both views are
     * present. It stores the anchors, offsets and key, and stamps the current time.
     */
    public static void scheduleGuide(View anchor, View anchorP, int anchorOffsetX, int anchorOffsetY, String domId) {
        if (!PopupTipManager.getInstance().shouldShowBadFeedbackTip()
                && !TextUtils.isEmpty(domId) && anchor != null && anchorP != null) {
            anchorView = anchor;
            anchorParent = anchorP;
            guideKey = domId;
            guideOffsetX = anchorOffsetX;
            guideOffsetY = anchorOffsetY;
            guideShownAt = System.currentTimeMillis();
        }
    }

    /**
     * Shows the guide only if scheduleGuide armed it with the same key, ignoring case, within the
     * last 8000 ms. Most failed checks clear the stored anchors. The offsets are changed in place,
     * and the anchors are cleared after showing, so a later call returns early instead of shifting
     * them again.
     */
    public static void showFeedbackGuide(String domId) {
        if (PopupTipManager.getInstance().shouldShowBadFeedbackTip()) {
            anchorView = null;
            anchorParent = null;
            guidePopup = null;
            return;
        }

        if (TextUtils.isEmpty(domId) || !domId.equalsIgnoreCase(guideKey)) {
            anchorView = null;
            anchorParent = null;
            guidePopup = null;
            return;
        }

        if (anchorView == null || anchorParent == null) {
            return;
        }

        if (guideShownAt == 0 || System.currentTimeMillis() - guideShownAt > 8000) {
            anchorView = null;
            anchorParent = null;
            return;
        }
        dismissGuide();

        // Applies the same upper-half test as the popup, but on the stored y offset. An anchor in
        // the upper half gets the upward image, placed two thirds of the way down the parent.
        boolean above = (guideOffsetY * 2 > HipuApplication.getInstance().getDisplayMetrics().heightPixels);
        above = !above;

        ImageView imgView = new ImageView(anchorView.getContext());
        if (above) {
            imgView.setImageResource(R.drawable.toppage_feedback_guide_up);//top
        } else {
            imgView.setImageResource(R.drawable.toppage_feedback_guide_down);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgView.setBackgroundColor(0);
        imgView.setLayoutParams(params);

        // The window is sized to the image's intrinsic size, so getWidth and getHeight below
        // return those pixel sizes.
        guidePopup = new PopupWindow(imgView, imgView.getDrawable().getIntrinsicWidth(), imgView.getDrawable().getIntrinsicHeight());
        guidePopup.setOutsideTouchable(true);
        guidePopup.setFocusable(true);
        guidePopup.setBackgroundDrawable(new ColorDrawable(0));
        if (above) {
            guideOffsetY += anchorParent.getHeight() * 2 / 3;//top
        } else {
            // In the lower-half case, the offset moves up by the image height and down by a third
            // of the parent height, minus 3 px. For example, y 1200, image height 90 and parent
            // height 300 give 1200 - 90 + 100 - 3 = 1207. Results past 1450 px drop the guide.
            guideOffsetY -= guidePopup.getHeight();
            guideOffsetY += anchorParent.getHeight() / 3;
            guideOffsetY -= 3;

            if (guideOffsetY > 1450) {
                anchorView = null;
                anchorParent = null;
                guidePopup = null;
                return;
            }
        }
        // Puts the image's right edge five sixths of the way across the parent. For example, x 0,
        // width 120 and parent width 600 give -120 + 500 = 380.
        guideOffsetX -= guidePopup.getWidth();
        guideOffsetX += anchorParent.getWidth() * 5 / 6;

        // Showing fails with BadTokenException when the anchor's window token is no longer valid,
        // and the guide is then dropped.
        try {
            guidePopup.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP,
                    guideOffsetX, guideOffsetY);
        } catch (WindowManager.BadTokenException e) {
            guidePopup = null;
            anchorView = null;
            anchorParent = null;
            return;
        }
        // Auto-dismisses after 4000 ms. The no-argument Handler uses the current thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissGuide();
            }
        }, 4000);
        PopupTipManager.getInstance().markBadFeedbackShown(true);

        anchorView = null;
        anchorParent = null;
    }

    /**
     * Dismisses only a guide that is showing, logs any failure, and always drops the reference.
     */
    public static void dismissGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            try {
                guidePopup.dismiss();
                guidePopup = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        guidePopup = null;
    }

    public interface BadFeedbackListener {
        void onDismiss2();
        void onSubmit(String reasons);
        void onResult(boolean submit);
    }
}
