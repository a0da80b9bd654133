package unnamed;

import android.view.View;

import java.util.List;

/**
 * The splash interest pages (interests, roles) and what their presenter tells them.
 */
public interface InterestSplashContract {
    interface InterestSplashView {
        void setData(List<InterestData> data);

        void updateItemSelected(View view, boolean isSelected);
    }
}
