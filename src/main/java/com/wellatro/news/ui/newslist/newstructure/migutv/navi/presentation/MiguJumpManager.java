/*
 * Keeps Migu TV category state in one lazily created object shared by every caller. A fragment
 * factory can record a jump target before its fragment exists, and fragments built later can read
 * which category the user selected.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

/**
 * 记录要跳转进入的分类（jumpCategoryId、jumpCardValue）以及当前选中的分类（currentCategoryId、currentCategory）
 */
public class MiguJumpManager {
    private static MiguJumpManager sMiguJumpManager;
    private String jumpCategoryId;
    private String jumpCardValue;
    public String currentCategoryId;
    public String currentCategory;

    public static final int TYPE_CATEGORY_TV = 0;
    public static final int TYPE_CATEGORY_LONGVIDE = 1;

    /**
     * Returns the one shared object and creates it on the first call; the lock is taken only while
     * the instance is still null.
     */
    public static MiguJumpManager newInstance() {
        if (sMiguJumpManager == null) {
            synchronized (MiguJumpManager.class) {
                if (sMiguJumpManager == null) {
                    sMiguJumpManager = new MiguJumpManager();
                }
            }
        }
        return sMiguJumpManager;
    }

    public String getJumpCardValue() {
        return jumpCardValue;
    }

    public String getJumpCategoryId() {
        return jumpCategoryId;
    }

    public void setJumpCardValue(String jumpCardValue) {
        this.jumpCardValue = jumpCardValue;
    }

    public void setJumpCategoryId(String jumpCategoryId) {
        this.jumpCategoryId = jumpCategoryId;
    }
}
