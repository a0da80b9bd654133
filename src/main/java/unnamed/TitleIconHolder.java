/*
 * Binds a title row from a name and index pair, showing the name as text and the index as the
 * icon's image resource.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class TitleIconHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageView iconView;

    public TitleIconHolder(View view) {
        super(view);

        titleText = (TextView) view.findViewById(R.id.title_text);
        iconView = (ImageView) view.findViewById(R.id.title_icon);
    }

    public void bind(StringIntPair pair) {
        titleText.setText(pair.name);
        // The index must be a valid drawable resource id, since it is passed straight to
        // setImageResource.
        iconView.setImageResource(pair.index);
    }
}
