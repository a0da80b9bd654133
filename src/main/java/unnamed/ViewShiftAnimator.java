package unnamed;

public class ViewShiftAnimator {
}
