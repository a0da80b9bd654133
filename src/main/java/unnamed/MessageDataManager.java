package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The messages of the message center, kept in the "messages" table (one JSON text a row).
 */
public class MessageDataManager {

    /** All messages, newest first; null when the database cannot be opened. */
    public static Cursor queryMessages() {
        SQLiteDatabase db = DocStore.getReadableDb();
        if (db == null) {
            return null;
        }
        try {
            return db.query("messages", new String[]{"_id", "messageId", "message", "status"},
                    null, null, null, null, "_id DESC");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores each message under its "id"; a message already stored is replaced. */
    static void saveMessages(JSONArray messages) {
        SQLiteDatabase db = DocStore.getWritableDb();
        if (db == null || messages == null) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject msg = messages.optJSONObject(i);
            if (msg == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("messageId", msg.optString("id", String.valueOf(msg.hashCode())));
            values.put("message", msg.toString());
            values.put("status", 0);
            try {
                db.replace("messages", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clearAll() {
        SQLiteDatabase db = DocStore.getWritableDb();
        if (db != null) {
            try {
                db.delete("messages", null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Drops the messages of the account that logged out. */
    public static void clear() {
        clearAll();
    }

    /** Id of the logged-in user the messages belong to; null for none. */
    public static String getUserId() {
        UserInfo account = UserManager.getInstance().getAccount();
        return account == null || account.userId <= 0 ? null : String.valueOf(account.userId);
    }
}
