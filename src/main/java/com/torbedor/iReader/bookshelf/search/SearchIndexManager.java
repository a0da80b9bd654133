package com.torbedor.iReader.bookshelf.search;

public class SearchIndexManager {
}
