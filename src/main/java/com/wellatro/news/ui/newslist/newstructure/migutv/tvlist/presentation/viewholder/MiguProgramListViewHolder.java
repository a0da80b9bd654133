/*
 * Shows a program-list card: a vertical list of the card's content entries fed to an adapter, a
 * heading with the card's current time in a bundled bold font, and a more link that opens the full
 * program list. The adapter and the typeface are created once per holder in the constructor and
 * reused on every bind.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import com.wellatro.news.R;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguFullProgramListActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter.MiguProgramListAdapter;
import com.wellatro.nightmode.widget.YdRecyclerView;

public class MiguProgramListViewHolder extends BaseMiguTvChannelViewHolder<MiguTvChannelListCardActionHelper> {

    private YdRecyclerView rvProgramList;

    private View mMoreProgramView;

    private MiguProgramListAdapter adapter;

    private TextView mCurrentTime;

    private Typeface typeface;

    public MiguProgramListViewHolder(ViewGroup parent) {
        super(parent, R.layout.migu_program_list_layout, new MiguTvChannelListCardActionHelper());
        initWidget();

    }

    private void initWidget() {
        // Loads the font file from the app assets each time a holder is created; the path must
        // match the bundled asset name exactly.
        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");

        mCurrentTime = findViewById(R.id.current_time);
        rvProgramList = findViewById(R.id.rv_program_list);
        mMoreProgramView = findViewById(R.id.more_program);
        // Both this view and the item view (registered by the base) call onClick, so onClick
        // checks the view id to tell them apart.
        mMoreProgramView.setOnClickListener(this);

        rvProgramList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MiguProgramListAdapter(getContext());
        rvProgramList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; the id check then limits the launch to the more link, so
        // taps elsewhere on the item start nothing here.
        super.onClick(view);
        if(view.getId() == R.id.more_program){
            // The full list opens at the card's millisecond time, under the current category, with
            // the card's time string as its description; the cast assumes the bound card is a
            // MiguProgramListCard.
            MiguFullProgramData data = MiguFullProgramData.newBuilder().programListTime(((MiguProgramListCard)card).currentMillsTime)
                    .categoryId(MiguJumpManager.newInstance().currentCategoryId)
                    .description(((MiguProgramListCard)card).currentTime).build();
            MiguFullProgramListActivity.launch(getContext(), data);
        }
    }

    @Override
    public void onBindViewHolder(Card card, MiguTvChannelListCardActionHelper miguTvChannelListCardActionHelper) {
        super.onBindViewHolder(card, miguTvChannelListCardActionHelper);

        // Cards of other types leave the list and the heading unchanged.
        if(card instanceof MiguProgramListCard){
            adapter.setData(((MiguProgramListCard)card).contentList);
            mCurrentTime.setText(((MiguProgramListCard)card).currentTime);
            mCurrentTime.setTypeface(typeface);
        }

    }
}
