package com.torbedor.iReader.ui.fragment;

public class FragmentActivityWrapper {
}
