/*
 * Shows a swipeable guide whose pages come from the image resource array, with a row of dot
 * indicators that tracks the current page. onCreateView builds all page views first, then the
 * dots, then the pager, so the adapter and the page listener find the prebuilt arrays. Pages are
 * held in mViewList for the fragment's lifetime, and the adapter only adds and removes those same
 * views. Only the last page's button is visible; tapping it reports a click and finishes the
 * activity with result -2.
 */
package com.wellatro.news.ui.guide.newuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bun.miitmdid.R;

import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.ReportEvent;

public class NormalGuideFragment extends Fragment {
    /**
     * Drawable ids, one per page; the array's length fixes len and the sizes of the page and dot
     * collections.
     */
    private final int[] mImgIds = {

    };
    private final int len = mImgIds.length;
    /**
     * initData fills index i with page i; the adapter reuses these views instead of inflating new
     * ones.
     */
    private final View[] mViewList = new View[len];
    public ViewPager mPager;
    public LinearLayout mNumLayout;
    /**
     * The dot currently drawn as selected, so a page change resets only that one.
     */
    public View mPreSelectedDot;

    /**
     * Adds one 21x21 pixel dot per page with 12 px side margins and marks index 0 as selected,
     * matching the pager's start on page 0.
     */
    private void initBottom(View view) {
        mNumLayout = (LinearLayout) view.findViewById(R.id.img_num);
        for (int i = 0; i < len; i++) {
            View v = new View(getActivity());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(21, 21);
            param.leftMargin = 12;
            param.rightMargin = 12;
            v.setLayoutParams(param);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.guide_point_selected);
            } else {
                v.setBackgroundResource(R.drawable.guide_point_unselected);
            }
            mNumLayout.addView(v);
        }
        mPreSelectedDot = mNumLayout.getChildAt(0);
        // With len 1 the row is GONE and takes no space; with len 3, three dots are added and the
        // row is INVISIBLE but keeps its space.
        if (len == 1) {
            mNumLayout.setVisibility(View.GONE);
        } else {
            mNumLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run before initWidgets, because the adapter's instantiateItem reads mViewList directly.
     */
    private void initData() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < len; i++) {
            View v = inflater.inflate(R.layout.guide_pager_background, null);
            ImageView buttonLayout = (ImageView) v.findViewById(R.id.guide);
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent.Builder(3159).submit();
                    EventTracker.onEvent(AppContext.get(), "A_WelcomePageClick");
                    getActivity().setResult(-2);
                    getActivity().finish();
                }
            });
            // The button is hidden on every page and then shown only on index len - 1.
            buttonLayout.setVisibility(View.GONE);
            if (i == len - 1) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
            ImageView image = (ImageView) v.findViewById(R.id.image);
            image.setImageResource(mImgIds[i]);
            mViewList[i] = v;
        }
    }

    private void initWidgets(View view) {
        mPager = (ViewPager) view.findViewById(R.id.welcome_pager);
        mPager.setAdapter(new GuidePagerAdapter());
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Page 0 matches the dot that initBottom marked as selected.
        mPager.setCurrentItem(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.activity_guide, null, false);
        initData();
        initBottom(dialog);
        initWidgets(dialog);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Resets the previous dot, then marks the one at the new position; dot indexes match page
     * positions because both come from len.
     */
    private void onPageChanged(int position) {
        if (mPreSelectedDot != null) {
            mPreSelectedDot.setBackgroundResource(R.drawable.guide_point_unselected);
        }
        View v = mNumLayout.getChildAt(position);
        v.setBackgroundResource(R.drawable.guide_point_selected);
        mPreSelectedDot = v;
    }

    public class GuidePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList[position]);
        }

        @Override
        public int getCount() {
            // Equal to len and to the size of mViewList.
            return mImgIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the key object, which is why isViewFromObject compares by
            // identity.
            container.addView(mViewList[position]);
            return mViewList[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
