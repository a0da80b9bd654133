/*
 * A FrameLayout empty state with a single line of text. show sets that text to the empty string
 * resource for a NullDataException and to the data-fetch-error string for any other throwable,
 * then fades the view in; hide fades it out. The error image and string setters, setPresenter and
 * the lifecycle callbacks have no effect, so the text chosen in show is the only content that
 * changes.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;

import javax.inject.Inject;

import unnamed.ResourceUtils;

@RefreshScope
public class EmptyWellatroHaoChannelView extends FrameLayout implements IEmptyViewPresenter.IEmptyView {

    private TextView mEmptyTextView;


    @Inject
    public EmptyWellatroHaoChannelView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyWellatroHaoChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyWellatroHaoChannelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated into this view, and the text view is looked up once and reused by
        // show.
        LayoutInflater.from(getContext()).inflate(R.layout.item_empty_view, this, true);
        mEmptyTextView = (TextView) findViewById(R.id.empty_text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show(Throwable throwable) {
        // For example, a network exception gives data_fetch_error, while a NullDataException gives
        // empty.
        if (throwable instanceof NullDataException) {
            mEmptyTextView.setText(ResourceUtils.getString(R.string.empty));
        } else {
            mEmptyTextView.setText(ResourceUtils.getString(R.string.data_fetch_error));
        }
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutGone(this);
    }

    public void setPresenter(IEmptyViewPresenter presenter) {

    }

    @Override
    public void setErrorImg(int iconId) {

    }

    @Override
    public void setErrorStr(String errorStr) {

    }

    @Override
    public Context context() {
        return getContext();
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
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }
}
