/*
 * Bottom-sheet controller for building a long screenshot of a document. newInstance stores the
 * title and URL as arguments. onViewCreated turns them into a LongShortCutHelper through the
 * factory and wires three buttons, and onClick drives that helper to page back, page forward or
 * merge. A non-empty merged path closes the sheet and opens LongShortCutShareFragment with that
 * path, while an empty one shows a failure toast. The helper is the shared state:
 * onActivityCreated closes the sheet if it is still null, and onDismiss resets it.
 */
package com.wellatro.news.util.longscreenshot.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncTaskHelper;
import unnamed.EventTracker;
import unnamed.LongShortCutHelper;
import unnamed.LongShortCutHelperFactory;
import unnamed.ToastUtil;

public class LongShortCutFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener
{
    public static final String DOC_TITLE = "doc_title";
    public static final String DOC_URL = "doc_url";
    private LongShortCutHelper longShortCutHelper;
    private TextView btMerge;
    private TextView btPrePage;
    private TextView btNextPage;

    /**
     * Builds an array holding only WRITE_EXTERNAL_STORAGE; the target array is sized to the list,
     * so toArray fills it in place.
     */
    private String[] getWritePermission()
    {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] arr = new String[permissions.size()];
        return permissions.toArray(arr);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //设置Style（NO_FRAME或者NO_TITLE隐藏Title栏，空间留出来摆放其他控件）
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature must be requested before super.onActivityCreated, because
        // DialogFragment sets the dialog's content there and features cannot be requested after
        // content exists.
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width at
            // its content's height, pinned to the bottom over a transparent background.
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The decor view consumes every touch its children leave unhandled, so those touches
            // go no further.
            window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });

            WindowManager.LayoutParams mWindowLayoutParams = window.getAttributes();
            // A dim amount of 0 leaves the screen behind the sheet undarkened.
            mWindowLayoutParams.dimAmount = 0f;
            window.setAttributes(mWindowLayoutParams);
        }
        // onViewCreated has already run, so a null helper here means the factory gave none; the
        // sheet closes without logging the event.
        if (longShortCutHelper == null) {
            dismiss();
            return;
        }
        EventTracker.d(getContext(), "long_screen_capture");
    }

    public static LongShortCutFragment newInstance(String docTitle, String docUrl)
    {
        LongShortCutFragment longShortCutFragment = new LongShortCutFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DOC_TITLE, docTitle);
        bundle.putString(DOC_URL, docUrl);
        longShortCutFragment.setArguments(bundle);
        return longShortCutFragment;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        btPrePage = (TextView) view.findViewById(R.id.btPrePage);
        btMerge = (TextView) view.findViewById(R.id.btMerge);
        btNextPage = (TextView) view.findViewById(R.id.btNextPage);
        // Assumes the fragment was built through newInstance; without arguments the bundle is null
        // and the next line throws.
        Bundle bundle = getArguments();
        String docTitle = bundle.getString(DOC_TITLE);
        String docUrl = bundle.getString(DOC_URL);
        // The helper is built from the hosting activity, not from this fragment.
        longShortCutHelper = LongShortCutHelperFactory.a(this.getActivity(), docTitle, docUrl);
        btPrePage.setOnClickListener(this);
        btMerge.setOnClickListener(this);
        btNextPage.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState)
    {
        return layoutInflater.inflate(R.layout.long_share_bottom_controller, viewGroup, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The helper is reset on every dismissal, including the one a successful merge triggers.
        if (longShortCutHelper != null) {
            longShortCutHelper.reset();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Clicks are ignored while there is no helper.
        if (longShortCutHelper == null)
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.btNextPage:
                // Next page passes false to a, previous page passes true.
                longShortCutHelper.a(false);
                break;
            case R.id.btPrePage:
                longShortCutHelper.a(true);
                break;
            case R.id.btMerge:
                // c hands the callback the merged bitmap path; the handling runs through
                // AsyncTaskHelper.p.
                longShortCutHelper.c(BitmapPath ->
                        AsyncTaskHelper.p(() -> {
                            // A null or empty path shows the failure toast and keeps the sheet
                            // open.
                            if (TextUtils.isEmpty(BitmapPath))
                            {
                                ToastUtil.showToast("生成长图失败", false);
                                return;
                            }
                            // Dismissing first also resets the helper through onDismiss. The
                            // activity is then checked because a detached fragment has no fragment
                            // manager to show the share dialog on.
                            dismiss();
                            if (getActivity() == null)
                            {
                                return;
                            }
                            // The null tag is replaced inside LongShortCutShareFragment.show with
                            // its simple class name.
                            LongShortCutShareFragment.newInstance(BitmapPath).show(getActivity().getSupportFragmentManager(), null);
                        }));
                break;
        }
    }
}
