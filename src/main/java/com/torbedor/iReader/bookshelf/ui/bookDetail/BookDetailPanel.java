package com.torbedor.iReader.bookshelf.ui.bookDetail;

public class BookDetailPanel {
}
