/*
 * Test screen for installing and uninstalling plugins by hand. The install button builds a path
 * under a plugin folder on external storage from the typed file name, and the uninstall button
 * passes on the typed package name. onCreate binds both inputs and both buttons and registers this
 * activity as the buttons' click handler; onClick dispatches on the view id.
 */
package com.wellatro.news.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wellatro.news.R;

import java.io.File;

import unnamed.PluginInstaller;
import unnamed.PluginManager;
import unnamed.Logger;

public class PluginTestActivity extends AppCompatActivity implements View.OnClickListener {

    EditText pluginPathInput;
    EditText pluginNameInput;
    Button uninstallButton;
    Button installButton;

    PluginManager pluginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_test);

        pluginPathInput = (EditText) findViewById(R.id.plugin_path);
        pluginNameInput = (EditText) findViewById(R.id.plugin_name);

        uninstallButton = (Button) findViewById(R.id.uninstallPlugin);
        uninstallButton.setOnClickListener(this);

        installButton = (Button) findViewById(R.id.installPlugin);
        installButton.setOnClickListener(this);

        pluginManager = PluginManager.getInstance();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uninstallPlugin:
                uninstallPlugin();
                break;

            case R.id.installPlugin:
                installPlugin();
                break;

            default:
                break;
        }
    }

    /**
     * Returns silently when external storage is missing or not writable. For example, with root
     * /sdcard and input a.apk the path becomes /sdcard/plugin/a.apk, and the plugin folder is
     * created first if it does not exist.
     */
    private void installPlugin() {
        String pluginPath;
        File sdRoot = Environment.getExternalStorageDirectory();
        if (sdRoot == null || !sdRoot.canWrite())
            return;

        pluginPath = sdRoot.getAbsolutePath() + File.separator + "plugin";
        File dir = new File(pluginPath);

        if (!dir.exists()) {
            dir.mkdir();
        }

        pluginPath = pluginPath + File.separator + pluginPathInput.getText().toString();

        // Only status 1 counts as success; any other value is logged together with its code.
        int status = PluginInstaller.install(pluginPath, false, 0);
        if (status == 1) {
            logMessage("install success: ");
        } else {
            logMessage("install fail: " + status);
        }
    }

    private void uninstallPlugin() {
        String pluginName = pluginNameInput.getText().toString();
        // An empty name stops here with a short toast, and nothing is uninstalled.
        if (TextUtils.isEmpty(pluginName)) {
            Toast.makeText(this, "包名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        PluginInstaller.uninstall(pluginName, 0);
    }


    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, PluginTestActivity.class);
        context.startActivity(intent);
    }

    /**
     * Writes to the debug log only when the Logger level is at or below Log.VERBOSE (2), the most
     * verbose setting.
     */
    private void logMessage(String message) {
        if (Logger.getLevel() <= Log.VERBOSE) {
            Log.d("TestActivity", message);
        }
    }
}
