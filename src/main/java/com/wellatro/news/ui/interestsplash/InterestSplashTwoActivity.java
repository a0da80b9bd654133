/*
 * Interest step of the splash flow. onCreate binds the next button, then creates the presenter and
 * asks it to load data. setData hands that presenter to the InterestView as both of its setup
 * arguments. A back press reports the current selection with the page title, and
 * updateItemSelected swaps the next button's image.
 */
package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.view.InterestView;

import java.util.ArrayList;
import java.util.List;

import unnamed.InterestData;
import unnamed.InterestSplashContract;
import unnamed.NextClickListener;
import unnamed.InterestPresenter;

public class InterestSplashTwoActivity extends BaseInterestSplashActivity implements InterestSplashContract.InterestSplashView {

    public static final String TAG = InterestSplashTwoActivity.class.getSimpleName();
    private ImageView nextButton;
    private InterestPresenter interestPresenter;

    /**
     * Returns null when called before onCreate has created the presenter.
     */
    public static InterestPresenter getPresenter(InterestSplashTwoActivity instance) {
        return instance.interestPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash_main);
        // Clearing the window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(null);
        initView();
        interestPresenter = new InterestPresenter(this);
        interestPresenter.loadData((ArrayList) null);
    }

    public void initView() {
        nextButton = (ImageView) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public void onBackPressed() {
        String title = getResources().getString(R.string.splash_string_title);
        interestPresenter.reportBack(interestPresenter.getSelectedData(), title);
        super.onBackPressed();
    }

    @Override
    public void setData(List<InterestData> mCategories) {
        ((InterestView) findViewById(R.id.interest_view)).setupAdapter(interestPresenter, interestPresenter);
    }

    @Override
    public void updateItemSelected(View view, boolean isSelected) {
        // Shows the selected button image when isSelected is true, and the plain next image
        // otherwise.
        nextButton.setImageResource(isSelected ? R.drawable.new_spalsh_selected_btn : R.drawable.new_splash_next_btn);
    }
}
