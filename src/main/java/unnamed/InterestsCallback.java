/*
 * When the channel category request finishes, keeps only the channels whose category equals the
 * response's selected id, shows them in the activity's list and hides the loading view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.ui.content.ChooseInterestsGroupActivity;

import java.util.ArrayList;
import java.util.List;

/** Fills the interests page's list with the channels of the group it loaded. */
public class InterestsCallback implements ApiResponseListener {
    private final ChooseInterestsGroupActivity activity;

    public InterestsCallback(ChooseInterestsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiResponse response) {
        ChannelListResponse result = ((ChannelCategoriesRequest) response).getCategories();
        List<ChannelItem> channels = new ArrayList<>();
        // A null result skips the loop, so the list is shown empty rather than failing.
        for (int i = 0; result != null && i < result.channels.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so channels with no category match a
            // null selected id.
            if (TextUtils.equals(result.channels.get(i).category, result.selectedId)) {
                channels.add(result.channels.get(i));
            }
        }
        activity.adapter = new InterestsAdapter(activity, channels);
        activity.listView.setAdapter(activity.adapter);
        activity.loadingView.setVisibility(View.GONE);
        activity.updateConfirmText(0);
    }
}
