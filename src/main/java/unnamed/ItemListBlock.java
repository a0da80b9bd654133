package unnamed;

import java.util.ArrayList;

public class ItemListBlock<T> extends NewsItem {
}
