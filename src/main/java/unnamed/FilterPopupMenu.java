/*
 * Shows a vertical list of text rows on white, one per string, with the selected index drawn in a
 * different colour from the rest. A tap marks that row and then tells the listener its index.
 * Calling setSelected directly moves the mark without telling the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

/** A drop-down list of choices with the chosen one marked; a tap tells the listener the choice's index. */
public class FilterPopupMenu {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Context context;
    private final LinearLayout view;
    /**
     * Kept across setItems calls and may be set before any rows exist; it is applied once rows are
     * built.
     */
    private int selected;
    private OnItemSelectedListener listener;

    public FilterPopupMenu(Context context, int selected) {
        this.context = context;
        this.selected = selected;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
    }

    public void setItems(String[] items) {
        // Rebuilding replaces all rows, then applies the stored selection again to the new ones.
        view.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            // The padding comes from Util.dipToPixel for 12 and is used on all four sides.
            int padding = Util.dipToPixel(context, 12);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(index);
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            });
            view.addView(row);
        }
        setSelected(selected);
    }

    public void setSelected(int index) {
        // No range check is made: an index outside the rows, such as -1, is stored and leaves
        // every row unmarked.
        selected = index;
        for (int i = 0; i < view.getChildCount(); i++) {
            ((TextView) view.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#e8554d") : Color.parseColor("#333333"));
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }
}
