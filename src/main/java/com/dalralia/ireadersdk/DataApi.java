/*
 * Reads the host app's bookshelf from a content provider and turns each row into a Book with a
 * cover URL. getAllBooks queries the provider named after the app's package and falls back to a
 * fixed list from getDefaultBookList when the query returns no cursor. It fills in any missing
 * cover through getBookImageUrl, which picks a URL pattern by numeric book type.
 * registerBookDataChangedListener watches the same provider URI and reports each change to a
 * caller's listener.
 */
package com.dalralia.ireadersdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

public class DataApi {

    /**
     * 网络资源的bookType值。
     */
    public static final String BOOKTYPE_NET = "13";
    /**
     * Numeric type codes matched in getBookImageUrl; only 26 and 27 get the audio cover URL, and
     * any other code, 28 included, takes the default branch.
     */
    public static final int BOOKTYPE_SERIALIZED_EPUB = 24;
    public static final int BOOKTYPE_MOBI = 25;
    public static final int BOOKTYPE_VOICE = 26;
    public static final int BOOKTYPE_ALBUM = 27;
    public static final int BOOKTYPE_CARTOON = 28;

    public static final int COVER_TYPE_VOICE = 2;// 语音封面
    public static final int COVER_TYPE_ALBUM = 1;// 听书封面

    public static final String KEY_BOOK_ID = "bookid";
    public static final String KEY_BOOK_NAME = "name";
    public static final String KEY_BOOK_COVER_PATH = "coverpath";
    public static final String KEY_BOOK_TYPE = "type";
    // 对于网络书籍包含封面信息
    public static final String KEY_EXT_TXT2 = "ext_txt2";

    /**
     * Book ids are appended directly to these prefixes, which end in the id parameter.
     */
    public static final String URL_COVER_DOWNLOAD = "https://books.example/api/bookshelf/getCoverPic?bookId=";
    public static final String URL_VOICE_COVER = "https://books.example/book3/app/app.php?ca" +
            "=ReadingGroup_Audio.imageApi&id=";

    /**
     * 获得所有的数据
     */
    public static ArrayList<Book> getAllBooks(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // The authority is built from the calling app's package name, so the query goes to a
        // provider inside that app; null projection and selection ask for every column and row.
        Cursor bookListCursor = contentResolver.query(Uri.parse("content://" + context
                        .getPackageName
                                () + ".IreaderProvider"), null,
                null, null, null);

        // A null cursor, as when no provider answers for the authority, yields the hard-coded list
        // instead of an empty one.
        if (bookListCursor == null) {
            return getDefaultBookList();
        }
        ArrayList<Book> data = new ArrayList<Book>();
        try {
        while (bookListCursor.moveToNext()) {
            Book b = new Book();
            b.bookId = bookListCursor.getString(bookListCursor.getColumnIndex(KEY_BOOK_ID));
            b.bookName = bookListCursor.getString(bookListCursor.getColumnIndex(KEY_BOOK_NAME));
            b.bookCoverPath = bookListCursor.getString(bookListCursor.getColumnIndex
                    (KEY_BOOK_COVER_PATH));
            b.bookType = bookListCursor.getString(bookListCursor.getColumnIndex(KEY_BOOK_TYPE));
            b.bookPic = bookListCursor.getString(bookListCursor.getColumnIndex(KEY_EXT_TXT2));
            // A cover from ext_txt2 takes priority. Otherwise bookType and bookId must both parse
            // as integers, or the cover stays empty.
            if (TextUtils.isEmpty(b.bookPic)) {
                try {
                    b.bookPic = getBookImageUrl(Integer.valueOf(b.bookType), Integer.valueOf(b.bookId));
                } catch (NumberFormatException e) {
                    b.bookPic = "";
                }
            }

            // 网络资源不加入列表
            if (BOOKTYPE_NET.equals(b.bookType)) {
                continue;
            }

            data.add(b);
        }
        } finally {
        // The cursor is closed however the loop ends.
        bookListCursor.close();
        }
        // Rows keep the cursor's order; a provider with no rows gives an empty list, not the
        // default one.
        return data;
    }

