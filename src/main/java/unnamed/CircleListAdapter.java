/*
 * Backs a single-choice list of the user's joined circles, copied from CircleManager at
 * construction and again by refresh. The checked row is the one whose id equals selectedId.
 * Tapping a row, or adding a circle by name, stores that circle's id, redraws the list and tells
 * the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/** The user's circles to choose one from; the choice goes to the listener. */
public class CircleListAdapter extends BaseAdapter {
    private final Context context;
    private final CircleSelectionListener listener;
    private final List<Circle> circles = new ArrayList<Circle>();
    private String selectedId;

    public CircleListAdapter(Context context, CircleSelectionListener listener, String selectedId) {
        this.context = context;
        this.listener = listener;
        this.selectedId = selectedId;
        // Copies the elements into the adapter's own list, so the rows change only when refresh
        // runs.
        circles.addAll(CircleManager.getInstance().getCircles());
    }

    /** Lists the user's circles as CircleManager has them now. */
    public static void refresh(CircleListAdapter adapter) {
        adapter.circles.clear();
        adapter.circles.addAll(CircleManager.getInstance().getCircles());
        adapter.notifyDataSetChanged();
    }

    /** A circle just made: it is listed and chosen. */
    public void addNewCircle(String name) {
        refresh(this);
        // Every circle whose name matches is selected in turn. With duplicate names the last match
        // ends up checked, and the listener hears about each one.
        for (Circle circle : circles) {
            if (TextUtils.equals(circle.name, name)) {
                select(circle);
            }
        }
    }

    private void select(Circle circle) {
        selectedId = circle.id;
        notifyDataSetChanged();
        listener.onCircleSelected(circle);
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Circle getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; otherwise the row is the platform's single-choice
        // layout, whose root is a CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        final Circle circle = circles.get(position);
        row.setText(circle.name);
        // TextUtils.equals treats two nulls as equal, so a circle without an id is checked while
        // no id is selected.
        row.setChecked(TextUtils.equals(circle.id, selectedId));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(circle);
            }
        });
        return row;
    }
}
