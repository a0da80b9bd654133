package com.wellatro.news.ui.newslist;

/** Something a list page tells when the page resumes, stops and is destroyed. */
public interface LifeCircleInterface {
    void onResume();

    void onStop();

    void onDestroy();
}
