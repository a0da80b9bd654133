package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.MedalInfo;

/**
 * A medal group on the medal page: its icon and how many the user holds. A null medal clears the
 * row.
 */
public class MedalInfoGroupViewHolder extends RecyclerView.ViewHolder {
    private final YdNetworkImageView icon;
    private final TextView count;

    public MedalInfoGroupViewHolder(View itemView) {
        super(itemView);
        icon = (YdNetworkImageView) itemView.findViewById(R.id.medal_icon);
        count = (TextView) itemView.findViewById(R.id.medal_count);
    }

    public void bind(MedalInfo info) {
        if (icon != null) {
            icon.setImageUrl(info == null ? null : info.getIconUrl(), 0, false);
        }
        if (count != null) {
            count.setText(info == null ? "" : String.valueOf(info.getCount()));
        }
    }
}
