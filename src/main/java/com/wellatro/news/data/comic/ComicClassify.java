/*
 * Comic album list data with an added list of category contexts.
 */
package com.wellatro.news.data.comic;

import java.util.ArrayList;

public class ComicClassify extends ComicComplexListAlbum {

    public ArrayList<CategoryContext> categoryList;
}
