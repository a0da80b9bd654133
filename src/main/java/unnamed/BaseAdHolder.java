package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * A row of an ad card in a content page. bind() shows the ad; a click opens it, unless the holder
 * is not clickable as a whole (then only the views it listens to open it).
 */
public abstract class BaseAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected AdCard adCard;
    protected String source;
    protected boolean clickable = true;
    /** The ad tag label of the card (R.id.tag); null when the layout has none. */
    protected android.widget.TextView tagView;

    public BaseAdHolder(View view) {
        super(view);
        tagView = (android.widget.TextView) view.findViewById(com.wellatro.news.R.id.tag);
    }

    public void bind(AdCard adCard, String source) {
        this.adCard = adCard;
        this.source = source;
        if (clickable) {
            itemView.setOnClickListener(this);
        }
        if (tagView != null) {
            applyTagBackground();
        }
        loadImages();
    }

    /** Gives the tag label its background; the default is the plain ad tag. */
    protected void applyTagBackground() {
        tagView.setBackgroundResource(com.wellatro.news.R.drawable.ad_dynamic_tag);
    }

    public abstract void loadImages();

    protected AdCardHandler getAction(AdCard ad) {
        return new AdCardHandler(ad);
    }

    @Override
    public void onClick(View v) {
        if (adCard != null) {
            getAction(adCard).open(v.getContext());
        }
    }
}
