/*
 * Thin wrapper over one private SharedPreferences file, named in the constructor, with typed
 * getters and setters for subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore2 {

	private SharedPreferences preferences;

	public PrefsStore2(String name, Context context) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	protected void putBoolean(String key, boolean value) {
		// Each put opens its own editor and commits synchronously, so the value is on disk when
		// the call returns; the commit result is ignored.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	protected boolean getBoolean(String key, boolean defValue) {
		// Returns defValue when the key is absent.
		return preferences.getBoolean(key, defValue);
	}

	protected void putLong(String key, long value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value).commit();
	}

	protected long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	protected void putString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value).commit();
	}

	protected String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}	
}
