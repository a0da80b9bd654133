package com.torbedor.iReader.idea;

import android.os.Bundle;

/**
 * Book information an idea dialog carries (for sharing the idea with the book).
 */
public class IdeaUtil {
    public static void putBookInfo(Bundle bundle, String bookId, String bookName) {
        bundle.putString("bookId", bookId);
        bundle.putString("bookName", bookName);
    }
}
