/*
 * Builds one vertical block holding a horizontally scrolling line of text choices for each row of
 * FilterItem. A tap marks only that choice as selected in its row, recolours the row and hands the
 * listener a fresh list of all rows. open and close show or hide every row after the first. The
 * open flag starts true and is applied again each time the block is built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter menu shown as one block: a row of choices per category. Tapping a choice selects it in
 * its row and tells the listener the new selection. Closed, only the first row shows.
 */
public class FilterMenuAdapter implements MenuAdapter {
    private final Context context;
    private final List<? extends List<? extends FilterItem>> rows;
    private final FilterListener listener;
    /**
     * Holds the scroll views of the latest block built; getView clears it, so open and close reach
     * only the most recent block.
     */
    private final List<View> rowViews = new ArrayList<>();
    private boolean open = true;

    public FilterMenuAdapter(Context context, String title, List<? extends List<? extends FilterItem>> rows, FilterListener listener) {
        this.context = context;
        // A null list becomes an empty one, which gives an empty block rather than an exception.
        this.rows = rows == null ? new ArrayList<List<FilterItem>>() : rows;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The whole menu is one item, and getView builds it for any position.
        return 1;
    }

    public int getCount() {
        return getItemCount();
    }

    public View createView(int position, FrameLayout parentContainer) {
        return getView(position, parentContainer);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        rowViews.clear();
        for (final List<? extends FilterItem> row : rows) {
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.setHorizontalScrollBarEnabled(false);
            final LinearLayout line = new LinearLayout(context);
            scroll.addView(line);
            for (final FilterItem item : row) {
                TextView choice = new TextView(context);
                choice.setText(item.getText());
                choice.setPadding(24, 12, 24, 12);
                choice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (FilterItem other : row) {
                            // Matching by identity leaves exactly the tapped choice selected in
                            // this row; other rows keep their selection.
                            other.selected = other == item;
                        }
                        paint(line, row);
                        if (listener != null) {
                            // The outer list is copied, but the rows and items in it are the same
                            // objects the adapter keeps.
                            listener.onFilterDone(new ArrayList<Object>(rows));
                        }
                    }
                });
                line.addView(choice);
            }
            // Colours the row from the items' current selected flags, so earlier choices still
            // show when the block is rebuilt.
            paint(line, row);
            block.addView(scroll);
            rowViews.add(scroll);
        }
        showRows();
        return block;
    }

    private static void paint(LinearLayout line, List<? extends FilterItem> row) {
        // Selected choices turn red and the others dark grey. The loop stops at the shorter of the
        // view count and the row size.
        for (int i = 0; i < line.getChildCount() && i < row.size(); i++) {
            ((TextView) line.getChildAt(i)).setTextColor(row.get(i).selected ? Color.RED : Color.DKGRAY);
        }
    }

    private void showRows() {
        // Starts at 1, so the first row stays visible when the menu is closed; with one row or
        // none, close changes nothing.
        for (int i = 1; i < rowViews.size(); i++) {
            rowViews.get(i).setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public void open() {
        open = true;
        showRows();
    }

    @Override
    public void close() {
        open = false;
        showRows();
    }
}
