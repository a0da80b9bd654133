package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The recommended circles of a feed card: two or three. */
public class CirclesCardData {
    public List<CircleItem> items = new ArrayList<CircleItem>();
}
