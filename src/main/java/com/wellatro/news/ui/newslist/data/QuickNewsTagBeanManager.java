package com.wellatro.news.ui.newslist.data;

/** Remembers which tag of the quick news channel is shown now. */
public class QuickNewsTagBeanManager {
    private static final QuickNewsTagBeanManager INSTANCE = new QuickNewsTagBeanManager();

    private String currentFromId;

    public static QuickNewsTagBeanManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentFromId() {
        return currentFromId;
    }

    public void setCurrentFromId(String fromId) {
        currentFromId = fromId;
    }
}
