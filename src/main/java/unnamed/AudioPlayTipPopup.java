package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * One-time tip below the quick-news play button saying the news can be listened to; it closes on
 * a tap outside or after a few seconds.
 */
public class AudioPlayTipPopup extends PopupWindow {
    private static final long SHOW_MILLIS = 3000;

    public AudioPlayTipPopup(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText("点击收听快讯");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(13);
        int pad = DensityUtils.dpToPx(8.0F);
        tip.setPadding(pad, pad / 2, pad, pad / 2);
        tip.setBackgroundColor(0xCC000000);
        setContentView(tip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the tip under the anchor, moved by the given offsets in pixels. */
    public void show(View anchor, int xOffset, int yOffset) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        showAsDropDown(anchor, xOffset, yOffset);
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
