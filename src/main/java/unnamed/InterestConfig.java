package unnamed;

import android.graphics.Point;

/**
 * Layout of the first-run interest page in design units (720 x 1000): where the choice bubbles
 * sit and how large they are. ChoicePosition: horizontal/vertical 0 anchor to left/top, 1 to
 * right/bottom; the offset is measured from that edge.
 */
public class InterestConfig {
    private static final ChoicePosition[] TOP_POSITIONS = {
            new ChoicePosition(0, 0, new Point(70, 60)),
            new ChoicePosition(1, 0, new Point(70, 60)),
            new ChoicePosition(0, 0, new Point(250, 330)),
            new ChoicePosition(0, 1, new Point(70, 160)),
            new ChoicePosition(1, 1, new Point(70, 160)),
    };

    public int getWidth() {
        return 720;
    }

    public int getHeight() {
        return 1000;
    }

    public int getChoiceSize() {
        return 220;
    }

    public float getMaxScale() {
        return 1.25f;
    }

    public ChoicePosition[] getTopPositions() {
        return TOP_POSITIONS;
    }

    /** Decorations under the choices; this layout has none. */
    public ChoicePosition[] getBottomPositions() {
        return new ChoicePosition[0];
    }

    public int[] getImageIds() {
        return new int[0];
    }
}
