package unnamed;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.wellatro.news.HipuApplication;


/**
 * Reports page start and end to MobclickAgent under pageName, which subclasses set before
 * onResume.
 */
public class PageTrackingFragment extends NightFragment {
    protected String pageName = "undefined";
    private ActivityCreatedListener listener;
    private boolean pageStarted = false;

    public String userId = null;
    public String userKey = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = HipuApplication.getInstance().userId;
        userKey = HipuApplication.getInstance().userKey;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!pageStarted) {
            MobclickAgent.onPageStart(pageName);
            pageStarted = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Page end is reported in onStop, not onPause, so a paused but visible page still counts
        // as shown.
        MobclickAgent.onPageEnd(pageName);
        pageStarted = false;
    }

    public void setListener(ActivityCreatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listener != null) {
            listener.onFragmentReady(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the Fragment's private child fragment manager here (an old support-library workaround) is left
        // out: AndroidX's Fragment makes a new one itself right after onDetach, and fails on one set to null
    }

    public interface ActivityCreatedListener<T extends PageTrackingFragment> {
        void onFragmentReady(T fragment);
    }


}
