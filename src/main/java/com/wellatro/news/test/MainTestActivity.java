package com.wellatro.news.test;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.test.module.AbsTest;
import com.wellatro.news.test.module.AbsTestModule;
import com.wellatro.news.test.module.log.LogTestModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug entry of the settings page: lists the test modules, then the test screens of this
 * package that the app declares; a module tapped (handed on as the "module" extra) shows the views
 * of its tests, a screen tapped opens. The card, info, network and others modules stay out of the
 * build: tests of theirs open screens that the tree does not have.
 */
public class MainTestActivity extends AppCompatActivity {

    private final List<AbsTestModule> modules = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbsTestModule module = (AbsTestModule) getIntent().getSerializableExtra("module");
        if (module != null) {
            setTitle(module.name());
            ScrollView scroll = new ScrollView(this);
            LinearLayout tests = new LinearLayout(this);
            tests.setOrientation(LinearLayout.VERTICAL);
            for (AbsTest test : module.getTests()) {
                tests.addView(test.provideContentView(this, tests));
            }
            scroll.addView(tests);
            setContentView(scroll);
            return;
        }
        modules.add(new LogTestModule());
        List<String> names = new ArrayList<>();
        for (AbsTestModule each : modules) {
            names.add(each.name());
        }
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
        names.addAll(screens);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < modules.size()) {
                    startActivity(new Intent(MainTestActivity.this, MainTestActivity.class).putExtra("module", modules.get(position)));
                } else {
                    startActivity(new Intent().setComponent(new ComponentName(MainTestActivity.this, screens.get(position - modules.size()))));
                }
            }
        });
        setContentView(list);
    }
}
