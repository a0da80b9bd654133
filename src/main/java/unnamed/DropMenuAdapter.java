/*
 * Builds a single drop-down menu whose panel is a vertical stack of horizontally scrolling lines,
 * one per row of filter items. setData keeps the rows, and getView creates the panel once and
 * refills it. A tap on a choice makes it its row's only selection, redraws the panel and passes
 * every row to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.filter.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * One drop-down filter menu: each row of filter items is a line of choices, one choice per row is
 * selected; after a pick the listener gets all rows (with their selection flags).
 */
public class DropMenuAdapter implements DropDownMenu.MenuAdapter {
    private final Context context;
    private final String title;
    private final FilterListener listener;
    /**
     * Each inner list is added as given, not copied, so the selected flags set on a tap change the
     * caller's items too.
     */
    private final List<List<? extends FilterItem>> rows = new ArrayList<>();
    private LinearLayout menuView;

    public DropMenuAdapter(Context context, String title, FilterListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    /** Rows of filter items; other elements are ignored. */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        rows.clear();
        if (data != null) {
            for (Object row : data) {
                if (row instanceof List) {
                    rows.add((List<? extends FilterItem>) row);
                }
            }
        }
        // The panel is rebuilt here only if getView has already made it; otherwise the next
        // getView fills it.
        if (menuView != null) {
            fill(menuView);
        }
    }

    public void setFilterData(List data) {
        setData(data);
    }

    @Override
    public int getMenuCount() {
        // The adapter serves one menu, so every position gets the same title and the same panel.
        return 1;
    }

    @Override
    public String getMenuTitle(int position) {
        return title;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        if (menuView == null) {
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.VERTICAL);
            menuView.setBackgroundColor(Color.WHITE);
        }
        fill(menuView);
        return menuView;
    }

    private void fill(LinearLayout menu) {
        // Clearing first means each refill replaces the old lines instead of stacking new ones
        // below them.
        menu.removeAllViews();
        int pad = DensityUtils.dp2px(10);
        for (final List<? extends FilterItem> row : rows) {
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (final FilterItem item : row) {
                TextView choice = new TextView(context);
                choice.setText(item.getText());
                choice.setGravity(Gravity.CENTER);
                choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                choice.setPadding(pad, pad, pad, pad);
                choice.setTextColor(item.selected ? Color.RED : Color.DKGRAY);
                choice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the tapped row changes; other rows keep their flags. For example,
                        // tapping the second item of a row of three leaves the flags false, true,
                        // false.
                        for (FilterItem other : row) {
                            other.selected = other == item;
                        }
                        // Redrawing from the flags makes the colours match the new selection.
                        fill(menuView);
                        if (listener != null) {
                            // The listener gets a fresh outer list holding the same row lists.
                            listener.onFilterDone(new ArrayList<Object>(rows));
                        }
                    }
                });
                line.addView(choice);
            }
            scroll.addView(line);
            menu.addView(scroll);
        }
    }
}
