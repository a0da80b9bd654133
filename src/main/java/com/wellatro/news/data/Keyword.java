package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonHelper;

public class Keyword implements Serializable {
    private static final long serialVersionUID = 5495073605501150848L;

    private static final String TAG = Keyword.class.getSimpleName();

    /**
     * The Keyword type, 'token' by default.
     */
    public String type = "token"; // default type token

    /**
     * The Id.
     */
    public String id;

    /**
     * The Display name.
     */
    public String display;

    /**
     * The Weight value.
     */
    public float weight;

    /**
     * The Keyword is selected as favorite by user.
     */
    public boolean selected;

    /**
     * The operation for favorite handling. 0: none, 1: follow, -1 delete
     */
    public int operation;

    /**
     * Instantiates a new Keyword.
     */
    public Keyword() {
    }

    /**
     * Create a new Keyword (copy constructor)
     *
     * @param other the other keyword
     */
    public Keyword(Keyword other) {
        // weight is not copied and stays 0 in the new keyword.
        this.id = other.id;
        this.display = other.display;
        this.type = other.type;
        this.operation = other.operation;
        this.selected = other.selected;
    }

    /**
     * Instantiates a new Keyword.
     *
     * @param i the id of keyword
     * @param t the type of keyword
     * @param d the name of keyword
     */
    public Keyword(String i, String t, String d) {
        this.id = i;
        this.type = t;
        this.display = d;
    }

    /**
     * From json keyword.
     *
     * @param jsonObject the json object
     * @return the keyword
     */
    @Nullable
    public static Keyword fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        Keyword k = new Keyword();
        k.type = JsonHelper.getString(jsonObject, "type");
        // A missing "type" falls back to "token", the same as the field default.
        if (k.type == null) {
            k.type = "token";
        }

        k.id = JsonHelper.getString(jsonObject, "word_id");
        k.display = JsonHelper.getString(jsonObject, "display");
        k.weight = JsonHelper.getFloat(jsonObject, "weight", 0f);
        k.selected = JsonHelper.getBoolean(jsonObject, "selected", false);
        // A freshly parsed keyword carries no pending follow or delete.
        k.operation = 0;
        return k;
    }

    /**
     * Equality depends only on id, and a keyword with a null id equals nothing but itself.
     * hashCode follows the same rule, so equal keywords hash alike in hash-based collections.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Keyword)) {
            return false;
        }

        Keyword that = (Keyword) o;

        return (id != null && id.equals(that.id));
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }

    /**
     * Get the update information to construct a JSONObject for server
     *
     * @return the JSONObject
     */
    public JSONObject toJSonForUpdate() {

        JSONObject jobj = new JSONObject();

        try {
            jobj.put("word_id", id);
            jobj.put("display", display);
            // An empty type is set to "token" on this object as well as in the JSON.
            if (TextUtils.isEmpty(type)) {
                type = "token";
            }
            jobj.put("type", type);
            // "opt" is written only for 1 and -1, so operation 0 or any other value sends no opt
            // key.
            if (operation == 1) {
                jobj.put("opt", "+");
            } else if (operation == -1) {
                jobj.put("opt", "-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jobj;
    }
}
