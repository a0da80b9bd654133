package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** A tap on the share page's bottom bar takes the tip over it away. */
public class TipDismissClickListener implements View.OnClickListener {
    private final PublishURLToCircleActivity activity;
    private final View mask;

    public TipDismissClickListener(PublishURLToCircleActivity activity, View mask) {
        this.activity = activity;
        this.mask = mask;
    }

    @Override
    public void onClick(View v) {
        mask.setVisibility(View.GONE);
    }
}
