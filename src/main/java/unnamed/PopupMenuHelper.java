/*
 * Builds a post's menu as a vertical list of text entries in a focusable popup below the anchor.
 * Which entries appear depends on whether the viewer wrote the post and whether they created its
 * circle. A tap reports the entry's action to the listener and then dismisses the popup, and every
 * close reaches listener.onDismiss.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * A post's menu, under its "more" button: the poster may delete their post; others may hide it or
 * everything its poster shares; the circle's creator may also delete it and put its poster out of the
 * circle.
 */
public class PopupMenuHelper {
    /**
     * Action codes handed to PopupActionListener.onAction, which PopupActionListenerImpl compares
     * against.
     */
    public static final int BLOCK_FEED = 1;
    public static final int DELETE_FEED = 2;
    public static final int BLOCK_USER = 3;
    public static final int DELETE_USER = 4;

    public static PopupWindow showFeedMenu(Activity activity, final int position, final Feed feed, View anchor,
                                           String targetId, boolean isUserFeed, final PopupActionListener listener) {
        String me = CircleManager.getInstance().getUserId();
        // A null user id counts as not the poster, so that viewer sees the block entries.
        boolean mine = me != null && me.equals(feed.userId);
        // Creator status comes from the post's circle as CircleManager knows it.
        boolean creator = CircleManager.getInstance().isCreator(CircleManager.getInstance().getCircle(feed.circleId));
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // The true flag makes the popup focusable, so it takes key input.
        final PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Example orders: the poster gets only delete post; another member gets block post and
        // block user; a creator viewing another's post gets delete post, block post, block user
        // and remove user.
        if (mine || creator) {
            addEntry(menu, popup, R.string.circle_delete_feed, DELETE_FEED, position, feed, listener);
        }
        if (!mine) {
            addEntry(menu, popup, R.string.circle_block_feed, BLOCK_FEED, position, feed, listener);
            addEntry(menu, popup, R.string.circle_block_user, BLOCK_USER, position, feed, listener);
        }
        // A creator's own post falls under mine, so the remove-user entry never targets the
        // viewer.
        if (!mine && creator) {
            addEntry(menu, popup, R.string.circle_delete_user, DELETE_USER, position, feed, listener);
        }
        // A transparent background set together with outside-touchable lets a touch outside the
        // menu close it.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        // Fires for every close: an entry tap, an outside touch or back.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
        // Gravity.END lines up the popup's end edge with the anchor's end, right below it.
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
        return popup;
    }

    public static PopupWindow show(Activity activity, int position, Feed feed, View anchor, String targetId,
                                   boolean isUserFeed, PopupActionListener listener) {
        return showFeedMenu(activity, position, feed, anchor, targetId, isUserFeed, listener);
    }

    private static void addEntry(LinearLayout menu, final PopupWindow popup, int text, final int action,
                                 final int position, final Feed feed, final PopupActionListener listener) {
        TextView entry = new TextView(menu.getContext());
        entry.setText(text);
        // Twelve dp in pixels. At density 2.0 pad is 24, giving 48 px at the sides and 24 px top
        // and bottom.
        int pad = (int) (12 * menu.getResources().getDisplayMetrics().density);
        entry.setPadding(pad * 2, pad, pad * 2, pad);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss, so for a tapped entry onAction always comes
                // before onDismiss.
                listener.onAction(action, position, feed);
                popup.dismiss();
            }
        });
        menu.addView(entry);
    }
}
