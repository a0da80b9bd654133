/*
 * Shows a grid of interests for one page and gender, three per line, and lets the user toggle them
 * and confirm. onViewCreated reads the page and gender arguments, binds the views, hands the
 * presenter the interests from InterestDataManager and starts the timer. setData rebuilds the
 * items. Each tap flips the presenter's flag for that item, restyles the view and enables the
 * confirm button only while the presenter has a selection. Confirm submits the elapsed time and
 * description and shows progress until onSendLogApiFinish closes the activity; leaving without
 * confirming reports an exit in onDestroy instead.
 */
package com.wellatro.news.ui.interestsplash.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;
import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

import unnamed.CoinInterestPresenter;
import unnamed.DisplayUtil;
import unnamed.InterestDataManager;
import unnamed.InterestView;
import unnamed.ResourceUtils;

public class CoinInterestFragment extends Fragment implements View.OnClickListener, InterestView {

    private static final String PAGE = "page";
    private static final String GENDER = "gender";
    private int page = 0;
    private int gender = 0;
    private View mProgress;
    public static final String TAG = "CoinInterest";
    private long mStartTime;
    /**
     * Set only by confirm. Once it is true, onDestroy skips the exit report, so a session sends a
     * submit or an exit report but not both.
     */
    private boolean send;
    private FlowLayoutWithGravity mFlowLayout;
    private TextView mConfirm;
    private CoinInterestPresenter mPresenter;

    public static CoinInterestFragment newInstance(int page, int gender) {
        Bundle args = new Bundle();
        CoinInterestFragment fragment = new CoinInterestFragment();
        args.putInt(PAGE, page);
        args.putInt(GENDER, gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getArgumentsInfo();
        // init runs before loadData so the flow layout and confirm button are bound before any
        // data reaches setData.
        init(view);
        loadData();
        mStartTime = System.currentTimeMillis();//获得开始时间
    }

    private void getArgumentsInfo() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The literal keys equal PAGE and GENDER. Missing arguments leave both values at 0.
            page = bundle.getInt("page");
            gender = bundle.getInt("gender");
        }
    }

    private void init(View v) {
        if (v == null) return;
        mProgress = v.findViewById(R.id.coin_progress);
        mConfirm = v.findViewById(R.id.coin_btn_confirm);
        mConfirm.setOnClickListener(this);
        mFlowLayout = v.findViewById(R.id.recycle_view_fragment);
        mFlowLayout.setOnClickListener(this);
        // Three items per line, matching the item width computed in makeItemView.
        mFlowLayout.setLineMaxCount(3);
        YdNetworkImageView imageBg = v.findViewById(R.id.fragment_background_image);
        imageBg.setLocalImageDrawable(ResourceUtils.getDrawable(R.drawable.coin_interest_bg));
        mProgress.setVisibility(View.INVISIBLE);
    }

    public void loadData() {
        if (mPresenter == null) {
            mPresenter = new CoinInterestPresenter(this);
        }
        mPresenter.setInterests(InterestDataManager.getInstance().getInterests(page, gender));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coin_interest_fragment, container, false);
    }

    public void updateItemSelected(View selectView, boolean selected){
        selectView.setSelected(selected);
        changeConfirmStatus();
    }

    @Override
    public void setData(List<InterestBean> dataList) {
        if (dataList != null) {
            mFlowLayout.removeAllViews();
            // Each tag carries the position in dataList, not the child position, so skipping a
            // null or empty item keeps later indices aligned with the presenter.
            for (int i = 0, size = dataList.size(); i < size; ++i) {
                View view = makeItemView(mFlowLayout, i, dataList.get(i));
                if (view != null) mFlowLayout.addView(view);
            }
            // changeConfirmStatus reads mPresenter, so setData relies on loadData having created
            // it.
            changeConfirmStatus();
        }
    }

    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in makeItemView holds the item's list index.
            int itemIndex = (Integer) v.getTag();
            if (mPresenter != null && mPresenter.getItem(itemIndex) != null) {
                // The new state is the inverse of the presenter's. The presenter is updated before
                // the view so that changeConfirmStatus sees the new selection.
                boolean willSelected = !mPresenter.getItem(itemIndex).isSelected();
                mPresenter.setItemSelected(itemIndex, willSelected);
                updateItemSelected(v, willSelected);
            }
        }
    };

    @Nullable
    private View makeItemView(ViewGroup frame, int index, InterestBean interest) {
        if (interest == null || TextUtils.isEmpty(interest.getContent()) || frame == null) return null;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.interest_item_normal, frame, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Each item is a third of the shorter screen side minus 20dp, so the width does not change
        // with orientation. For example, with a 1080 px short side and dp2px(20) giving 60, the
        // width is (1080 - 60) / 3 = 340 px.
        lp.width = (Math.min(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight()) - DisplayUtil.dp2px(20.0F)) / 3;
        view.setLayoutParams(lp);

        TextView content = view.findViewById(R.id.interest_content);
        content.setText(interest.getContent());
        content.setSelected(interest.isSelected());
        content.setOnClickListener(mOnItemClickListener);
        content.setTag(index);
        return view;
    }

    private void changeConfirmStatus() {
        //判断是否有选中的兴趣点，显示button是否可用
        boolean enableButton = mPresenter.hasSelection();
        // A disabled button blocks onConfirm until at least one item is selected.
        mConfirm.setEnabled(enableButton);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coin_btn_confirm) {
            onConfirm();
        }
    }


    private long getDuration() {
        //返回卡片显示时长
        return System.currentTimeMillis() - mStartTime;
    }

    private static String getDescription() {
        return ResourceUtils.getString(R.string.coin_interest_click_confirn_button);
    }

    private void onConfirm() {
        //sendlogapi的时候触发事件
        send = true;
        mPresenter.submit(getDuration(), getDescription());
        // The progress view stays visible until onSendLogApiFinish or onDestroy hides it again.
        mProgress.setVisibility(View.VISIBLE);
    }

    public void onSendLogApiFinish() {
        if (mProgress != null) mProgress.setVisibility(View.INVISIBLE);
        // The activity is finished only while attached and not already finishing, so a call after
        // detach leaves it alone.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mProgress != null) {
            mProgress.setVisibility(View.INVISIBLE);
        }
        if (!send) {//没有点击确定按钮的时候触发
            // The presenter is null only if onViewCreated never ran, in which case nothing is
            // reported.
            if (mPresenter != null) mPresenter.reportExit(getDuration(), getDescription());
        }
        if (mPresenter != null) {
            // Released last, after any exit report.
            mPresenter.release();
        }
        super.onDestroy();
    }
}
