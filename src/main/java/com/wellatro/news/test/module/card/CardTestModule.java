/*
 * Test module that groups the news card test entries. Its constructor fills the inherited mTests
 * list, and the entries sit in that list in the order they are added here.
 */
package com.wellatro.news.test.module.card;

import com.wellatro.news.test.module.AbsTestModule;

public class CardTestModule extends AbsTestModule {
    private static final long serialVersionUID = 5533702594117008724L;

    @Override
    public String name() {
        return "新闻卡片";
    }

    /**
     * Each entry is a new instance, so every CardTestModule owns its own test objects.
     */
    public CardTestModule() {
        mTests.add(new ImageQuality());
        mTests.add(new OppoAmazingCardTest());
        mTests.add(new FmCardTest());
        mTests.add(new NewsListCardsTest());
        mTests.add(new NewsListAdvertisementCardsTest());
        mTests.add(new ContentAdsTest());
        mTests.add(new OpenDocTest());
        mTests.add(new NewUiTestNovTest());
        mTests.add(new HotGuideTest());
        mTests.add(new ChameleonTest());
        mTests.add(new TemplateActionTest());
    }
}
