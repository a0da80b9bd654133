/*
 * Shows the notification settings screen, which has one switch for recommended notifications.
 * onCreate sets the switch from InsightConfig and then registers a listener. On each toggle the
 * listener enables or disables the "notification_type_search_hot" type, saves the new value in
 * InsightConfig and reports the toggle. After that, parseIntent reports the entry source when the
 * screen was opened from a recommendation notification. Pressing back finishes the screen through
 * the superclass and then starts the home activity.
 */
package com.wellatro.news.ui.settings.notification;

import com.wellatro.news.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.InsightConfig;
import unnamed.NotificationReport;
import unnamed.NotificationTypeManager;

public class NotificationSettingActivity extends HipuBaseAppCompatActivity {
    private YdSwitchButton recommendBtn;


    private void parseIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            boolean fromRecommend = intent.getBooleanExtra("from_notification_recommend", false);
            // Both the action and the boolean extra must match; an intent with only one of them
            // reports nothing.
            if ("from_notification_recommend".equals(action) && fromRecommend) {
                NotificationReport.reportSource("set");
            }
        }

    }

    private void startNavibarHomeActivity() {
        Intent intent = new Intent(this, NavibarHomeActivity.class);
        // An existing home activity is brought forward and everything above it is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        // An enter animation of 0 means the incoming activity gets no enter animation.
        this.overridePendingTransition(0, 2130771999);
    }



    @Override
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The home activity is started after super has handled back, so leaving this screen always
        // lands on home.
        startNavibarHomeActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_settings_notification);
        this.setToolbarTitleText(this.getString(R.string.notification));
        this.recommendBtn = (YdSwitchButton)this.findViewById(R.id.btn_notification_recommend);
        boolean enabled = InsightConfig.getInstance().isRecommendEnabled();
        // The stored value is applied before the listener is attached, so setting up the switch
        // does not change the notification type or send a report.
        this.recommendBtn.setChecked(enabled);
        this.recommendBtn.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton button, boolean checked) {
                if (checked) {
                    NotificationTypeManager.enable("notification_type_search_hot");
                } else {
                    NotificationTypeManager.disable("notification_type_search_hot");
                }

                // Saving the value here keeps InsightConfig in step with the switch, because
                // onCreate reads it back the next time the screen opens.
                InsightConfig.getInstance().setRecommendEnabled(checked);
                NotificationReport.reportToggle(true, checked);
            }
        });
        this.parseIntent(this.getIntent());
    }

}
