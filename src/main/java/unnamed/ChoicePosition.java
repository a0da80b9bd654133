package unnamed;

import android.graphics.Point;

/**
 * Where a bubble of the interest page sits: horizontal / vertical 0 anchor it to the left / top
 * edge, 1 to the right / bottom edge; the offset is measured from those edges.
 */
public class ChoicePosition {
    private final int horizontal;
    private final int vertical;
    private final Point offset;

    public ChoicePosition(int horizontal, int vertical, Point offset) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.offset = offset;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    public Point getOffset() {
        return offset;
    }
}
