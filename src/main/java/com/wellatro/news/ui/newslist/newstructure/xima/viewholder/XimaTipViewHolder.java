/*
 * Shows a placeholder image and message, such as an empty or error notice, taken from the bound
 * bean. The presenter is given once at construction, and a tap anywhere on the row asks it to
 * refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaTipBean;
import com.wellatro.terra.BaseViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * 类描述：用于显示空、错误等提示信息的UI
 */
public class XimaTipViewHolder extends BaseViewHolder<XimaTipBean>
        implements View.OnClickListener {

    private final ImageView mEmptyImageView;
    private final TextView mEmptyTextView;
    /**
     * Fixed for the life of the holder, since it is set only in the constructor.
     */
    private IRefreshPagePresenter<AlbumBean> mPresenter;

    public XimaTipViewHolder(ViewGroup container, IRefreshPagePresenter<AlbumBean> presenter) {
        super(container, 2131559996);

        mPresenter = presenter;
        mEmptyImageView = (ImageView) findViewById(2131363200);
        mEmptyTextView = (TextView) findViewById(2131363204);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tap reaches the presenter whether or not any tip has been bound.
        mPresenter.clickRefresh();
    }


    @Override
    public void onBindViewHolder(XimaTipBean data) {
        // Unlike the other holders here, the base class gets the data before the null check, so it
        // also receives null.
        super.onBindViewHolder(data);
        if (data == null) {
            return;
        }

        // getResId is resolved as a drawable against the holder's own context through
        // ContextCompat.
        this.mEmptyImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),
                data.getResId()));
        this.mEmptyTextView.setText(data.getMessage());
    }
}
