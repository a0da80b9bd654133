package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.ui.splash.SplashScreenSDKFragment;
import com.wellatro.news.R;

/**
 * The splash ad the splash handler shows, full screen, for its show time: the ad's downloaded
 * picture with a skip button (a tap on the picture opens the ad), or, for an ad that the Tencent ad
 * SDK serves, that SDK's splash. Skipping, going back or the SDK closing its splash ends the show.
 */
public class SplashFragment extends Fragment {
    private SplashAd splashAd;
    private SplashHandler handler;
    private long showTime;

    public static SplashFragment newInstance(SplashAd splashAd, SplashHandler handler, long showTime) {
        SplashFragment fragment = new SplashFragment();
        fragment.splashAd = splashAd;
        fragment.handler = handler;
        fragment.showTime = showTime;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (splashAd == null) {
            // Recreated by the system without its ad: there is nothing to show.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return new View(inflater.getContext());
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.splash_ad_container);
        if (ThirdAdData.getAdType(splashAd.getDspName()) == ThirdAdData.AD_TENCENT_SDK) {
            SplashScreenConfig config = new SplashScreenConfig();
            config.setAid(splashAd.getAid());
            config.setTid(splashAd.getTid());
            config.setTemplate(splashAd.getTemplate());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.splash_ad_container, SplashScreenSDKFragment.newInstance(config,
                            new SplashLaunchHelper(handler, handler.getSplashState(), false)))
                    .commit();
            return root;
        }
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (splashAd.getCachedImagePath() != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(splashAd.getCachedImagePath()));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad's page opens over the splash, which then ends.
                if (AdClickHandler.create(splashAd).open(v.getContext())) {
                    finishShow();
                }
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(inflater.getContext());
        skip.setId(R.id.skipBtn);
        skip.setText(R.string.ad_skip_with_ad_text);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishShow();
            }
        });
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    /** Back ends the show as skipping does. */
    public void handleBackPress() {
        finishShow();
    }

    private void finishShow() {
        if (handler != null) {
            handler.notifyShownComplete();
        }
    }
}
