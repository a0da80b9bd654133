/*
 * Hosts a gender picker inside a bottom sheet. On view creation it puts a GenderFragment into the
 * sheet's content container and wires the sheet in as that fragment's listener. It also gives the
 * fragment a GenderPresenter that reports back to the sheet through onAllFinish. Choosing a gender
 * dismisses the sheet and opens a full-screen loading dialog that carries the gender. The
 * presenter's all-finish callback later closes that loading dialog. The loadDialog field is the
 * only state these two callbacks share, and closing the gender fragment just dismisses the sheet.
 */
package com.wellatro.news.ui.interestsplash;

import com.wellatro.news.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.interestsplash.fragment.GenderFragment;

import unnamed.GenderPresenter;

public class GenderBottomDialog extends BaseBottomSheetDialogFragment implements GenderFragment.GenderFragmentListener, GenderPresenter.OnAllFinishListener {
    public static final String TAG = "GenderBottomDialog";
    /**
     * Loading dialog opened by onChooseGender and closed by onAllFinish; null when none is
     * pending.
     */
    private InterestGenderLoadingDialog loadDialog;

    @Override
    public boolean allowDismissWhenActionDown() {
        return false;
    }

    /**
     * The bundle is empty, but setting it means getArguments() returns non-null for this fragment.
     */
    public static GenderBottomDialog newInstance() {
        Bundle bundle = new Bundle();
        GenderBottomDialog dialog = new GenderBottomDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Registered with the presenter in onViewCreated. A loading dialog that is still visible is
     * dismissed, and the reference is cleared either way. Because the field is then null, a second
     * call does nothing.
     */
    @Override
    public void onAllFinish() {
        if (this.loadDialog != null) {
            if (this.loadDialog.isShowing()) {
                this.loadDialog.dismiss();
            }
            this.loadDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GenderFragment fragment = GenderFragment.newInstance();
        fragment.setSimpleListener(this);
        // The presenter is linked both ways: the fragment receives it, and it reports completion
        // back to this sheet.
        GenderPresenter presenter = new GenderPresenter(null);
        fragment.setPresenter(presenter);
        presenter.setOnAllFinishListener(this);
        try {
            // replace rather than add, so a recreated view swaps out whatever child already sits
            // in the container. If the synchronous commit still throws IllegalStateException, it
            // is only logged and the container stays empty.
            getChildFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChooseGender(int gender) {
        // The sheet goes away before the loading dialog appears, so only the loading dialog
        // remains on screen.
        dismiss();
        // A previous loading dialog that is still showing is closed first, so two never stack.
        if (this.loadDialog != null && this.loadDialog.isShowing()) {
            this.loadDialog.dismiss();
            this.loadDialog = null;
        }
        // Without a context (fragment detached) no loading dialog is built, and loadDialog keeps
        // whatever value it had.
        if (getContext() != null) {
            this.loadDialog = new InterestGenderLoadingDialog(getContext(), gender);
            this.loadDialog.show();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.5f);
        }
        return dialog;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Shared half-screen layout; its content_layout container receives the GenderFragment.
        return inflater.inflate(R.layout.base_half_screen_dialog_layout, container, false);
    }

    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }


    @Override
    public void onCloseGenderFragment() {
        dismiss();
    }

    /**
     * Full-screen dialog that shows a loading layout and records the chosen gender in a public
     * final field. Its dismiss listener and focus override add no behaviour of their own.
     */
    public static class InterestGenderLoadingDialog extends Dialog implements DialogInterface.OnDismissListener {
        public final int gender;

        public InterestGenderLoadingDialog(@NonNull Context context, int gender) {
            super(context, R.style.Dialog_Fullscreen);
            this.gender = gender;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.interest_gender_loading_dialog);
            setOnDismissListener(this);
            // With cancelable off, the back key cannot close it, so it stays until code dismisses
            // it (onAllFinish or a later onChooseGender).
            setCancelable(false);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    }
}
