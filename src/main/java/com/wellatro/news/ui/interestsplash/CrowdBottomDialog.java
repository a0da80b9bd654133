/*
 * Bottom-sheet dialog that hosts a CrowdFragment in its root container. The fragment's close
 * callback dismisses the sheet. The fragment is told to hide its back control, and its back
 * callback does nothing. The dim behind the sheet is set to half strength, and
 * allowDismissWhenActionDown returns false.
 */
package com.wellatro.news.ui.interestsplash;

import com.wellatro.news.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.interestsplash.fragment.CrowdFragment;

public class CrowdBottomDialog extends BaseBottomSheetDialogFragment {


    /**
     * A public no-argument constructor lets the framework recreate this fragment.
     */
    public CrowdBottomDialog() {
    }

    /**
     * Attaches an empty arguments bundle.
     */
    public static CrowdBottomDialog newInstance() {
        Bundle args = new Bundle();
        CrowdBottomDialog fragment = new CrowdBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean allowDismissWhenActionDown() {
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window can be null, hence the check; 0.5 darkens what lies behind the sheet by half.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.5f);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coin_dialog_content, container, false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set before the commit, so the fragment has it as soon as it is attached.
        CrowdFragment fragment = CrowdFragment.newInstance(0, 0, true);
        fragment.setSimpleListener(listener);
        // An IllegalStateException from the synchronous commit is only printed, which leaves the
        // sheet empty.
        try {
            getChildFragmentManager().beginTransaction().replace(R.id.root_container, fragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run at construction, so the listener exists before onViewCreated passes
     * it on.
     */
    private final CrowdFragment.CrowdFragmentListener listener = new CrowdFragment.CrowdFragmentListener() {
        @Override
        public void onCrowdFragmentBack() {

        }

        @Override
        public boolean showCrowdFragmentBack() {
            return false;
        }

        @Override
        public void onCrowdFragmentClose() {
            dismiss();
        }
    };

}
