/*
 * A PopupWindow with one white TextView on a translucent black background, shown below an anchor
 * view and closed by a tap on the tip or outside it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * A one-time tip under the top bar's play icon saying news can be listened to; a tap closes it.
 */
public class PlayIconTipPopup extends PopupWindow {

    public PlayIconTipPopup(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText(R.string.play_icon_tip);
        tip.setTextColor(Color.WHITE);
        // 8 dp in pixels by screen density: at density 2.75 this gives 22.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        setContentView(tip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        setOutsideTouchable(true);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View anchor, int xOffset, int yOffset) {
        // Shown only once the anchor is attached to a window; before that there is no window token
        // for the popup to show in.
        if (anchor.getWindowToken() != null) {
            showAsDropDown(anchor, xOffset, yOffset);
        }
    }
}
