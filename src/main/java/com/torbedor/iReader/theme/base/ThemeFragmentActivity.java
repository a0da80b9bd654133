package com.torbedor.iReader.theme.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of activities that inflate their views with the reader's theme.
 */
public class ThemeFragmentActivity extends FragmentActivity {
}
