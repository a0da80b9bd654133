package com.wellatro.commoncomponent;

import androidx.appcompat.app.AppCompatActivity;

/** Base activity of the common components. */
public class BaseActivity extends AppCompatActivity {

    /** Told whether the runtime permissions asked for were granted. */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
