package unnamed;

import android.view.ViewGroup;

/** Layout params of a FlowLayout child: the gaps kept after it on its line and below its line. */
public class FlowLayoutParams extends ViewGroup.LayoutParams {
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public FlowLayoutParams(int horizontalSpacing, int verticalSpacing) {
        super(0, 0);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }
}
