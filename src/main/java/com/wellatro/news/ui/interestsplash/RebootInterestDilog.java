/*
 * Two-step bottom sheet: gender first, then crowd interests. init fills content_layout with a
 * GenderFragment. If the child manager already holds a GenderFragment or CrowdFragment, it only
 * reattaches this dialog as that fragment's listener. Choosing a gender swaps in a CrowdFragment
 * whose arguments depend on the usage mode read in onCreate. Going back from the crowd step swaps
 * the gender fragment in again with opposite slide animations, and close callbacks from either
 * step dismiss the sheet.
 */
package com.wellatro.news.ui.interestsplash;

import com.wellatro.news.R;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.fragment.CrowdFragment;
import com.wellatro.news.ui.interestsplash.fragment.GenderFragment;

import java.util.List;

import unnamed.InterestDataManager;

public class RebootInterestDilog extends BaseBottomSheetDialogFragment implements GenderFragment.GenderFragmentListener,
        CrowdFragment.CrowdFragmentListener {
    /**
     * Defaults to 0 when no arguments exist; only USAGE_GENDER_AGE changes the branch in
     * onChooseGender, and every other value takes the default path.
     */
    private int mUsage = 0;
    private static final String USAGE = "usage";
    public static final int USAGE_DEFAULT = 0;
    public static final int USAGE_GENDER_AGE = 1;

    /**
     * Kept so back navigation can reuse the same instance. It is null when init found a
     * CrowdFragment, and onCrowdFragmentBack then builds a new one.
     */
    private GenderFragment genderFragment;

    @Override
    public boolean allowDismissWhenActionDown() {
        return false;
    }

    public static RebootInterestDilog newInstance(int usage) {
        Bundle bundle = new Bundle();
        RebootInterestDilog dialog = new RebootInterestDilog();
        bundle.putInt(USAGE, usage);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUsage = bundle.getInt(USAGE, 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view) {
        // Checks what the container already holds, so a recreated sheet reuses the restored child
        // instead of stacking a second one.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.content_layout);
        if (restored instanceof GenderFragment) {
            genderFragment = (GenderFragment) restored;
            genderFragment.setSimpleListener(this);
            return;
        }
        if (restored instanceof CrowdFragment) {
            ((CrowdFragment) restored).setSimpleListener(this);
            return;
        }
        initGenderFragment();
        try {
            // add is used because the container is empty at this point; a failure is only logged
            // and leaves the container empty.
            getChildFragmentManager().beginTransaction().add(R.id.content_layout, genderFragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void initGenderFragment() {
        genderFragment = GenderFragment.newInstance();
        genderFragment.setSimpleListener(this);
    }

    @Override
    public void onChooseGender(int gender) {
        CrowdFragment fragment = null;
        // Usage 1 builds the crowd step without checking data. The default path first looks up
        // interests and dismisses if there are none, which leaves fragment null so the method
        // returns below.
        if (mUsage == USAGE_GENDER_AGE) {
            fragment = CrowdFragment.newInstance(0, gender, false, 1);
        } else {
            List<InterestBean> interestBeans = InterestDataManager.getInstance().getInterests(1, gender);
            if (interestBeans == null || interestBeans.isEmpty()) {
                dismiss();
            } else {
                fragment = CrowdFragment.newInstance(1, gender, false);
            }
        }
        if (fragment == null) {
            return;
        }
        fragment.setSimpleListener(this);
        FragmentTransaction transaction = null;
        try {
            transaction = getChildFragmentManager().beginTransaction();
            // Forward step slides in from the right.
            transaction.setCustomAnimations(R.anim.right_to_center, R.anim.center_to_right);
            transaction.replace(R.id.content_layout, fragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // A failed forward swap also dismisses the sheet, so it is not left on the gender
            // step.
            dismiss();
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Window features must be requested before content is set, which is why this happens
            // in onCreateDialog. A transparent background and half-strength dim follow.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.5f);
        }
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_half_screen_dialog_layout, container, false);
    }

    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    @Override
    public void onCrowdFragmentClose() {
        dismiss();

    }

    @Override
    public boolean showCrowdFragmentBack() {
        return true;
    }

    @Override
    public void onCrowdFragmentBack() {
        // The reused or newly built gender fragment has initHasSendFlag called before it is shown
        // again; back navigation slides in from the left.
        if (genderFragment == null) {
            initGenderFragment();
        }
        genderFragment.initHasSendFlag();
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.left_to_center, R.anim.center_to_left);
            transaction.replace(R.id.content_layout, genderFragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCloseGenderFragment() {
        dismiss();
    }

}
