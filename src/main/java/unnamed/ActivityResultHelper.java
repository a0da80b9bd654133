package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result from any place that holds a FragmentActivity, and hands the
 * result to a callback instead of the activity's onActivityResult: a headless fragment added to
 * the activity starts the intent and receives the answer.
 */
public class ActivityResultHelper {
    private static final String TAG = "ActivityResultHelper";
    private static final int REQUEST_CODE = 0x5a5a;

    public interface ResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final ResultFragment fragment;

    private ActivityResultHelper(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment found = (ResultFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new ResultFragment();
            manager.beginTransaction().add(found, TAG).commitNowAllowingStateLoss();
        }
        fragment = found;
    }

    public static ActivityResultHelper with(FragmentActivity activity) {
        return new ActivityResultHelper(activity);
    }

    public void startActivityForResult(Intent intent, ResultCallback callback) {
        fragment.callback = callback;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class ResultFragment extends Fragment {
        ResultCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ResultCallback pending = callback;
            callback = null;
            if (requestCode == REQUEST_CODE && pending != null) {
                pending.onActivityResult(resultCode, data);
            }
        }
    }
}