    /**
     * 获得书籍的封面
     */
    public static String getBookImageUrl(int type, int bookId) {
        // Example: type 26 and id 5 give URL_VOICE_COVER + "5&type=2"; type 24 and id 5 give
        // URL_COVER_DOWNLOAD + "5".
        String coverurl = "";
        switch (type) {
            case BOOKTYPE_VOICE:
                coverurl = URL_VOICE_COVER + bookId + "&type=" + COVER_TYPE_VOICE;
                break;
            case BOOKTYPE_ALBUM:
                coverurl = URL_VOICE_COVER + bookId + "&type=" + COVER_TYPE_ALBUM;
                break;

            default:// 正常的epub等书籍
                // bookId 为 0 时说明该书籍的bookId没有传入
                if (bookId == 0) {
                    coverurl = "";
                } else {
                    coverurl = URL_COVER_DOWNLOAD + bookId;
                }
                break;
        }
        if (TextUtils.isEmpty(coverurl)) {
            return "";
        } else {
            return coverurl;
        }
    }

    /**
     * 返回默认的书列表
     */
    public static ArrayList<Book> getDefaultBookList() {
        // Only id, name and cover are assigned for these books; bookType and bookCoverPath are not
        // set here.
        ArrayList<Book> data = new ArrayList<Book>();

        Book b = new Book();
        b.bookId = "11761134";
        b.bookName = "只为遇见你-未再[精品]";
        b.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(b.bookId));

        Book b2 = new Book();
        b2.bookId = "11164815";
        b2.bookName = "豪门天价前妻[漫画]";
        // Type 28 has no case of its own, so the cartoon entries get the same getCoverPic URL as
        // the epub ones.
        b2.bookPic = getBookImageUrl(BOOKTYPE_CARTOON, Integer.valueOf(b2.bookId));

        Book b5 = new Book();
        b5.bookId = "10943971";
        b5.bookName = "斗罗大陆2：绝世唐门[漫画]";
        b5.bookPic = getBookImageUrl(BOOKTYPE_CARTOON, Integer.valueOf(b5.bookId));

        Book b7 = new Book();
        b7.bookId = "11611005";
        b7.bookName = "重生之都市仙尊-洛书";
        b7.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(b7.bookId));

        Book b1 = new Book();
        b1.bookId = "11752317";
        b1.bookName = "最佳女婿";
        b1.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(b1.bookId));

        Book b3 = new Book();
        b3.bookId = "11307633";
        b3.bookName = "恶魔少爷别吻我-锦夏末";
        b3.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(b3.bookId));

        Book b4 = new Book();
        b4.bookId = "11662505";
        b4.bookName = "萌师在上：逆徒别乱来";
        b4.bookPic = getBookImageUrl(BOOKTYPE_SERIALIZED_EPUB, Integer.valueOf(b4.bookId));

        // List order comes from these adds, not from the order in which the books were built
        // above.
        data.add(b4);
        data.add(b3);
        data.add(b1);
        data.add(b7);
        data.add(b5);
        data.add(b2);
        data.add(b);

        return data;
    }

    /**
     * Receives true on each change notice from the provider URI.
     */
    public interface OnBookDataChangedListener {
        void onBookDataChange(boolean isChanged);
    }

    /**
     * Must run on a thread with a Looper, since new Handler() binds to it and onChange is
     * delivered there; with notifyForDescendants false, changes notified on URIs below this one
     * are not delivered, and the listener gets true whatever selfChange is.
     */
    public static void registerBookDataChangedListener(Context context, final
    OnBookDataChangedListener listener) {
        // 注册书籍数据变化的回调
        context.getContentResolver().registerContentObserver(Uri.parse("content://" + context
                        .getPackageName
                                () + ".IreaderProvider"), false, new ContentObserver(new Handler
                ()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // The null check runs on each change, so a null listener leaves a registered
                // observer that does nothing.
                if (listener != null) {
                    listener.onBookDataChange(true);
                }
            }
        });
    }
}
