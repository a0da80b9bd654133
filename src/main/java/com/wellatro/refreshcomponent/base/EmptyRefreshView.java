/*
 * An empty or error view inflated from refresh_newslist_empty_tip, with an image and a tip text.
 * show fades it in, first taking the message and retry flag from a BaseFetchDataFailException when
 * that exception has a non-empty content tip. hide fades it out. errorImg and errorStr keep the
 * last values set, and -1 or null means the inflated content is left as it is.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.R;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.StringUtil;

public class EmptyRefreshView extends FrameLayout implements IRefreshEmptyViewPresenter.IRefreshEmptyView {
    public ImageView emptyImage;
    public TextView emptyTip;
    @DrawableRes
    public int errorImg = -1;
    public String errorStr;
    /**
     * initView sets this to true, and show or setCanRetry can change it. getCanRetry reads it.
     */
    public boolean canRetry;

    public EmptyRefreshView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EmptyRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_newslist_empty_tip, this, true);
        emptyImage = findViewById(R.id.empty_img);
        emptyTip = findViewById(R.id.empty_tip);
        // The fields still hold their defaults here (null and -1), so these calls leave the
        // inflated content unchanged.
        setErrorStr(errorStr);
        setErrorImg(errorImg);
        canRetry = true;
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void show(Throwable exception) {
        // Message and retry flag change together, and only for this exception type with a
        // non-empty tip. Any other throwable leaves both as they were.
        if(exception instanceof BaseFetchDataFailException){
            BaseFetchDataFailException throwable = (BaseFetchDataFailException) exception;
            if(!StringUtil.isEmpty(throwable.contentTip())){
                setErrorStr(throwable.contentTip());
                canRetry = throwable.canRetry();
            }
        }
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOut(this);
    }

    @Override
    public boolean isShowing() {
        // Only VISIBLE counts as showing, so INVISIBLE and GONE both count as hidden.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setErrorImg(int id) {
        errorImg = id;
        // -1 is stored, but it does not clear the image already shown.
        if (null != emptyImage && id != -1) {
            this.emptyImage.setImageResource(id);
        }
    }

    @Override
    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
        // A null message is stored, but the current text stays.
        if (null != emptyTip && null != errorStr) {
            emptyTip.setText(errorStr);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    public boolean getCanRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }
}
