/*
 * Tap entry that offers two choices for the app-wide gray mode: a manual toggle, or recomputing
 * gray mode from the configured daily time window. Both branches write a gray mode value and a
 * manual flag to the InsightConfig singleton, so the flag records which branch set the current
 * value.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AppConfig2;
import unnamed.ClickUtil2;
import unnamed.InsightConfig;
import unnamed.OptionDialog;

public class GraySkinTest extends ClickableTest {
    private static final long serialVersionUID = -8123910757932081699L;
    /**
     * Label of the manual option; the listener compares the chosen option against this constant to
     * pick its branch, so the dialog text and the check always change together.
     */
    private static final String MANUAL_SET_GRAT = "手动换肤";

    @Override
    public void onClick(View view) {
        String[] skins = new String[]{"api 换肤生效", MANUAL_SET_GRAT};
        OptionDialog optionDialog = new OptionDialog(view.getContext(), skins);
        optionDialog.setOnSelectListener(new OptionDialog.OnSelectListener() {
            @Override
            public void onSelected(int which, String option) {
                if (MANUAL_SET_GRAT.equalsIgnoreCase(option)) {
                    boolean isGrayMode = InsightConfig.getInstance().isGrayMode();
                    // Flips the current value, so picking the manual option twice returns gray
                    // mode to where it started.
                    InsightConfig.getInstance().setGrayMode(!isGrayMode);
                    InsightConfig.getInstance().setGrayModeManual(true);
                } else {
                    long beginTime = AppConfig2.getInstance().getGrayBeginTime();
                    long endTime = AppConfig2.getInstance().getGrayEndTime();
                    long timeInDay = ClickUtil2.getTimeInDay(System.currentTimeMillis());
                    // Both bounds are exclusive: with begin 100 and end 200, a time in day of 150
                    // turns gray mode on, while 100 or 200 turns it off.
                    boolean isGrayMode = (timeInDay > beginTime) && (timeInDay < endTime);
                    InsightConfig.getInstance().setGrayMode(isGrayMode);
                    InsightConfig.getInstance().setGrayModeManual(false);
                }
            }
        });
        optionDialog.show();
    }

    @Override
    public String id() {
        return "graySkin";
    }

    @Override
    public String name() {
        return "置灰";
    }
}
