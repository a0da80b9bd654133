/*
 * Shows one usage tip, picked from a fixed table of five string resources by the "index" argument
 * that newInstance stores. onPageShown fades the already created view in, but only when it is told
 * this is the first showing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellatro.news.R;

/**
 * A page of the usage guide: one tip of how to use the app (index 0 to 4), faded in the first time
 * it is shown.
 */
public class TutorialFragment extends Fragment {
    /**
     * onCreateView takes the index modulo this table's length, so index 7 shows tip 2.
     */
    private static final int[] TIPS = {R.string.tutorial_tip_0, R.string.tutorial_tip_1, R.string.tutorial_tip_2,
            R.string.tutorial_tip_3, R.string.tutorial_tip_4};

    /**
     * The values go into the arguments Bundle so that the fragment gets them back when Android
     * recreates it.
     */
    public static TutorialFragment newInstance(int index, boolean immersive) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("immersive", immersive);
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        ((TextView) view.findViewById(R.id.tutorial_text)).setText(TIPS[getArguments().getInt("index") % TIPS.length]);
        return view;
    }

    public void onPageShown(boolean firstTime) {
        // getView() is null before onCreateView and after the view is destroyed, so the fade is
        // skipped then.
        if (firstTime && getView() != null) {
            // Fades from fully transparent to opaque over 500 ms.
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(500);
            getView().startAnimation(fadeIn);
        }
    }
}
