package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

/**
 * Asks the user to log in from the given place: opens the normal login screen, which reports the
 * position it was asked for.
 */
public class NormalLoginDialog {
    private final Context context;

    public NormalLoginDialog(Context context) {
        this.context = context;
    }

    public void show(NormalLoginPosition position) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Intent intent = new Intent(context, NormalLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (position != null) {
            intent.putExtra("request_position", position.getPosition());
        }
        intent.putExtra("guest_option", false);
        context.startActivity(intent);
    }
}
