package unnamed;

import java.util.List;

/**
 * One choice of a filter menu. A choice may open sub-rows of further choices.
 */
public abstract class FilterItem {
    public boolean selected;
    /** A fixed choice (such as a sort order) that stays whatever else is chosen. */
    public boolean fix;
    /** True for the header choice of a sub-row. */
    public boolean subTag;

    public abstract String getText();

    /** The sub-rows this choice opens; none by default. */
    public List<List<? extends FilterItem>> getSubTag() {
        return null;
    }
}
