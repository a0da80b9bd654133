/*
 * Tap entry that opens an option dialog listing five fixed skin names and applies whichever one
 * the user picks through the skin manager singleton.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.OptionDialog;
import unnamed.SkinManager;

public class ChangeSkinTest extends ClickableTest {
    private static final long serialVersionUID = -8123910757932081699L;

    @Override
    public void onClick(View view) {
        /**
         * 如果增加了新的默认皮肤需要同步修改这里
         */
        String[] skins = new String[]{"blue", "red", "green", "orange", "deepBlue"};
        // A new dialog is built on each click from the tapped view's context, so it is tied to the
        // screen that hosts the entry.
        OptionDialog optionDialog = new OptionDialog(view.getContext(), skins);
        optionDialog.setOnSelectListener(new OptionDialog.OnSelectListener() {
            @Override
            public void onSelected(int which, String option) {
                // The chosen option string is passed unchanged and the index which is ignored, so
                // each array entry must be a name the skin manager accepts.
                SkinManager.getInstance().changeSkin(option);
            }
        });
        optionDialog.show();
    }

    @Override
    public String id() {
        return "changeSkin";
    }

    @Override
    public String name() {
        return "Change Skin";
    }
}
