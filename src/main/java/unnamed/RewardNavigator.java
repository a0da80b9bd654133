package unnamed;

import android.content.Context;
import android.net.Uri;

import com.wellatro.apidatasource.api.lovereward.response.TacitNode;
import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Opens the love-reward page: for a reward of some type, or to collect the reward of a progress
 * node (with where it was tapped from).
 */
public class RewardNavigator {
    private static final RewardNavigator instance = new RewardNavigator();

    public static RewardNavigator getInstance() {
        return instance;
    }

    public void openReward(Context context, int rewardType) {
        open(context, Uri.parse(AppConfig2.getInstance().getLoveRewardUrl()).buildUpon()
                .appendQueryParameter("reward_type", String.valueOf(rewardType)).build().toString());
    }

    public void handleNodeClick(Context context, TacitNode node, int from) {
        open(context, Uri.parse(AppConfig2.getInstance().getLoveRewardUrl()).buildUpon()
                .appendQueryParameter("node", String.valueOf(node.order))
                .appendQueryParameter("from", String.valueOf(from)).build().toString());
    }

    private void open(Context context, String url) {
        HipuWebViewActivity.startPage(context, url, "top", "", null, null);
    }
}
