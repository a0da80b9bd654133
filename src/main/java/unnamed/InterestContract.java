package unnamed;

import android.view.View;

import java.util.List;

/**
 * The interest dialog and what its presenter tells it.
 */
public interface InterestContract {
    interface InterestView {
        void setData(List<InterestItem> data);

        void updateItemSelected(View view, boolean isSelected);
    }
}
