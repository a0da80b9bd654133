package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** A circle made: the page closes and hands back the new circle and its name; a refusal is toasted. */
public class CreateCircleCallback implements CircleCallback {
    private final CreateCircleActivity activity;

    public CreateCircleCallback(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Circle circle) {
        CreateCircleActivity.hideLoadingDialog(activity);
        if (errorCode != 0 || circle == null) {
            ToastUtils.show("创建失败", false);
            return;
        }
        Intent data = new Intent();
        data.putExtra("new_circle", CreateCircleActivity.getCircleName(activity));
        data.putExtra("circle", circle);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
