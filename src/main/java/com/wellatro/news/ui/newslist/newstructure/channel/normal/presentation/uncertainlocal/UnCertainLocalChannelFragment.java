/*
 * Shows the local-city header. On view creation it injects a presenter, hands it the data stored
 * in its arguments and itself as the view, and asks it for the current city. The presenter calls
 * back either to show the city with a working confirm button, or to hide both and show a
 * GPS-unavailable hint. Confirm switches to the displayed city, and either select control opens
 * city selection. Loading is shown as at most one dialog at a time.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.uncertainlocal.DaggerUnCertainLocalChannelComponent;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import javax.inject.Inject;

/**
 * Local channel header that lets the user confirm the current city or select another one.
 */
public class UnCertainLocalChannelFragment extends HipuBaseFragment
        implements IUnCertainLocalChannelPresenter.IUnCertainLocalChannelView,
        View.OnClickListener {

    @Inject
    public UnCertainLocalChannelPresenter mPresenter;

    private TextView mSelectHint;
    private TextView mCityName;
    private TextView mConfirmSelect;

    private SimpleLoadingDialog loadingDialog;

    /**
     * Stores the data as a Serializable argument so it comes back with the fragment;
     * getDataFromArgs reads it under the same key.
     */
    public static UnCertainLocalChannelFragment newInstance(UnCertainLocalChannelData localChannelData) {
        UnCertainLocalChannelFragment fragment = new UnCertainLocalChannelFragment();

        Bundle args = new Bundle();
        args.putSerializable(UnCertainLocalChannelData.UNCERTAIN_LOCAL_DATA, localChannelData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Context context() {
        return getActivity();
    }

    /**
     * Assumes the fragment was built through newInstance; without arguments getArguments() returns
     * null and this throws.
     */
    public UnCertainLocalChannelData getDataFromArgs() {
        return (UnCertainLocalChannelData) getArguments().getSerializable(UnCertainLocalChannelData.UNCERTAIN_LOCAL_DATA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmSelect:
                // The confirm listener is only registered after a successful fetch, so the text
                // read here is the fetched city name.
                mPresenter.switchCity(mCityName.getText().toString());
                break;
            // clickToSelectCity also registers this listener and opens the same city selection.
            case R.id.click_to_select_city:
            case R.id.select_city_tv:
                mPresenter.selectCity();
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 注入请求依赖
        DaggerUnCertainLocalChannelComponent.create().inject(this);

        View root = inflateView(inflater, container, R.layout.local_header);

        LinearLayout clickToSelectCity = root.findViewById(R.id.click_to_select_city);
        TextView selectCityTv = root.findViewById(R.id.select_city_tv);
        mConfirmSelect = root.findViewById(R.id.confirmSelect);
        mCityName = root.findViewById(R.id.tv_city_name);
        mSelectHint = root.findViewById(R.id.city_select_hint_tv);

        selectCityTv.setOnClickListener(this);
        clickToSelectCity.setOnClickListener(this);

        // fetchCurrentCity reads the data and calls back into the view at once, so data and view
        // must be set before it and the text views above must already be bound.
        mPresenter.setData(getDataFromArgs());
        mPresenter.setView(this);
        mPresenter.fetchCurrentCity();
        mPresenter.create();

        return root;
    }

    @Override
    public void onCurrentCityNameFetchSuccess(String cityName) {
        // Until this runs, the confirm button has no listener and clicks on it do nothing.
        mConfirmSelect.setOnClickListener(this);
        mCityName.setVisibility(View.VISIBLE);
        mCityName.setText(cityName);

        mSelectHint.setText(context().getString(R.string.local_select_hint));
    }

    @Override
    public void onCurrentCityNameFetchFailed() {
        mConfirmSelect.setVisibility(View.GONE);
        mCityName.setVisibility(View.GONE);

        mSelectHint.setText(getString(R.string.local_gps_unavailable));
    }

    @Override
    public void onDestroyView() {
        // Lets the presenter dispose its switch request before the view hierarchy is torn down.
        mPresenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        closeLoadingDialog();
    }

    private void showLoadingDialog() {
        // Dismisses any dialog already open, so repeated showLoading calls leave only one dialog
        // on screen.
        closeLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(getContext(), R.style.theme_noTitleDialog);
        loadingDialog.show();
    }

    private void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
