/*
 * Binds a section title row from a ValueTuple, whose fields serve as the title text, the icon
 * resource, the divider color resource and whether the top divider shows.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class DividerTitleHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public View divideLine;

    private View topDivider;

    public DividerTitleHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
        iconView = (ImageView) view.findViewById(R.id.icon);
        divideLine = view.findViewById(R.id.divide_line);
        topDivider = view.findViewById(R.id.topDivider);
    }

    public void bind(ValueTuple vt) {
        titleView.setText(vt.text);
        iconView.setImageResource(vt.index);
        // The length field holds a color resource id, which is resolved through the view's
        // resources before it is applied.
        divideLine.setBackgroundColor(divideLine.getResources().getColor(vt.length));
        topDivider.setVisibility(vt.highlighted ? View.VISIBLE : View.GONE);
    }
}
