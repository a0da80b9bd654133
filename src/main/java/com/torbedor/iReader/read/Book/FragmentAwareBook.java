package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.read.ui.BookBrowserFragment;

/**
 * A book that needs the reading screen it is shown in (to post messages or open windows).
 */
public interface FragmentAwareBook {
    void bindFragment(BookBrowserFragment fragment);
}
