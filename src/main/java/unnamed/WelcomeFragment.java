/*
 * Welcome screen hosted by NewUserGuideActivity during launch, with a progress bar, an error
 * message, a default splash image and a settings button. The activity calls setProgressVisible,
 * showError and showSplash. Because showSplash may arrive before the view exists, splashPending
 * holds the request until onCreateView. One tap on the top layer asks the activity to
 * restartLaunch, and a no-network error re-arms that tap and shows a button that opens system
 * settings.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NewUserGuideActivity;

public class WelcomeFragment extends PageTrackingFragment implements View.OnClickListener {

    private static final String TAG = WelcomeFragment.class.getSimpleName();
    LoginFlowHandler loginHelper = null;

    View topLayer = null;
    View rootView = null;
    NewUserGuideActivity guideActivity = null;
    ProgressBar progressBar = null;
    TextView errorText = null;
    ImageView splashImage = null;
    /**
     * Set when showSplash is called before onCreateView, and read there to show the splash late.
     */
    boolean splashPending = false;

    Button settingsButton = null;
    /**
     * Lets only one tap restart the launch until showError sees the no-network prefix and resets
     * it.
     */
    boolean clicked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiWelcome";
        rootView = inflater.inflate(R.layout.guide_welcome_layout, container, false);
        topLayer = rootView.findViewById(R.id.top_layer);
        topLayer.setOnClickListener(this);

        // The fragment must be hosted by NewUserGuideActivity, or this cast throws
        // ClassCastException.
        guideActivity = (NewUserGuideActivity) getActivity();
        errorText = (TextView) rootView.findViewById(R.id.errorMsg);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        splashImage = (ImageView) rootView.findViewById(R.id.defaultSplash);
        // AppConfig.hideSplash suppresses the splash both here and in showSplash.
        if (splashPending && !AppConfig.hideSplash) {
            splashImage.setVisibility(View.VISIBLE);
        }

        settingsButton = (Button) rootView.findViewById(R.id.btnSet);
        settingsButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AdvertisementLog", "Welcome Fragment onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("AdvertisementLog", "Welcome Fragment onStop");
    }

    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showError(String message, int style) {
        if (rootView != null) {
            if (errorText != null) {
                errorText.setText(message);
                // The style is passed directly to setVisibility, so callers pass View.VISIBLE,
                // INVISIBLE or GONE.
                errorText.setVisibility(style);
            }

            // The message must not be null, because startsWith would throw. Only this prefix
            // re-arms the retry tap, and other errors leave it locked.
            if (message.startsWith("无网络链接")) {
                clicked = false;
                if (settingsButton != null) {
                    settingsButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showSplash() {
        if (!AppConfig.hideSplash) {
            if (rootView != null) {
                rootView.findViewById(R.id.defaultSplash).setVisibility(View.VISIBLE);
            } else {
                splashPending = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSet) {
            Intent intent = new Intent();

            // On API 14 and later this opens the general settings screen. Older versions open the
            // wireless settings activity by class name.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent = new Intent(Settings.ACTION_SETTINGS);
            } else {
                intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
            }

            getActivity().startActivity(intent);
        } else if (view.getId() == R.id.top_layer) {
            if (clicked == false) {
                clicked = true;
                // INVISIBLE hides the button but keeps its space in the layout while the launch
                // restarts.
                settingsButton.setVisibility(View.INVISIBLE);
                ((NewUserGuideActivity) getActivity()).restartLaunch();
            }
        }
    }
}
