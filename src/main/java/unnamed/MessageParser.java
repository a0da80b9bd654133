/*
 * Turns a stored JSON message string into a CommentMessage for type 1 or a FavoriteMessage for
 * type 2, and returns null for malformed JSON or any other type; a missing type reads as 0 and
 * gives null. A JSONException inside parse is swallowed, so the returned object may be only partly
 * filled.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
	public static MessageItem parseMessage(String content) {
		MessageItem msg = null;
		try {
			JSONObject obj = new JSONObject(content);
			int type = obj.optInt("type");
			switch (type) {
			case 1:
				msg = new CommentMessage();
				try {
					msg.parse(obj);
				} catch (JSONException e) {
				}
				break;
			case 2:
				msg = new FavoriteMessage();
				try {
					msg.parse(obj);
				} catch (JSONException e) {
				}
				break;
			default:
				break;
			}
		} catch (JSONException e) {
		}
		return msg;
	}
}
