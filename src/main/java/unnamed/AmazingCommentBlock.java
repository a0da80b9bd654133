/*
 * Builds a display block of comments and keywords from a JSON object, marked with display type 6
 * and reported as a Joke page. fromJson fills the shared article fields first so that text can
 * fall back to the parsed content, then copies each usable entry of the comments and keywords
 * arrays. refresh records the block through DocStore.addHistoryDoc.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmazingCommentBlock extends ArticleItem implements Serializable {
	/**
	 * Stays null unless the JSON has a non-empty amazing_comments array; entries that are not
	 * objects or that Comment.parse rejects are skipped, so the list can still end up empty.
	 */
	public List<Comment> comments;
	public List<String> keywords;
	/** The block's text (the first comment, as shown in its source row). */
	public String text;

	public AmazingCommentBlock() {
		super();
		displayType = 6;
	}

	public static AmazingCommentBlock fromJson(final JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		AmazingCommentBlock joke = new AmazingCommentBlock();
		parseArticleFields(joke, jsonObject);
		// Runs after parseArticleFields so that content is already set when it serves as the
		// fallback for a missing text key.
		joke.text = jsonObject.optString("text", joke.content);
		
		JSONArray commentsJson = jsonObject.optJSONArray("amazing_comments");
		if (commentsJson != null) {
			int count = commentsJson.length();
			if (count > 0) {
				joke.comments = new ArrayList<Comment>(count);

				for (int i = 0; i < count; i++) {
					final JSONObject json = commentsJson.optJSONObject(i);
					if (json == null) {
						continue;
					}

					Comment comment = Comment.parse(json);
					if (comment == null) {
						continue;
					}

					joke.comments.add(comment);
				}
			}
		}
		JSONArray keywordsJson = jsonObject.optJSONArray("keywords");
		if (keywordsJson != null) {
			int count = keywordsJson.length();
			if (count > 0) {
				joke.keywords = new ArrayList<String>(count);

				for (int i = 0; i < count; i++) {
					String keyword = keywordsJson.optString(i);
					// Empty and missing entries are dropped, so the list holds only non-empty
					// strings.
					if (TextUtils.isEmpty(keyword))
						continue;

					joke.keywords.add(keyword);
				}
			}
		}
		return joke;
	}

	@Override
	public PageType getType() {
		return PageType.Joke;
	}

	@Override
	public void refresh() {
		DocStore.addHistoryDoc(this);
	}

	@Override
	public boolean hasTitle() {
		return !TextUtils.isEmpty(title);
	}
}
