/*
 * Holds the SQL text and sort constants used to read booklist and shelfitem rows, plus small
 * static helpers for sort mode, download state and detaching views. Queries containing a ? expect
 * one class value bound by the caller. UPDATE_RESULT_KEY is built when the class initializes, so
 * APP.getAppContext() must already return a context when this class is first used.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.read.Config.ConfigMgr;

import unnamed.BookHolder;

public class BookSHUtil {
    public static final String SORT_KEY = "currentSort";
    public static final int SORT_NAME = 16;
    public static final int SORT_TIME = 17;
    /**
     * Rows of one class with a nonzero bookid, ordered by ext_txt3.
     */
    public static final String SQL_BOOKLIST_BOOKS = "select id , name , bookid from booklist where class == ?  and bookid != 0  order by ext_txt3";
    /**
     * Ordered by ext_txt3, with ties broken by most recently read first.
     */
    public static final String SQL_BOOKLIST_BY_NAME = "select id , name , ext_txt3 from booklist where class == ?  order by ext_txt3 , readlasttime desc ";
    public static final String SQL_BOOKLIST_BY_TIME = "select id , name , readlasttime from booklist where class == ?  order by readlasttime desc  , ext_txt3";
    /**
     * Rows of one class whose bookid is 0, leaving out type 13.
     */
    public static final String SQL_BOOKLIST_FOLDER_ITEMS = "select id , name , bookid from booklist where class == ?  and bookid == 0  and type != 13 order by ext_txt3";
    /**
     * Type 1 shelf items joined to their booklist rows, keeping only those whose bookid is 0.
     */
    public static final String SQL_BOOKLIST_NO_BOOKID = " select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  (select * from shelfitem where shelfItemType == 1 )  a  left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3";
    public static final String SQL_BOOKS_AND_FOLDERS = "select * from shelfitem where shelfItemType == 1 OR shelfItemType == 2";
    public static final String SQL_BOOKS_ORDER = "select * from shelfitem where shelfItemType == 1 order by shelfItemOrder";
    public static final String SQL_FOLDERS = "select  * from shelfitem where shelfItemType == 2";
    /**
     * Type 3 items of the bound class, ordered by shelfItemOrderInFolder. Rows whose
     * shelfItemOrder is 100000000 are left out.
     */
    public static final String SQL_FOLDER_BY_CLASS = "select * from shelfitem x  left join booklist y  on x.shelfItemId= y.id left join book_ext z  on y.id= z.book_list_id where shelfItemType = 3 and shelfItemType = 3 and shelfItemOrder <> 100000000 and shelfItemClass=? order by shelfItemOrderInFolder";
    public static final String SQL_FOLDER_ITEMS = "select * from shelfitem x  left join booklist y  on x.shelfItemId= y.id left join book_ext z  on y.id= z.book_list_id where shelfItemType = 3 and shelfItemType <> 4 and shelfItemOrder <> 100000000 order by shelfItemOrderInFolder";
    /**
     * Every item except type 3, in shelfItemOrder, with booklist and book_ext columns joined in.
     */
    public static final String SQL_SHELF_ORDER = "select * from shelfitem x  left join booklist y  on x.shelfItemId=y.id left join book_ext z  on y.id= z.book_list_id where shelfItemType <> 3 and shelfItemOrder <> 100000000 order by shelfItemOrder";
    /**
     * sortpinyin takes ext_txt3 from booklist for type 1 items and item_ext_txt1 from the shelf
     * row for the others.
     */
    public static final String SQL_SORT_LIST = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id";
    /**
     * Keeps type 1 items only when their bookid is nonzero, and keeps all type 2 items.
     */
    public static final String SQL_SORT_NON_EMPTY = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id where  case when shelfItemType = 1 then bookid != 0 else shelfItemType == 2 end  order by  sortpinyin ";
    public static final String SQL_SORT_PINYIN = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  sortpinyin ";
    /**
     * shelfItemType desc puts type 2 rows before type 1 rows, and each group is ordered by
     * sortpinyin.
     */
    public static final String SQL_SORT_PINYIN_TYPE = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by shelfItemType desc  ,  sortpinyin ";
    /**
     * For type 1 the time is the item's own readlasttime. For other items it is the newest
     * readlasttime among booklist rows whose class equals the item's shelfItemClass. Example: an
     * item whose class holds rows read at 100 and 250 sorts with time 250, and equal times fall
     * back to sortpinyin.
     */
    public static final String SQL_SORT_TIME = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.readlasttime else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time desc , sortpinyin";
    public static final int SORT_DEFAULT = 1;
    public static final String UPDATE_RESULT_KEY = "update_result" + Device.APP_UPDATE_VERSION + APP.getAppContext().getPackageName();

    public static int getSortMode() {
        // Ignores any stored setting and always returns 1.
        return SORT_DEFAULT;
    }

    public static boolean isTimeSort() {
        // Reads the shelf sort mode from the read config, and only the value 3 counts as a time
        // sort.
        return ConfigMgr.getInstance().getReadConfig().mBookShelfSortMode == 3;
    }

    public static void refreshDownloadState(BookHolder bookHolder) {
        if (bookHolder != null) {
            // A null holder is ignored. Otherwise the flag reflects whether the download manager
            // holds the holder's file path.
            bookHolder.isDownloading = FileDownloadManager.getInstance().isContainBook(bookHolder.filePath);
        }
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            // The parent is cast to ViewGroup. A null view, or a view without a parent, is left
            // alone.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
    }

    /** Distance of the shelf grid from the top: the shelf's title bar height. */
    public static int getShelfTopOffset() {
        return APP.getAppContext().getResources().getDimensionPixelSize(R.dimen.bookshelf_titlebar_height);
    }
}
