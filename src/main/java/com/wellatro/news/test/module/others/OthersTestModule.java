/*
 * Groups the miscellaneous debug entries of this package into one module, labelled by name(). The
 * constructor fills the inherited mTests list once with a new instance of each listed entry class,
 * so the order of the add calls is the order in which the entries are stored.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.news.test.module.AbsTestModule;

public class OthersTestModule extends AbsTestModule {


    private static final long serialVersionUID = -2274228005672148923L;

    //构造函数中添加模块
    public OthersTestModule() {
        // 以下需求添加新的测试项
        mTests.add(new GraySkinTest()); //置灰
        mTests.add(new WXMiniProgramTypeTest()); //微信小程序的类型
        mTests.add(new ComicTest());
        mTests.add(new EnhanceImageTest());
        mTests.add(new LaunchThemeKuaishouLandingPageTest());
        mTests.add(new WellatroDianYingTest());
        mTests.add(new GlideTest());
        mTests.add(new XySdkTest());
        mTests.add(new LargeScaleTest());
        mTests.add(new FetchMatchFingerprintTest());
        mTests.add(new WemediaPublishTest());
        mTests.add(new VideoTest());
        mTests.add(new ABTestApiTest());
        mTests.add(new HybridAppSettingsTest());
        mTests.add(new TranslucentSystemBarTest());
        mTests.add(new RedDotTest());
        mTests.add(new LaunchTest());
        mTests.add(new SendWifiInfoTest());
        mTests.add(new ShowDownloadDialogTest());
        mTests.add(new ChangeSkinTest()); //动态更换apk主题包
        mTests.add(new AndroidGodEyesTest());
        mTests.add(new LoadingViewTest());
        mTests.add(new LocationFromImageTest());
        mTests.add(new MiguGuoduTest());
        mTests.add(new LockScreenTest());
        mTests.add(new OpenAppStoreTest());
        mTests.add(new QudaoApiTest());
        mTests.add(new ZhongshiSdkTest());
        mTests.add(new LockScreenAbtestTest());
        // Each entry is created fresh with a no-argument constructor; the list mixes tap, switch
        // and start-activity entries, all added in a single pass when the module is constructed.
        mTests.add(new Animation3DTest());
    }

    @Override
    public String name() {
        return "其他";
    }
}
