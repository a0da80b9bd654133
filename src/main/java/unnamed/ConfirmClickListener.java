/*
 * Subscribes the user's current group to every channel the page's adapter reports as selected,
 * tagging each with the "choose_interests" source, then closes the page.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.ChooseInterestsGroupActivity;

/** The interests page's confirm: the picked channels join the user's channels, and the page closes. */
public class ConfirmClickListener implements View.OnClickListener {
    private final ChooseInterestsGroupActivity activity;

    public ConfirmClickListener(ChooseInterestsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no adapter nothing is subscribed, but the page still closes below.
        if (activity.adapter != null) {
            for (ChannelItem channel : activity.adapter.getSelected()) {
                ChannelManager.getInstance().subscribeChannel(HipuApplication.getInstance().groupId, channel,
                        "choose_interests", 0, null);
            }
        }
        activity.finish();
    }
}
