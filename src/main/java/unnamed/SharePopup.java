/*
 * Builds its rows in code on every refresh: an optional like row, four share rows when there is
 * content, then cancel. Each share row calls current() when it is tapped, so slot 1 content set
 * later still takes effect. Which rows exist changes only after refresh or configure. Copy prefers
 * slot 0's text from setShareText. Every row dismisses the popup, and show anchors it to the
 * bottom of the window unless the activity is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The share panel: a popup at the bottom of the screen with the targets the share content can go
 * to (message, mail, copy link, more apps), and "like" when the clicked view carried a like
 * listener. Extra contents can be set per slot; slot 1 replaces the main content when enabled.
 */
public class SharePopup extends PopupWindow {

    /** Tag of the view that opened the panel. */
    public static class ViewTag {
    }

    /** A tag that adds a "like" entry to the panel. */
    public abstract static class OnLikeListener extends ViewTag {
        /**
         * Called from the like row, after which the panel closes.
         */
        public abstract void onLike();
    }

    private final Activity activity;
    private final ShareInfo content;
    private final int requestCode;
    private final ViewTag viewTag;
    /**
     * Only slot 1 is read, by current().
     */
    private final SparseArray<ShareInfo> slotContents = new SparseArray<>();
    /**
     * Only slot 0 is read, by copyLink.
     */
    private final SparseArray<String> slotTexts = new SparseArray<>();
    private boolean landscape;
    private int offsetX;
    private int offsetY;

    /**
     * Being focusable and touchable outside, with a background drawable set, lets an outside touch
     * or back dismiss the window.
     */
    public SharePopup(Activity activity, ShareInfo content, int requestCode, OnDismissListener onDismiss,
                      ViewTag viewTag, boolean forDoc, boolean fromVideo) {
        super(activity);
        this.activity = activity;
        this.content = content;
        this.requestCode = requestCode;
        this.viewTag = viewTag;
        setOnDismissListener(onDismiss);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds the rows once here; constructors that change layout state afterwards call refresh
        // again.
        refresh();
    }

    public SharePopup(Activity activity, ShareInfo content, int requestCode, OnDismissListener onDismiss,
                      ViewTag viewTag, boolean forDoc, boolean fromVideo, boolean landscape) {
        this(activity, content, requestCode, onDismiss, viewTag, forDoc, fromVideo);
        // The delegated constructor has already built a vertical panel, so after landscape is set
        // the panel is rebuilt as a row.
        setLandscape(landscape);
        refresh();
    }

    public SharePopup(Activity activity, ShareInfo content, int requestCode, OnDismissListener onDismiss,
                      ViewTag viewTag, boolean forDoc, boolean fromVideo, int sourceType, String from, Object extra) {
        this(activity, content, requestCode, onDismiss, viewTag, forDoc, fromVideo);
    }

    public SharePopup(Activity activity, ShareInfo content, int requestCode, OnDismissListener onDismiss,
                      ViewTag viewTag, boolean forDoc, boolean fromVideo, boolean landscape, int sourceType,
                      String from, Object extra) {
        this(activity, content, requestCode, onDismiss, viewTag, forDoc, fromVideo, landscape);
    }

    public SharePopup(Activity activity, ShareInfo content, int requestCode, OnDismissListener onDismiss,
                      ViewTag viewTag, boolean forDoc, String category, int sourceType, String from, Object extra) {
        this(activity, content, requestCode, onDismiss, viewTag, forDoc, false);
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * enabled false removes the slot whatever slotContent is; the panel is not rebuilt here,
     * unlike configure.
     */
    public void addShareContent(int slot, ShareInfo slotContent, boolean enabled) {
        if (enabled) {
            slotContents.put(slot, slotContent);
        } else {
            slotContents.remove(slot);
        }
    }

    public void configure(int slot, ShareInfo slotContent, boolean enabled) {
        addShareContent(slot, slotContent, enabled);
        refresh();
    }

    public void setShareText(int slot, String text, boolean enabled) {
        if (enabled) {
            slotTexts.put(slot, text);
        } else {
            slotTexts.remove(slot);
        }
    }

    /**
     * Slot 1 overrides the constructor's content; with neither set the result is null.
     */
    private ShareInfo current() {
        ShareInfo c = slotContents.get(1);
        return c != null ? c : content;
    }

    /** Rebuilds the panel, in one row when landscape. */
    public void refresh() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Converts 12 dp to pixels: at density 2.0 this gives 24 px.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // The like row appears only when the opening view's tag is an OnLikeListener.
        if (viewTag instanceof OnLikeListener) {
            addItem(root, "点赞", v -> {
                ((OnLikeListener) viewTag).onLike();
                dismiss();
            });
        }
        ShareInfo c = current();
        // With no content, only the like row (when present) and cancel are built.
        if (c != null) {
            addItem(root, "短信", v -> launch(current().toSmsIntent()));
            addItem(root, "邮件", v -> launch(current().toMailIntent()));
            addItem(root, "复制链接", v -> copyLink());
            addItem(root, "更多", v -> launch(current().toChooserIntent()));
        }
        addItem(root, "取消", v -> dismiss());
        setContentView(root);
    }

    private void addItem(LinearLayout root, String label, View.OnClickListener click) {
        TextView item = new TextView(activity);
        item.setText(label);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(click);
        // In landscape, width 0 with weight 1 splits the row evenly, so five items each get a
        // fifth. In portrait each item is full width with weight 0.
        root.addView(item, new LinearLayout.LayoutParams(
                landscape ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                landscape ? 1 : 0));
    }

    private void launch(Intent intent) {
        if (intent != null) {
            try {
                // A negative request code means no result is wanted; otherwise the activity gets
                // the result back under this code.
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("无法分享", false);
            }
        }
        dismiss();
    }

    private void copyLink() {
        // Text set for slot 0 takes priority over the content's copy text.
        String text = slotTexts.get(0);
        if (text == null) {
            text = current().getCopyText();
        }
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service or no text, nothing is copied and no toast is shown, but the
        // panel still closes.
        if (cm != null && text != null) {
            cm.setPrimaryClip(ClipData.newPlainText("share", text));
            ToastUtil.showToast("已复制", false);
        }
        dismiss();
    }

    public void show() {
        // Nothing is shown over an activity that is finishing, since its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        // The offsets from setOffset apply relative to bottom gravity on the decor view.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, offsetX, offsetY);
    }
}
