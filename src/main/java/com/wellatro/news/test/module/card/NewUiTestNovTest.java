/*
 * Click shows a picker of the numbers 1 to 4 and applies the chosen number as the new UI theme
 * across several components.
 */
package com.wellatro.news.test.module.card;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.FeedUiController;

import unnamed.AdConfig;
import unnamed.ListPickerDialog;
import unnamed.NewUiPlugin;
import unnamed.ThemeConfig2;
import unnamed.PluginManager;

public class NewUiTestNovTest extends ClickableTest {
    private static final long serialVersionUID = -2222910275451680782L;

    @Override
    public String id() {
        return "NEWUITEST_NOV";
    }

    @Override
    public String name() {
        return "New Ui Test Nov";
    }

    @Override
    public void onClick(View view) {
        // The value used is the picked text, not the index, so picking "3" (index 2) applies theme
        // 3.
        final String[] names = new String[]{"1", "2", "3", "4"};
        ListPickerDialog picker = new ListPickerDialog(view.getContext(), names);
        picker.setOnPickListener(new ListPickerDialog.OnPickListener() {
            @Override
            public void onPick(int i, String text) {
                // The plugin theme is set first, then FeedUiController updates its current theme,
                // then AdConfig stores the same number, and ThemeConfig2 refreshes last.
                PluginManager.getInstance().getPlugin(NewUiPlugin.class).setTheme(Integer.valueOf(text));
                FeedUiController.getInstance().updateCurNewTheme();
                AdConfig.getInstance().setNewUi(Integer.valueOf(text));
                ThemeConfig2.getInstance().refresh();
            }
        });
        picker.show();
    }
}
