package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.CircleActivity;

/** The circle page after a join or a leave: its header and title bar show the result, its posts load again. */
public class JoinResultListener implements CircleCallback {
    private final CircleActivity activity;

    public JoinResultListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Circle circle) {
        boolean joined = CircleManager.getInstance().isJoined(circle);
        CircleActivity.setJoined(activity, joined);
        if (joined) {
            CircleActivity.getActionView(activity).setVisibility(View.INVISIBLE);
        }
        CircleActivity.getHeaderHelper(activity).refresh();
        if (errorCode != 0) {
            ToastUtils.show("操作失败", false);
        } else {
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }
}
