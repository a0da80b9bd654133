/*
 * Paged list callback: a cursor, items, total count and note id, or an error message.
 */
package com.torbedor.iReader.cloud3.vo;

import java.util.List;

public interface CloudListCallback<T> {
    void onListLoaded(int cursor, List<T> list, int totalCount,int noteId);

    void onError(String msg);
}
