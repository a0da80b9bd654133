/*
 * Builds a signed POST to "novel/shelf" that adds, deletes or queries bookshelf entries, then
 * mirrors the reply into BookShelfStore. The operation is fixed at construction. setBookList or
 * setUuids fill the "uuids" field of requestJson, writePostContent adds the opcode and posts the
 * JSON, and parseResponseContent reads the reply. Books parsed from an ADD or QUERY reply
 * accumulate in bookList. For DELETE, the list passed to setBookList is what gets removed from the
 * local store.
 */
package com.wellatro.news.api.novel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseApi;
import unnamed.BookListEvent;
import unnamed.BookShelfItem;
import unnamed.BookShelfStore;
import unnamed.Logger;
import unnamed.TaskListener;

public class BookShelfCompleteApi extends BaseApi {
    public enum Operation{
        ADD,
        DELETE,
        QUERY,
    }


    public final Operation operation;
    public JSONObject requestJson = new JSONObject();
    public List<BookShelfItem> bookList;
    public int count;
    public String uuids;

    public List<BookShelfItem> getBookList() {
        return bookList;
    }

    public int getCount() {
        return count;
    }
    public String getUuids() {
        return uuids;
    }
    /**
     * 增加或删除图书， 需要传入BookShelfItem
     */
    public void setBookList(List<BookShelfItem> b) {
        // Only ADD and DELETE send uuids; for QUERY the call just logs a warning. A null or empty
        // list leaves requestJson and uuids unchanged.
        if (operation == Operation.ADD || operation == Operation.DELETE) {
            try {
                if (b != null && !b.isEmpty()) {
                    // Only DELETE keeps the caller's list, because parseResponseContent later
                    // removes exactly these books from BookShelfStore. For ADD, bookList is filled
                    // from the reply instead.
                    if (operation == Operation.DELETE){
                        bookList = b;
                    }
                    StringBuilder sBuilder = new StringBuilder();
                    // Skips checked, invalid or uuid-less books and joins the rest. For example,
                    // uuids "a", checked "b" and "c" give "a,c,", and the trailing comma is then
                    // cut to "a,c". If every book is skipped, an empty string is sent.
                    for (BookShelfItem book : b){
                        if (!book.checked && book.valid)
                            if (!TextUtils.isEmpty(book.uuid)){
                                sBuilder.append(book.uuid).append(",");
                            }
                    }
                    String uuidsStr = sBuilder.toString();
                    if (uuidsStr.endsWith(",")){
                        uuidsStr = uuidsStr.substring(0, uuidsStr.length() -1);
                    }
                    requestJson.put("uuids", uuidsStr);
                    uuids = uuidsStr;
                }
            } catch (JSONException e) {
                DebugException.throwIt(e.getMessage());
            }
        } else {
            Logger.warn(mApiName, "BookList is not necessary!");
        }
    }



    /**
     * 设置删除图书内容
     */
    public void setUuids(String uuids) {
        // Sets uuids directly, without the filtering done in setBookList, and leaves bookList as
        // it is.
        try {
            requestJson.put("uuids", uuids);
            this.uuids = uuids;
        } catch (JSONException e) {
            DebugException.throwIt(e.getMessage());
        }
    }

    public BookShelfCompleteApi(Operation operationCode, TaskListener task) {
        super(task);
        mApiRequest = new ApiRequest("novel/shelf");
        mApiRequest.setMethod("POST");
        mApiRequest.setNeedSign(true);
        mHasContentToPost = true;
        mApiRequest.setZipped(true);
        mApiName = "novel-shelf";
        mbNeedRetry = true;
        this.operation = operationCode;
        // Starts empty, so parseResponseContent can append to it and DELETE can pass it to
        // BookShelfStore even when setBookList was never called.
        bookList = new ArrayList<>();

    }
    @Override
    public void parseResponseContent(JSONObject result) {
        switch (operation){
            case ADD:
            case QUERY:
                // A missing or empty "result" array leaves both bookList and BookShelfStore
                // untouched.
                JSONArray jsonArray = result.optJSONArray("result");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jBookObject = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            BookShelfItem BookItem = gson.fromJson(jBookObject.toString(), BookShelfItem.class);
                            if (operation == Operation.ADD){
                                BookShelfStore.insert(BookItem.uuid);
                            }
                            bookList.add(BookItem);
                        } catch (JSONException e) {
                            DebugException.throwIt(e.getMessage());
                        }
                    }
                    // QUERY replaces the whole local shelf with the returned books. ADD has
                    // already inserted each uuid and only announces the list on the EventBus.
                    if (operation == Operation.QUERY) {
                        BookShelfStore.replace(bookList);
                    } else {
                        EventBus.getDefault().post(new BookListEvent(bookList));
                    }
                }
                break;
            case DELETE:
                // optInt yields 0 when "count" is absent.
                count = result.optInt("count");
                BookShelfStore.remove(bookList);
                break;
            default:
                break;
        }
    }

    @Override
    public int writePostContent(OutputStream outputStream)
            throws TaskExecuteException {
        try {
            // The opcode is added at write time, so it always matches the operation: 0 for ADD, 1
            // for DELETE and 2 for QUERY.
            switch (operation) {
                case ADD:
                    requestJson.put("opcode", "0");
                    break;
                case DELETE:
                    requestJson.put("opcode", "1");
                    break;
                case QUERY:
                    requestJson.put("opcode", "2");
                    break;
                default:
                    break;

            }
        } catch (JSONException e) {
            DebugException.throwIt(e.getMessage());
        }
        return postZippedContent(outputStream, requestJson.toString().getBytes());
    }


}
