package com.torbedor.iReader.ui.view.widget.slidingBar;

/**
 * How a tab strip's indicator moves between two tabs while the pages scroll: the fractions of
 * the way its left and right edges have gone at a page offset (0..1).
 */
public abstract class IndicatorInterpolator {

    public static final int INTERPOLATION_LINEAR = 0;
    public static final int INTERPOLATION_SMART = 1;

    public abstract float getLeftFraction(float offset);

    public abstract float getRightFraction(float offset);

    public static IndicatorInterpolator create(int type) {
        return type == INTERPOLATION_SMART ? new SmartIndicator() : new DefaultSlidingBarIndicator();
    }

    public static IndicatorInterpolator fromId(int id) {
        return create(id);
    }

    /** Both edges move together. */
    public static class DefaultSlidingBarIndicator extends IndicatorInterpolator {
        @Override
        public float getLeftFraction(float offset) {
            return offset;
        }

        @Override
        public float getRightFraction(float offset) {
            return offset;
        }
    }

    /** The leading edge goes first and the trailing one follows, so the indicator stretches. */
    public static class SmartIndicator extends IndicatorInterpolator {
        @Override
        public float getLeftFraction(float offset) {
            return (float) (1.0 - Math.cos(offset * Math.PI / 2.0));
        }

        @Override
        public float getRightFraction(float offset) {
            return (float) Math.sin(offset * Math.PI / 2.0);
        }
    }
}
