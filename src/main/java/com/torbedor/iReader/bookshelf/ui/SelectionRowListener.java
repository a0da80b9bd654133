package com.torbedor.iReader.bookshelf.ui;

public class SelectionRowListener {
}
