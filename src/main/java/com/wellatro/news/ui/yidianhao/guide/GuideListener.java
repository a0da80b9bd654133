package com.wellatro.news.ui.yidianhao.guide;

import com.wellatro.news.data.WellatroCategory;

/**
 * The guide activity as its category and list fragments see it.
 */
public interface GuideListener {

    void updateSelectedCategory(WellatroCategory category);

    void launchSecondCategoryList(WellatroCategory category);

    void launchYidianhaoList(WellatroCategory category);

    /** The chosen category has no second level. */
    void noneSecondCategory();

    void updateNumberSelectedYidianhao(int selectedYidianhaoCount);
}
