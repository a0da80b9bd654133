package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view a constraint ties to: "parent", or a view id by its name in the template.
 */
public class ConstraintIdParser extends IdValueParser {

    @Override
    public Integer apply(String value) {
        return "parent".equals(value) ? ConstraintLayout.LayoutParams.PARENT_ID : super.apply(value);
    }
}
