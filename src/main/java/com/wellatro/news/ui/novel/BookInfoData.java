/*
 * Gson model of a book-info response: book fields plus one page of chapters, mapped from lowercase
 * JSON keys through SerializedName. The word count, serial status and max part number stay
 * strings, and BookInfoActivity parses them when it displays them.
 */
package com.wellatro.news.ui.novel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookInfoData {

    @SerializedName("bookname")
    public String bookName;

    @SerializedName("category")
    public List<String> categories;

    @SerializedName("cover")
    public String coverUrl;

    @SerializedName("intro")
    public String intro;

    @SerializedName("authorname")
    public String authorName;

    @SerializedName("wordscount")
    public String wordsCount;

    /**
     * BookInfoActivity treats "1" as still being serialized and any other value as finished.
     */
    @SerializedName("serial")
    public String serialStatus;

    @SerializedName("updatetime")
    public String updateTime;

    @SerializedName("maxpartnum")
    public String maxPartNum;

    @SerializedName("chapters")
    public ChapterList chapters;

    public enum ChapterType {
        NORMAL,
        TITLE_INDEX,
        TITLE_SUBINDEX
    }

    public static class ChapterList {
        @SerializedName("list")
        public List<Chapter> list;

        public static class Chapter {
            @SerializedName("chaptername")
            public String chapterName;

            @SerializedName("url")
            public String chapterUrl;

            public ChapterType type;
        }

    }
}
