package com.wellatro.news.test;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug entry of the settings page: lists the test screens of this package that the app
 * declares and opens the one tapped.
 */
public class MainTestActivity extends Activity {

    private final List<String> screens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.startsWith(getClass().getPackage().getName() + ".")
                            && !activity.name.equals(getClass().getName())) {
                        screens.add(activity.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package: always found
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, screens));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent().setComponent(new ComponentName(MainTestActivity.this, screens.get(position))));
            }
        });
        setContentView(list);
    }
}
