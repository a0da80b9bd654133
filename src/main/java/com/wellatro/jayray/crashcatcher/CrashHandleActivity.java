/*
 * Shows a crash report screen. logError starts this activity with the report text as an intent
 * extra; onCreate shows that text and lets a long press copy it to the clipboard. Leaving with
 * back relaunches the app's launch activity.
 */
package com.wellatro.jayray.crashcatcher;

import com.wellatro.news.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;

public class CrashHandleActivity extends AppCompatActivity {

    private static final String THROW = "throw";
    private String throwable;

    /**
     * A null context is ignored, and any failure to start the activity is printed and swallowed,
     * so reporting never throws to the caller.
     */
    public static void logError(Context context, String info) {
        if (context != null) {
            try {
                Intent intent = new Intent(context, CrashHandleActivity.class);
                intent.putExtra(THROW, info);
                // NEW_TASK lets the activity start from a context that is not itself an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the package's launcher intent is started with CLEAR_TOP
        // to return to the app.
        Intent mLaunchIntent =
                getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mLaunchIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("CRASH");
        }
        if (getIntent() != null) {
            throwable = getIntent().getStringExtra(THROW);
        }
        // With a missing or empty report the text view keeps its layout content and no
        // copy-on-long-press handler is set.
        if (!TextUtils.isEmpty(throwable)) {
            final TextView crashInfo = findViewById(R.id.crashInfo);
            crashInfo.setText(throwable);
            findViewById(R.id.crashContainer).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The copied text is read from the view at the moment of the long press.
                    String crashLog = crashInfo.getText().toString();
                    ClipboardManager clipboardManager =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("crashLog", crashLog));
                    Toast.makeText(CrashHandleActivity.this, "Crash log copied", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        }
        // Runs even when no report text arrived, so the logged value may be null.
        Logger.log("Crash:", throwable);
    }
}
