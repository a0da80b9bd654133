/*
 * Wraps the window of an activity or dialog behind one API for lifecycle callbacks, content views,
 * the action bar and the options menu, with the concrete subclass picked by the running platform
 * level. Callers get an instance only through create or createFromDialog, and then forward each
 * host lifecycle event to the matching abstract method. Night-mode defaults are held in static
 * fields, so every instance shares them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.os.BuildCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class ActivityDelegate {

    public static ActivityDelegate create(Activity activity, DelegateCallback callback){
        return createImpl(activity, activity.getWindow(), callback);
    }

    public static ActivityDelegate createFromDialog(Dialog dialog, DelegateCallback callback){
        return createImpl(dialog.getContext(), dialog.getWindow(), callback);
    }

    /**
     * Checks run from the newest level down and the first match wins; a device at level 23 gets
     * DelegateApi23, and one at level 12 falls to DelegateApi11. The N check uses the support
     * helper instead of comparing sdk.
     */
    private static ActivityDelegate createImpl(Context context, Window window, DelegateCallback appCompatCallback){
        final int sdk = Build.VERSION.SDK_INT;
        if(BuildCompat.isAtLeastN()){
            return new DelegateApi24(context, window, appCompatCallback);
        }else if(sdk >= 23){
            return new DelegateApi23(context, window, appCompatCallback);
        }else if(sdk >= 14){
            return new DelegateApi14(context, window, appCompatCallback);
        }else if(sdk >= 11){
            return new DelegateApi11(context, window, appCompatCallback);
        }else{
            return new DelegateBase(context, window, appCompatCallback);
        }
    }

    /**
     * Static, so one value is shared by all delegates; the shown code only reads these two fields,
     * through the getters below.
     */
    private static int defaultNightMode = -1;
    private static boolean nightModeSet = false;

    /**
     * Package-private, so only types in this package can subclass it, and outside callers must use
     * the factory methods.
     */
    ActivityDelegate() {}

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract MenuInflater getMenuInflater();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract ActionBar getActionBar();

    public abstract void setTitle(CharSequence title);

    public abstract void onPostResume();

    public abstract void setContentView(View v);

    public abstract void setContentViewById(int layoutResID);

    public abstract void setContentViewWithParams(View contentview, ViewGroup.LayoutParams params);

    public abstract void addContentViewWithParams(View v, ViewGroup.LayoutParams params);

    public abstract void onDestroy();

    public abstract boolean requestFeature(int featureId);

    public abstract View findViewById(int resId);

    public abstract void setActionBar(Toolbar toolbar);

    public abstract void onStop();

    public abstract boolean applyDayNight();

    public static int getDefaultNightMode(){
        return defaultNightMode;
    }

    public static boolean isNightModeSet(){
        return nightModeSet;
    }

    public abstract void invalidateOptionsMenu();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStart();

    public abstract void onPause();
}
