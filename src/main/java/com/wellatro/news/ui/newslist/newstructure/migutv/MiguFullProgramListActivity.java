/*
 * Shows a full program list screen. launch puts a MiguFullProgramData into the intent extras under
 * "miguFullProgramData", and onCreate reads it back and passes it in a fresh Bundle to
 * MiguFullProgramListFragment. The toolbar's current-time row stays hidden until onFetchSuccess
 * gets a non-empty card list. It then shows the data's description in the asset font.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramListFragment;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

public class MiguFullProgramListActivity extends HipuBaseAppCompatActivity {
    private Typeface typeface;
    private Toolbar mToolbar;
    private TextView mTitleView;
    private View mCurrentTimeContainer;
    private TextView mCurrentTime;
    private YdView bottomLine;
    private MiguFullProgramData miguFullProgramData;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_migu_channel;
    }

    private void initWidget() {
        // Loaded once here and used only in onFetchSuccess, so initWidget must run before any
        // fetch result arrives, or the font and the time views are still null.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        mTitleView = findViewById(R.id.toolbar_title);
        bottomLine = findViewById(R.id.divider);
        bottomLine.setVisibility(View.VISIBLE);
        mTitleView.setText("节目单");
        mCurrentTime = findViewById(R.id.current_time);
        mCurrentTimeContainer = findViewById(R.id.current_time_container);
        // Hidden from the start; onFetchSuccess with at least one card is the only place that
        // reveals it.
        mCurrentTimeContainer.setVisibility(View.GONE);
    }

    public static void launch(Context context, MiguFullProgramData data) {
        Intent i = new Intent(context, MiguFullProgramListActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one read with getSerializableExtra in onCreate, or the screen
        // gets null data.
        bundle.putSerializable("miguFullProgramData", data);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_program_list);
        initWidget();
        miguFullProgramData = (MiguFullProgramData) getIntent().getSerializableExtra("miguFullProgramData");
        Bundle arguments = new Bundle();
        arguments.putSerializable("miguFullProgramData", miguFullProgramData);
        // On recreation the fragment manager brings back the fragment added earlier, so adding
        // again would stack a second copy in R.id.container.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss does not throw when called after state has been saved, but
            // the add may then be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().add(
                    R.id.container,
                    MiguFullProgramListFragment.newInstance(arguments)).commitAllowingStateLoss();
        }

    }

    public void onFetchSuccess(List<Card> cards) {
        // Both null and an empty list hide the row, for example after a refresh that returns zero
        // cards.
        if (cards == null || cards.size() == 0) {
            mCurrentTimeContainer.setVisibility(View.GONE);
        } else {
            mCurrentTimeContainer.setVisibility(View.VISIBLE);
            mCurrentTime.setText(miguFullProgramData.description);
            mCurrentTime.setTypeface(typeface);
        }
    }
}
