package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** A tap on the share page's tip takes it away. */
public class TipClickListener implements View.OnClickListener {
    private final PublishURLToCircleActivity activity;

    public TipClickListener(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}
