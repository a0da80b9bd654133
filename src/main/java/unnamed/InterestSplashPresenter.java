package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The roles of the splash role page (student, office worker, elite, self-employed, retired: the
 * page's role types 0 to 4) and the one the user picked; going on sends the pick as an interest log
 * and opens the home screen.
 */
public class InterestSplashPresenter {
    private static final String[] ROLES = {"学生", "白领", "精英", "自由职业", "退休"};
    private final InterestSplashContract.InterestSplashView view;
    private final List<InterestData> roles = new ArrayList<>();
    private int selectedRole = -1;

    public InterestSplashPresenter(InterestSplashContract.InterestSplashView view) {
        this.view = view;
    }

    public void loadData(ArrayList<?> args) {
        roles.clear();
        for (int i = 0; i < ROLES.length; i++) {
            InterestData role = new InterestData(ROLES[i]);
            role.setId(String.valueOf(i));
            roles.add(role);
        }
        view.setData(roles);
    }

    /** Picks the role of that type, or none when it was picked already. */
    public boolean toggleRole(int type) {
        selectedRole = selectedRole == type ? -1 : type;
        return selectedRole == type;
    }

    public boolean hasSelection() {
        return selectedRole >= 0;
    }

    public String getSelectedData() {
        return hasSelection() ? roles.get(selectedRole).getContent() : "";
    }

    public void reportBack(String selected, String question) {
        new SplashInterestLogApi(null, 0, 0, question, selected).dispatch();
    }

    public void enterNextPage(Activity activity, String question) {
        new SplashInterestLogApi(null, 0, 1, question, getSelectedData()).dispatch();
        activity.startActivity(new Intent(activity, NavibarHomeActivity.class));
        activity.finish();
    }
}
