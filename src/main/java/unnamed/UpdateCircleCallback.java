/*
 * Handles the result of a circle edit. The loading dialog is hidden in every case. A nonzero
 * errorCode toasts the failure and keeps the page open. Zero returns RESULT_OK and closes the
 * page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** A circle changed: the page closes and hands back the circle; a refusal is toasted. */
public class UpdateCircleCallback implements CircleCallback {
    private final CreateCircleActivity activity;

    public UpdateCircleCallback(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Circle circle) {
        CreateCircleActivity.hideLoadingDialog(activity);
        if (errorCode != 0) {
            ToastUtils.show("修改失败", false);
            return;
        }
        // The circle handed back is read from the activity, not taken from the circle argument.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("circle", CreateCircleActivity.getCircle(activity)));
        activity.finish();
    }
}
