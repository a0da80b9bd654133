package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/** A recommended media account on a profile header, with the actions its item offers. */
public class WeMediaViewHolder extends RecyclerView.ViewHolder {
    protected final WeMediaCardActions<?> actions;

    public WeMediaViewHolder(ViewGroup parent, WeMediaCardActions<?> actions) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.e07_recommend_wemedia_item, parent, false));
        this.actions = actions;
    }
}
