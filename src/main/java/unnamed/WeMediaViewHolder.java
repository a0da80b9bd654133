package unnamed;

import android.view.ViewGroup;

/** A recommended media account on a profile header, with the actions its item offers. */
public class WeMediaViewHolder extends RecommendWeMediaViewHolder {
    protected final WeMediaCardActions<?> actions;

    public WeMediaViewHolder(ViewGroup parent, WeMediaCardActions<?> actions) {
        super(parent, actions);
        this.actions = actions;
    }
}
