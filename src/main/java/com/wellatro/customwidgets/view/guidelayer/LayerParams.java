package com.wellatro.customwidgets.view.guidelayer;

/** Where a guide layer view goes relative to the highlighted target, with an offset in pixels. */
public class LayerParams {

    public enum Direction { LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, CENTER }

    private final Direction direction;
    private final int offsetX;
    private final int offsetY;

    public LayerParams(Direction direction) {
        this(direction, 0, 0);
    }

    public LayerParams(Direction direction, int offsetX, int offsetY) {
        this.direction = direction;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** The direction. */
    public Direction a() {
        return direction;
    }

    /** The horizontal offset. */
    public int b() {
        return offsetX;
    }

    /** The vertical offset. */
    public int c() {
        return offsetY;
    }
}
