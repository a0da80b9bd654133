package com.wellatro.news.ui.settings;

import android.app.Activity;

import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

/** The older entry of the city picker (weather card, empty local list): the same screen. */
public class ResetCityActivity extends NewCityActivity {

    public static void launch(Activity activity, String channelName, String channelId) {
        launch(activity, ResetCityActivity.class, channelName, channelId);
    }
}
