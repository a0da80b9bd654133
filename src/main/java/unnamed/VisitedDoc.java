package unnamed;

import java.io.Serializable;

/**
 * A document the user opened; value is the style it was shown in.
 */
public class VisitedDoc implements Serializable {
    private static final long serialVersionUID = 1L;

    public String value;

    public VisitedDoc(String value) {
        this.value = value;
    }
}
