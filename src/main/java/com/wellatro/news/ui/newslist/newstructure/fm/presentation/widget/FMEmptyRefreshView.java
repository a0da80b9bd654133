/*
 * Empty-state view that shows an icon and a tip message, fading in when a load fails and out when
 * hidden. It inflates its layout into itself on construction and keeps the requested image and
 * text in fields, so the setters work before or after the child views exist. It also records
 * whether the last failure shown allows another attempt. The presenter lifecycle callbacks do
 * nothing here.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.wellatro.news.R;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.StringUtil;

public class FMEmptyRefreshView extends FrameLayout implements IRefreshEmptyViewPresenter.IRefreshEmptyView {
    public static final String TAG = "FMEmptyRefreshView";
    @DrawableRes
    private int mErrorImg = -1;
    private String mErrorStr;
    private String mDefaultErrorStr;
    private ImageView mEmptyImageView;
    private TextView mEmptyTextView;
    private boolean canRetry;

    public FMEmptyRefreshView(Context context) {
        super(context);
        init();
    }

    public FMEmptyRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FMEmptyRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this frame lets the findViewById calls below reach the inflated icon and
        // text.
        LayoutInflater.from(getContext()).inflate(R.layout.news_list_empty_engine_style, this, true);
        mEmptyImageView = (ImageView) findViewById(R.id.tip_icon);
        mEmptyTextView = (TextView) findViewById(R.id.tip_text);
        // Replays the stored text and image onto the new children. On a fresh instance they are
        // still null and -1, so the layout's own content stays.
        setErrorStr(mErrorStr);
        setErrorImg(mErrorImg);
        canRetry = true;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void show(Throwable e) {
        // Only a fetch-failure exception changes the text and the retry flag. Any other Throwable,
        // or null, just calls fadeIn with the current text. An empty tip uses the default string,
        // and if that is null, setErrorStr keeps the old text.
        if (e instanceof BaseFetchDataFailException) {
            BaseFetchDataFailException tempE = (BaseFetchDataFailException) e;
            if (!StringUtil.isEmpty(tempE.contentTip())) {
                setErrorStr(tempE.contentTip());
            } else {
                setErrorStr(mDefaultErrorStr);
            }
            canRetry = tempE.canRetry();
        }
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutGone(this);
    }

    @Override
    public void setErrorImg(@DrawableRes int res) {
        mErrorImg = res;
        if (mEmptyImageView != null && mErrorImg != -1) {
            mEmptyImageView.setImageResource(res);
        }
    }

    @Override
    public void setErrorStr(String errorStr) {
        mErrorStr = errorStr;
        if (mEmptyTextView != null && mErrorStr != null) {
            mEmptyTextView.setText(errorStr);
        }
    }

    public void setDefaultErrorStr(String defaultErrorStr) {
        mDefaultErrorStr = defaultErrorStr;
    }

    public boolean canRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Context context() {
        return getContext();
    }
}
