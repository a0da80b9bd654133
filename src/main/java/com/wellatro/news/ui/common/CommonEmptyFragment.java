/*
 * Shows an EmptyRefreshView with one of two image-and-message pairs, an empty state or an error
 * state, whose resource ids come from fragment arguments or from field defaults. onCreate reads
 * the arguments, showEmpty and showError pick which pair is current, and invalidEmptyView copies
 * the current pair into the view whenever the view exists. Because onCreateView calls
 * invalidEmptyView right after building the view, a state chosen before the view exists appears
 * once it is built. A retry listener stored beforehand is attached to the root view in
 * onViewCreated.
 */
package com.wellatro.news.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.wellatro.news.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import unnamed.AppContext;

public class CommonEmptyFragment extends BaseFragment {
    /**
     * Bundle keys for the four resource ids; newInstance writes them and onCreate reads them back.
     */
    private static final String ERROR_IMG_ID = "error_img_id";
    private static final String ERROR_STRING_ID = "error_string_id";
    private static final String EMPTY_IMG_ID = "empty_img_id";
    private static final String EMPTY_STRING_ID = "empty_string_id";

    @DrawableRes
    private int errorImgId = R.drawable.error;
    @StringRes
    private int errorStringId = R.string.no_wellatro_admiral_service;

    @DrawableRes
    private int emptyImgId = R.drawable.no_favorite;
    @StringRes
    private int emptyStringId = R.string.my_favorite_empty_tips;

    /**
     * The view starts in the empty state. This reads the field defaults; onCreate moves it to the
     * argument values unless another state was chosen before then.
     */
    private int currentImgId = emptyImgId;
    private int currentStringId = emptyStringId;
    private EmptyRefreshView emptyView;
    private View.OnClickListener retryListener;

    @SuppressWarnings("ConstantConditions")
    private void invalidEmptyView() {
        // Before onCreateView the view is null, so only the stored current ids change and
        // onCreateView applies them later.
        if (emptyView != null) {
            emptyView.setErrorImg(currentImgId);
            emptyView.setErrorStr(AppContext.getContext().getResources().getString(currentStringId));
        }
    }

    public static CommonEmptyFragment newInstance(@DrawableRes int errorImgId, @StringRes int errorStringId, @DrawableRes int emptyImgId, @StringRes int emptyStringId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ERROR_IMG_ID, errorImgId);
        bundle.putInt(ERROR_STRING_ID, errorStringId);
        bundle.putInt(EMPTY_IMG_ID, emptyImgId);
        bundle.putInt(EMPTY_STRING_ID, emptyStringId);
        CommonEmptyFragment commonEmptyFragment = new CommonEmptyFragment();
        commonEmptyFragment.setArguments(bundle);
        return commonEmptyFragment;
    }

    /**
     * Sets an empty bundle, so onCreate finds no keys and every id keeps its field default.
     */
    public static CommonEmptyFragment newInstance() {
        Bundle bundle = new Bundle();
        CommonEmptyFragment commonEmptyFragment = new CommonEmptyFragment();
        commonEmptyFragment.setArguments(bundle);
        return commonEmptyFragment;
    }


    /**
     * Unlike showError, this writes the error pair straight into the view without changing the
     * current ids, and it does nothing while the view is null.
     */
    public void onApiException() {
        if (emptyView != null) {
            emptyView.setErrorImg(errorImgId);
            emptyView.setErrorStr(AppContext.getContext().getResources().getString(errorStringId));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Taken before the ids are overwritten, this compares against the field defaults, so
            // an empty state still in place follows the argument values while an earlier showError
            // choice is kept.
            boolean showingEmpty = currentImgId == emptyImgId && currentStringId == emptyStringId;
            // Each getInt falls back to the field value, so a missing key leaves that default
            // unchanged.
            errorImgId = bundle.getInt(ERROR_IMG_ID, errorImgId);
            errorStringId = bundle.getInt(ERROR_STRING_ID, errorStringId);
            emptyImgId = bundle.getInt(EMPTY_IMG_ID, emptyImgId);
            emptyStringId = bundle.getInt(EMPTY_STRING_ID, emptyStringId);
            if (showingEmpty) {
                currentImgId = emptyImgId;
                currentStringId = emptyStringId;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        emptyView = new EmptyRefreshView(getContext());
        invalidEmptyView();
        return emptyView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only a listener set before the view is created is attached here; a later
        // setRetryListener call only stores it.
        if (retryListener != null) {
            view.setOnClickListener(retryListener);
        }
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showEmpty() {
        currentImgId = emptyImgId;
        currentStringId = emptyStringId;
        invalidEmptyView();
    }

    public void showError() {
        currentImgId = errorImgId;
        currentStringId = errorStringId;
        invalidEmptyView();
    }
}
