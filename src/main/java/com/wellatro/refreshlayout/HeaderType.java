package com.wellatro.refreshlayout;

/**
 * How a refresh header sits in a {@link RefreshLayout}.
 */
public enum HeaderType {
    /** Added to the content as its first item and scrolls with it. */
    IN_CONTENT,
    /** Stays in place; the content slides down over it. */
    HEADER_FIX,
    /** The content stays in place while the header is pulled down. */
    CONTENT_FIX,
    /** Header and content move down together. */
    BOTH_TRANSLATE
}
