/*
 * Title-only variant of the divider title row: bind sets the text and uses the tuple's index as
 * the title's background resource instead of an icon.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class SimpleTitleHolder extends DividerTitleHolder {

    public SimpleTitleHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public void bind(ValueTuple vt) {
        titleView.setText(vt.text);
        titleView.setBackgroundResource(vt.index);
    }
}
