/*
 * Screen that hosts a CoinInterestFragment and loads the interest list. It switches among three
 * mutually exclusive states: progress, empty/error view and content. onCreate adds the fragment,
 * then starts a load. A null or empty list for page 0 and gender 0, or a cancelled load, shows the
 * empty view. Otherwise it shows the content and asks the fragment to load its data. Tapping the
 * empty view retries the load, and the back button finishes.
 */
package com.wellatro.news.ui.interestsplash;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.interestsplash.fragment.CoinInterestFragment;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.List;

import unnamed.InterestManager;
import unnamed.ResourceUtils;
import unnamed.TaskListener;

public class CoinInterestActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    /**
     * Page and gender are used both to build the fragment and to read the loaded list, so the two
     * must stay in step.
     */
    private static final int CURRENT_PAGE = 0;
    private static final int CURRENT_GENDER = 0;
    private View mInterestContentView;
    private View mProgress;
    private EmptyRefreshView mEmptyView;
    private CoinInterestFragment coinInterestFragment;

    /**
     * Needs setContentView to have run first. The fragment is added last so that it exists before
     * getMessage starts loading.
     */
    private void initView() {
        mProgress = findViewById(R.id.load_progress);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setErrorStr(ResourceUtils.getString(R.string.loading_data_fail));
        mEmptyView.setErrorImg(R.drawable.ig_empty_without_network);
        mInterestContentView = findViewById(R.id.interest_content);
        mEmptyView.setOnClickListener(this);
        findViewById(R.id.interest_back).setOnClickListener(this);

        addInterestFragment();
    }

    private void addInterestFragment() {
        coinInterestFragment = CoinInterestFragment.newInstance(CURRENT_PAGE, CURRENT_GENDER);
        // commitNow runs the transaction synchronously, so the fragment is attached before any
        // load result arrives. Allowing state loss avoids an exception if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.interest_content, coinInterestFragment).commitNowAllowingStateLoss();
    }

    private void getMessage() {
        showProgressHideOther();
        // A cancelled load is treated the same as an empty result.
        InterestManager.getInstance().loadInterests(new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                List<InterestBean> interestBeanList = InterestManager.getInstance().getInterestList(CURRENT_PAGE, CURRENT_GENDER);
                if (interestBeanList == null || interestBeanList.isEmpty()) {
                    showEmptyViewHideOther();
                } else {
                    showContentHideOther();
                    if (coinInterestFragment != null) {
                        coinInterestFragment.loadData();
                    }
                }
            }

            @Override
            public void onCancel() {
                showEmptyViewHideOther();
            }
        });

    }

    /**
     * Each show method sets all three views, so exactly one of them is visible afterwards.
     */
    private void showProgressHideOther() {
        mProgress.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mInterestContentView.setVisibility(View.INVISIBLE);
    }

    private void showEmptyViewHideOther() {
        mEmptyView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
        mInterestContentView.setVisibility(View.INVISIBLE);
    }

    private void showContentHideOther() {
        mInterestContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.interest_back) {
            finish();
        } else if (id == R.id.empty_view) {
            getMessage();
        }
    }
    /**
     * A null context returns at once, and a finishing activity is skipped.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CoinInterestActivity.class);
        // Only started from a live Activity
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            context.startActivity(intent);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_interest);
        initView();
        getMessage();
    }

    /**
     * Supplies this screen's own toolbar layout to the base activity.
     */
    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.actionbar_coin_interest;
    }
}
