package unnamed;

import java.io.Serializable;

/**
 * How far an article was scrolled, to reopen it at the same place.
 */
public class ScrollEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public int scrollY;
}
