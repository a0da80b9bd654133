/*
 * News item that carries an integer count, starting at zero, with display type 22.
 */
package unnamed;

import java.io.Serializable;

public class CountedItem extends NewsItem implements Serializable {
	public int count;

	public CountedItem() {
		super();
		count = 0;
		displayType = 22;
	}

}
