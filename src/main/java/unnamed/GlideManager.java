/*
 * Static pass-throughs to Glide.with. Which overload runs is picked at compile time by the
 * argument's declared type, and that decides which lifecycle Glide ties the requests to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide: the request manager bound to the lifecycle of the given page or view.
 */
public final class GlideManager {
    private GlideManager() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    /**
     * Takes the androidx Fragment, so requests follow that fragment's lifecycle.
     */
    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
