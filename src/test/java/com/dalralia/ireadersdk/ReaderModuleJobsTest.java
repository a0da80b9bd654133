package com.dalralia.ireadersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityMySetting;
import com.torbedor.iReader.setting.ui.FragmentSetting;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.iReader.ui.fragment.NovelFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderModuleJobsTest {
    FragmentActivity host;

    @Before
    public void attach() {
        Application app = RuntimeEnvironment.getApplication();
        IreaderApi.attachBaseContext(app);
        IreaderApi.onCreate(app);
        host = Robolectric.buildActivity(FragmentActivity.class, new Intent(null, Uri.parse("ireader://maintab?tab=0"))).setup().get();
    }

    private void show(Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mePageOpensSettingsAndNightModeSwitches() {
        NovelFragment me = (NovelFragment) IreaderApi.getNovelMineFragment();
        show(me);
        me.getContentFragment().getView().findViewById(R.id.me_list_item_setting).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityMySetting.class.getName(), i.getComponent().getClassName());
        ActivityMySetting settings = Robolectric.buildActivity(ActivityMySetting.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentSetting page = (FragmentSetting) settings.getFragmentManager().findFragmentById(R.id.activity_fragment);
        assertNotNull(page.findPreference(settings.getString(R.string.setting_key_my_font)));
        page.onPreferenceChange(page.nightModeSwitch, true);
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
    }
}
