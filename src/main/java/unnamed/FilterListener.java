package unnamed;

import java.util.List;

/**
 * Told when the user has finished choosing in a filter menu, with what was chosen.
 */
public interface FilterListener {
    void onFilterDone(List dataList);
}
