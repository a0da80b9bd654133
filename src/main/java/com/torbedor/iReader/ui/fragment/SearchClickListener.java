package com.torbedor.iReader.ui.fragment;

public class SearchClickListener {
}
