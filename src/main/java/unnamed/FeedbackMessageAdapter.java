/*
 * Shows the stored feedback conversation from a database cursor. Each row is a vertical stack of
 * date, text and picture, built in code and aligned left or right by the message's kind. refresh
 * swaps in a new cursor from FeedbackDao, and release swaps in null. A row shows either the
 * picture or the text, never both.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * The feedback conversation: the user's messages on the right, the replies on the left, each
 * with its text or picture. Tapping a picture hands it to the image listener.
 */
public class FeedbackMessageAdapter extends CursorAdapter {

    public interface ImageClickListener {
        void onImageClick(ImageView image);
    }

    private ImageClickListener imageClickListener;

    public FeedbackMessageAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /** Reads the stored messages again. */
    public void refresh() {
        changeCursor(FeedbackDao.query());
    }

    /** Closes the cursor. */
    public void release() {
        changeCursor(null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // 10 dp in pixels: at density 2 this is 20 px on the sides and 10 px top and bottom.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView date = new TextView(context);
        date.setTextSize(11);
        date.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(context);
        text.setTextSize(15);
        YdNetworkImageView image = new YdNetworkImageView(context);
        // 120 dp square for pictures: 240 by 240 px at density 2.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        row.addView(date, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        // The three child views are kept in the tag in this order, so bindView reads them by index
        // without searching. The order must match there.
        row.setTag(new View[]{date, text, image});
        return row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cast views are read before the null check.
        Feedback feedback = FeedbackDao.toMessage(cursor);
        View[] views = (View[]) view.getTag();
        TextView date = (TextView) views[0];
        TextView text = (TextView) views[1];
        final YdNetworkImageView image = (YdNetworkImageView) views[2];
        if (feedback == null) {
            return;
        }
        // isKindOne messages go on the end (right) side, all others on the start side.
        int side = feedback.isKindOne() ? Gravity.END : Gravity.START;
        ((LinearLayout) view).setGravity(side);
        date.setText(feedback.date);
        // A message with a picture shows only the picture; its text, if any, is hidden.
        if (!TextUtils.isEmpty(feedback.image)) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(feedback.image, 0, false);
            // Set again on each bind so a reused row reports its current picture. The listener is
            // read at tap time, so setting it later still works.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(image);
                    }
                }
            });
        } else {
            // Both visibilities are set on each branch because rows are reused and may have shown
            // the other kind before.
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(feedback.text);
        }
    }
}
