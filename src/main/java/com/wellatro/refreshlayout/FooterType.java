package com.wellatro.refreshlayout;

/**
 * How a load-more footer sits in a {@link RefreshLayout}.
 */
public enum FooterType {
    /** Added to the content as its last item and scrolls with it. */
    IN_CONTENT,
    /** Footer and content move up together. */
    BOTH_TRANSLATE
}
