/*
 * Runs a three-step mobile-number change inside one fragment container: first verify the old
 * number, then two steps for the new number. moveTo builds the fragment for a step from the old
 * phone, new phone and image captcha last passed to the setters. Each value must therefore be set
 * before moving to a step that reads it; any value not yet set is passed on as null. onCreate
 * always starts at the old-number step.
 */
package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.settings.wemedialogin.fragment.NewMobileStep1Fragment;
import com.wellatro.news.ui.settings.wemedialogin.fragment.NewMobileStep2Fragment;
import com.wellatro.news.ui.settings.wemedialogin.fragment.OldMobileVerifyFragment;

public class WeMediaChangeMobileActivity extends HipuBaseAppCompatActivity {

    /**
     * These values are the only states moveTo recognises; any other int leaves the fragment null
     * and changes nothing.
     */
    public static final int STATE_OLD_MOBILE = 0;
    public static final int STATE_NEW_STEP1 = 1;
    public static final int STATE_NEW_STEP2 = 2;

    private String oldPhone;
    private String newPhone;
    private String imageCaptcha;

    public static void launch(Context context) {
        Intent starter = new Intent(context, WeMediaChangeMobileActivity.class);
        context.startActivity(starter);
    }

    public void moveTo(int state) {
        BaseFragment fragment = null;
        switch (state) {
            case STATE_OLD_MOBILE:
                fragment = new OldMobileVerifyFragment();
                setToolbarTitleText("更换手机号");
                break;

            case STATE_NEW_STEP1:
                // Reads oldPhone at call time, so setOldPhone must run before this step; for
                // example, step 2 later receives all three stored values.
                fragment = NewMobileStep1Fragment.create(oldPhone);
                setToolbarTitleText("更换手机号");
                break;

            case STATE_NEW_STEP2:
                fragment = NewMobileStep2Fragment.create(oldPhone, newPhone, imageCaptcha);
                setToolbarTitleText("绑定手机号");
                break;
        }

        if (fragment != null) {
            // replace swaps out the current step, and no back stack entry is added, so back does
            // not return to a previous step. commitAllowingStateLoss still commits after state has
            // been saved, but that change can be lost if the activity is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wemedia_change_mobile);

        moveTo(STATE_OLD_MOBILE);
    }

    public void setImageCaptcha(String imageCaptcha) {
        this.imageCaptcha = imageCaptcha;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }
}
