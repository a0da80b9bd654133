package com.wellatro.news.ui.newslist;

/** Something a list page tells when the page resumes, stops and is destroyed. */
public interface LifeCircleInterface {
    void onResume();

    void onStop();

    void onDestroy();

    /** The page drops its transient state (e.g. leaves an edit mode). */
    default void onStateReset() {
    }
}
