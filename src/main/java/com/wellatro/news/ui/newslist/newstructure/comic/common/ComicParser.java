/*
 * RxJava mapping step that turns a JSON response into a single typed list response. apply locates
 * the root object, reads the hasMore flag, and converts each array entry with the subclass's
 * parse. It then wraps the generator's result in an Observable that emits once.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdCardListResponse;

public abstract class ComicParser<ITEM, RESPONSE extends AdCardListResponse<ITEM>> implements Function<JSONObject, ObservableSource<RESPONSE>> {

    public String root;
    public String arrayRoot;
    public String hasMore;
    public ResponseGenerator<ITEM, RESPONSE> generator;

    public ComicParser(String root, String arrayRoot, String hasMore, ResponseGenerator<ITEM, RESPONSE> generator) {
        this.root = root;
        this.arrayRoot = arrayRoot;
        this.hasMore = hasMore;
        this.generator = generator;
    }

    @Override
    public ObservableSource<RESPONSE> apply(JSONObject jsonObject) throws Exception {
        List<ITEM> itemList = new ArrayList<>();
        // When the root key is absent or not an object, the top-level JSON itself serves as root,
        // so flat responses also work.
        JSONObject rootObject = jsonObject.optJSONObject(root);
        if (rootObject == null) {
            rootObject = jsonObject;
        }
        boolean hasMore = rootObject.optBoolean(this.hasMore, false);

        JSONArray array = rootObject.optJSONArray(arrayRoot);
        // Without an array, a single object under arrayRoot is read from the top-level JSON, not
        // from rootObject, and becomes a one-item list. If that is missing too, the list stays
        // empty.
        if (array == null) {
            JSONObject object = jsonObject.optJSONObject(arrayRoot);
            if (object != null) {
                itemList.add(parse(object));
            }

        } else {
            for (int i = 0; i < array.length(); i++) {
                itemList.add(parse(array.optJSONObject(i)));
            }
        }

        RESPONSE response = generator.generate(itemList, itemList.size(), hasMore);

        return Observable.just(response);
    }

    public abstract ITEM parse(JSONObject jsonObject);


}
