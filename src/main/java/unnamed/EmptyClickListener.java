package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.social.ui.PinFeedListFragment;
import com.wellatro.news.social.ui.circlesrecommended.CirclesRecommendedActivity;

/** The empty activity list's button: circles to join; the list loads again on the way back. */
public class EmptyClickListener implements View.OnClickListener {
    private final PinFeedListFragment fragment;

    public EmptyClickListener(PinFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PinFeedListFragment.setNeedsReload(fragment, true);
        fragment.startActivity(new Intent(fragment.getActivity(), CirclesRecommendedActivity.class));
    }
}
