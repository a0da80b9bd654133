/*
 * Builds a block of up to four image columns, each with an image, a link and a name, with display
 * type 19. fromJson returns null unless the JSON has a columns array.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnBlock extends NewsItem implements Serializable {
	public static class Column {
		public String image;
		public String url;
		public String name;
		public static Column fromJson(final JSONObject jsonObject) {
			if (jsonObject == null){
				return null;
			}
			final Column c = new Column();
			c.image = jsonObject.optString("image");
			c.url = jsonObject.optString("url");
			c.name = jsonObject.optString("name");
			return c;
		}
	}
	/**
	 * Sized at four slots by the constructor; slots past the end of the JSON array stay null.
	 */
	public Column columns[];
	
	public ColumnBlock() {
		super();
		columns = new Column[4];
		displayType = 19;
	}

	public static ColumnBlock fromJson(final JSONObject jsonObject) {
		JSONArray columnArray = null;
		if(jsonObject != null && (columnArray = jsonObject.optJSONArray("columns")) != null){
			final ColumnBlock b = new ColumnBlock();
			parseItemFields(b, jsonObject);
			// only as many columns as the fixed array holds
			for(int i = 0; i < columnArray.length() && i < b.columns.length; i++){
				// Example: a six-entry array fills slots 0 to 3, and an entry that is not an
				// object leaves its slot null.
				b.columns[i] = Column.fromJson(columnArray.optJSONObject(i));
			}
			return b;
		}
		return null;
	}

}
