/*
 * Tap entry that builds a Channel with fixed identifier values and launches the theme landing page
 * activity for it.
 */
package com.wellatro.news.test.module.others;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;

public class LaunchThemeKuaishouLandingPageTest extends ClickableTest {

    private static final long serialVersionUID = 3291768597183188637L;

    @Override
    public void onClick(View view) {
        // Only id and fromId are filled, both with the same fixed value; every other Channel field
        // keeps its default.
        Channel channel = new Channel();
        channel.id = "t36148";
        channel.fromId = "t36148";
        // The cast requires the tapped view to live in an Activity context; any other context type
        // throws ClassCastException.
        KuaishouThemeLandingPageActivity.launch((Activity) view.getContext(), channel);
    }

    @Override
    public String id() {
        return "launchThemeKuaishouLandingPage";
    }

    @Override
    public String name() {
        return "Launch ThemeKuaishouLandingPage";
    }
}
