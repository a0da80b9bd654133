/*
 * Binds ColorfulFrameRefreshHeader to a RefreshHeaderPresenter. The constructor path installs one
 * through createPresenter. create() builds a full-width, wrap-content header and installs a second
 * presenter that replaces the first.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

public class RefreshHeader extends ColorfulFrameRefreshHeader {
    public RefreshHeader(@NonNull Context context) {
        super(context);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static IColorfulRefreshHeaderPresenter.BackgroundColorHeaderView create(Context context) {
        RefreshHeader header = new RefreshHeader(context);
        // Full width, while the height follows the inflated content.
        header.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RefreshHeaderPresenter presenter = new RefreshHeaderPresenter();
        presenter.setView(header);

        header.setPresenter(presenter);
        return header;
    }

    /**
     * Runs from the superclass constructor, so it must not use fields declared in this class.
     */
    @Override
    public void createPresenter() {
        RefreshHeaderPresenter presenter = new RefreshHeaderPresenter();
        presenter.setView(this);
        setPresenter(presenter);
    }

    /**
     * Narrows the accepted type to RefreshHeaderPresenter and delegates.
     */
    public void setPresenter(RefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
