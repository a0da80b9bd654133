package unnamed;

import android.view.View;

import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;

/**
 * A role of the splash role page: a tap picks it (and unpicks the others) or unpicks it.
 */
public class RoleClickListener implements View.OnClickListener {
    private final InterestSplashThreeActivity.RoleView role;
    private final InterestSplashThreeActivity activity;

    public RoleClickListener(InterestSplashThreeActivity.RoleView role, InterestSplashThreeActivity activity) {
        this.role = role;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean selected = InterestSplashThreeActivity.getPresenter(activity).toggleRole(role.type);
        for (InterestSplashThreeActivity.RoleView other : activity.roleViews) {
            other.deselect();
        }
        if (selected) {
            role.select();
        }
        activity.updateItemSelected(v, selected);
    }
}
