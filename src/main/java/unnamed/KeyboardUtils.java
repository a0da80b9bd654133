/*
 * Static helpers that hide or show the soft keyboard through the view's InputMethodManager, put
 * plain text on the clipboard and close a stream while ignoring errors; the short-named methods
 * forward to these. Each one returns quietly on a null argument or a missing system service.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Closeable;
import java.io.IOException;

/**
 * Soft keyboard and clipboard helpers.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Hides the soft keyboard that {@code view}'s window shows. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown, not only when it was shown
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) { hideKeyboard(view); }
    public static void hide(View view) { hideKeyboard(view); }
    public static void b(View view) { hideKeyboard(view); }

    /** Focuses {@code view} and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method shows only for the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Puts {@code text} on the clipboard (replacing what was there). */
    public static void copyToClipboard(String text) {
        // The app-wide context is used so that no view is needed; when there is no context, the
        // copy is skipped.
        Context context = AppContext.getContext();
        ClipboardManager clipboard = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void setText(String text) { copyToClipboard(text); }
    public static void clear(String text) { copyToClipboard(text); }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
