package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ThemeDrawables;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.AboutPresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

@NBSInstrumented
public class AboutFragment extends BaseFragment<AboutPresenter> {

    private static final float COPYRIGHT_SIZE = 11;

    public NBSTraceUnit _nbs_trace;

    /**
     * Finds each row by the id getContent gave it; a null root is ignored, but a row missing from
     * the tree would make findViewById return null and the call throw.
     */
    private void bindListener(View rootView) {
        if (rootView != null) {
            rootView.findViewById(R.id.rl_slid_2).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Dials the same hotline string that row 2 shows on its right. ACTION_CALL
                        // places the call directly and needs the CALL_PHONE permission; without it
                        // startActivity throws SecurityException, which is logged, so the tap does
                        // nothing.
                        Uri uri = Uri.parse("tel:" + getResources().getString(R.string.about_telphone));
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        getActivity().startActivity(intent);
                    } catch (SecurityException e) {
                        LOG.e(e);
                    }
                }
            });
            rootView.findViewById(R.id.rl_slid_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            rootView.findViewById(R.id.rl_slid_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        // The inflater and container are not used; the view is built from the host Activity, so
        // getActivity() must be non-null here, as it is once the fragment is attached.
        NBSFragmentSession.fragmentOnCreateViewBegin(AboutFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.AboutFragment", container);
        View contentView = getContent(getActivity());
        // setTitleBar and bindListener look views up by id, so the tree must exist before either
        // runs.
        setTitleBar(contentView);
        bindListener(contentView);
        NBSFragmentSession.fragmentOnCreateViewEnd(AboutFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.AboutFragment");
        return contentView;
    }

    private View getContent(Context context) {
        RelativeLayout content = new RelativeLayout(context);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setBackgroundColor(Color.WHITE);
        // Both sizes go through Util.dipToPixel2, so rows are 52 dp tall with 20 dp side padding
        // on any density.
        int horizontalPadding = Util.dipToPixel2(20);
        int lineHeightDP = Util.dipToPixel2(52);
        TitleBar titleBar = new TitleBar(context);
        // This id is the anchor that row 1 is placed below, and the id setTitleBar uses to find
        // the bar again.
        titleBar.setId(R.id.public_title);
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.general_titlebar_height)));
        content.addView(titleBar);
        String slidString = context.getResources().getString(R.string.about_version);
        // Each row is laid out BELOW the one before, forming the chain public_title, rl_slid_1,
        // rl_slid_2, rl_slid_3, rl_slid_4. Row 1's value view gets the id tv_about_version so
        // setTitleBar can find it; the text passed here is overwritten there.
        View slideView = createSlideLayout(context, R.id.rl_slid_1, R.id.public_title, lineHeightDP, horizontalPadding, R.id.tv_about_version, slidString, "7.14");
        content.addView(slideView);
        slidString = context.getResources().getString(R.string.about_service_hotline);
        String serviceNum = context.getResources().getString(R.string.about_telphone);
        // A rightId of 0 leaves the value TextView without an id, since nothing looks this one up.
        slideView = createSlideLayout(context, R.id.rl_slid_2, R.id.rl_slid_1, lineHeightDP, horizontalPadding, 0, slidString, serviceNum);
        content.addView(slideView);
        serviceNum = "灰度";
        slideView = createSlideLayout(context, R.id.rl_slid_3, R.id.rl_slid_2, lineHeightDP, horizontalPadding, R.id.tv_dg, "DG", serviceNum);
        content.addView(slideView);
        // An empty string makes addChildToSlideLayout skip setText, so row 4's right side stays
        // blank.
        serviceNum = "";
        slideView = createSlideLayout(context, R.id.rl_slid_4, R.id.rl_slid_3, lineHeightDP, horizontalPadding, 0, "插件信息", serviceNum);
        content.addView(slideView);
        TextView tipView = new TextView(context);
        tipView.setText(context.getResources().getText(R.string.about_copyright));
        tipView.setTextColor(context.getResources().getColor(R.color.item_h2_text_color));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, COPYRIGHT_SIZE);
        tipView.setGravity(Gravity.CENTER);
        // Full width with centered gravity centres the text; ALIGN_PARENT_BOTTOM plus the 40 dp
        // margin place it 40 dp above the screen's bottom edge, independent of the rows above.
        RelativeLayout.LayoutParams tipLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tipLayoutParams.bottomMargin = Util.dipToPixel2(40);
        tipView.setLayoutParams(tipLayoutParams);
        content.addView(tipView);
        return content;
    }

    /**
     * Returns one row: full parent width, height pixels tall, placed below the sibling whose id is
     * anchorViewID, which must be a child of the same RelativeLayout for the rule to apply.
     * Padding is horizontal only, so children are inset at the sides but not at top or bottom.
     */
    private RelativeLayout createSlideLayout(Context context, int id, int anchorViewID, int height,
                                            int horizontalPadding, int rightId, String ltText, String rtText) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(id);

        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lineLayoutParams.addRule(RelativeLayout.BELOW, anchorViewID);
        relativeLayout.setLayoutParams(lineLayoutParams);
        relativeLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        addChildToSlideLayout(context, relativeLayout, rightId, ltText, rtText);
        return relativeLayout;
    }

    /**
     * Adds three children to a row: a label at the left and a value at the right, both 14 dp and
     * vertically centred, and a divider along the bottom. TextUtils.isEmpty treats null and ""
     * alike, so either leaves that TextView blank.
     */
    private void addChildToSlideLayout(Context context, RelativeLayout relativeLayout, int rightId, String ltText, String rtText) {
        TextView tvLeft = new TextView(context);
        if (!TextUtils.isEmpty(ltText)) {
            tvLeft.setText(ltText);
        }
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvLeft.setTextColor(context.getResources().getColor(R.color.item_h1_text_color));

        RelativeLayout.LayoutParams tvLeftLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLeftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvLeftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvLeft.setLayoutParams(tvLeftLayoutParams);
        relativeLayout.addView(tvLeft);
        TextView tvRight = new TextView(context);
        // Zero means no id is wanted, so setId is skipped.
        if (rightId != 0) {
            tvRight.setId(rightId);
        }
        if (!TextUtils.isEmpty(rtText)) {
            tvRight.setText(rtText);
        }
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvRight.setTextColor(context.getResources().getColor(R.color.item_h2_text_color));
        RelativeLayout.LayoutParams tvRightLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvRightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvRightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvRight.setLayoutParams(tvRightLayoutParams);
        relativeLayout.addView(tvRight);
        View divideLine = new View(context);
        divideLine.setBackgroundColor(context.getResources().getColor(R.color.item_h5_text_color));
        // The divider is 2 raw pixels high, not dp, so it is physically thinner on denser screens.
        // Because the row has horizontal padding, the full-width divider is inset at both ends by
        // that padding, 20 dp each side with the values from getContent.
        RelativeLayout.LayoutParams divideLineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        divideLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        divideLine.setLayoutParams(divideLineLayoutParams);
        relativeLayout.addView(divideLine);
    }

    /**
     * Works on views created by getContent; the casts rely on public_title being a TitleBar and
     * tv_about_version a TextView, which getContent ensures.
     */
    private void setTitleBar(View contentView) {
        if (contentView != null) {
            TitleBar titleBar = (TitleBar) contentView.findViewById(R.id.public_title);
            titleBar.setTitle(R.string.about_sdk_title);
            titleBar.setNavigationIconDefault();
            titleBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow hands off to the Activity's back handling rather than
                    // removing this fragment itself.
                    getActivity().onBackPressed();
                }
            });
            // Passes BaseFragment's immersive flag on to the title bar.
            titleBar.setImmersive(getIsImmersive());
            // Only rows 2 to 4 get the item background; row 1 keeps the plain white of the root.
            contentView.findViewById(R.id.rl_slid_2).setBackgroundDrawable(ThemeDrawables.getItemBackgroundDrawable());
            contentView.findViewById(R.id.rl_slid_3).setBackgroundDrawable(ThemeDrawables.getItemBackgroundDrawable());
            contentView.findViewById(R.id.rl_slid_4).setBackgroundDrawable(ThemeDrawables.getItemBackgroundDrawable());
            TextView mTvVersion = (TextView) contentView.findViewById(R.id.tv_about_version);
            // Replaces the version text that getContent placed in row 1.
            mTvVersion.setText("17140003");
            // Rows 3 and 4 are built and given listeners but hidden here, so only the version and
            // hotline rows are shown.
            Util.hideView(contentView.findViewById(R.id.rl_slid_3),contentView.findViewById(R.id.rl_slid_4));
        }
    }

    public AboutFragment() {
        // The presenter is set in the constructor, so it exists before any lifecycle callback
        // runs.
        setPresenter(new AboutPresenter(this));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass's work falls inside the measured
        // span, which ends after it.
        NBSTraceEngine.startTracingInFragment(AboutFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(AboutFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, AboutFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        // Pause is reported together with the fragment's current visibility, before the superclass
        // pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(AboutFragment.class.getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end calls bracket super so the superclass's resume work is measured; onStart
        // below follows the same pattern.
        NBSFragmentSession.fragmentSessionResumeBegin(AboutFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.AboutFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(AboutFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.AboutFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(AboutFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.AboutFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(AboutFragment.class.getName(),
                "com.torbedor.iReader.ui.fragment.AboutFragment");
    }
}
