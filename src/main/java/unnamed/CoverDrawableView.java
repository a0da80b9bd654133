package unnamed;

/**
 * A view that draws a cover drawable over part of itself: heightRatio of its height (all of it
 * for 0), from the bottom unless told to start from the top.
 */
public interface CoverDrawableView {

    CoverDrawableView setCoverDrawableHeightRatio(float ratio);

    CoverDrawableView setCoverStartFromTop(boolean startFromTop);

    CoverDrawableView setCoverStartFromBottom(boolean startFromBottom);
}
