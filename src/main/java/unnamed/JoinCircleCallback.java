package unnamed;

import com.wellatro.news.social.ui.circlesrecommended.CirclesRecommendedActivity;

/** A join from the recommended circles: its row shows the result; a refused one is toasted. */
public class JoinCircleCallback implements CircleCallback {
    private final CirclesRecommendedActivity activity;
    private final JoinStateView holder;

    public JoinCircleCallback(CirclesRecommendedActivity activity, JoinStateView holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onResult(int errorCode, Circle circle) {
        CirclesRecommendedActivity.dismissLoading(activity);
        boolean joined = CircleManager.getInstance().isJoined(circle);
        holder.setJoinState(joined, joined ? "joined" : "not joined");
        if (errorCode != 0) {
            ToastUtils.show("加入失败", false);
        }
    }
}
