/*
 * Shows a card of four items, each a name and an image, in a day or night layout chosen when the
 * holder is created. The constructor finds four name views, four image views and four clickable
 * containers, and tracks an event once per holder. Binding stores the card and fills each slot
 * from the item at the same index of itemList, skipping null entries. A tap maps the clicked
 * container to its slot, opens that item's url in the web view activity, and sends a report with
 * the url and the current channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.Local58Card;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class Local58CardViewHolder extends BaseViewHolder<Local58Card> implements View.OnClickListener {

    private Local58Card mCardData;
    private TextView name0;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private YdNetworkImageView image0;
    private YdNetworkImageView image1;
    private YdNetworkImageView image2;
    private YdNetworkImageView image3;

    public Local58CardViewHolder(ViewGroup parent) {
        // The theme is read once here, so the layout stays as created even if night mode changes
        // later.
        super(parent, ThemeManager.getInstance().isNightMode() ? 2131558735 : 2131558734);
        initWidgets();
    }

    private void initWidgets() {
        name0 = (TextView) findViewById(2131365684);
        name1 = (TextView) findViewById(2131365685);
        name2 = (TextView) findViewById(R.id.text2);
        name3 = (TextView) findViewById(2131365687);

        image0 = (YdNetworkImageView) findViewById(2131363694);
        image1 = (YdNetworkImageView) findViewById(2131363695);
        image2 = (YdNetworkImageView) findViewById(2131363696);
        image3 = (YdNetworkImageView) findViewById(2131363697);

        findViewById(2131363879).setOnClickListener(this);
        findViewById(2131363880).setOnClickListener(this);
        findViewById(2131363881).setOnClickListener(this);
        findViewById(2131363882).setOnClickListener(this);

        // Runs from the constructor, so the event counts holders created, not binds.
        EventTracker.track(getContext(), "Local58Card");
    }

    private void showItemData() {
        if (mCardData == null) {
            return;
        }

        Local58Card.Item item;

        // itemList must hold at least four entries; a null entry leaves its slot showing whatever
        // an earlier bind put there.
        item = mCardData.itemList[0];
        if (item != null) {
            name0.setText(item.name);
            image0.setImageUrl(item.image, 0, true);
        }

        item = mCardData.itemList[1];
        if (item != null) {
            name1.setText(item.name);
            image1.setImageUrl(item.image, 0, true);
        }

        item = mCardData.itemList[2];
        if (item != null) {
            name2.setText(item.name);
            image2.setImageUrl(item.image, 0, true);
        }

        item = mCardData.itemList[3];
        if (item != null) {
            name3.setText(item.name);
            image3.setImageUrl(item.image, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        String url = null;
        int pos = 0;
        // Each container maps to a slot: the first gives pos 1 and item 0, and so on up to pos 4
        // and item 3. Any other view leaves pos at 0, and either a zero pos or a null url stops
        // the launch and the report.
        switch (v.getId()) {
            case 2131363879:
                pos = 1;
                url = mCardData.itemList[0] != null ? mCardData.itemList[0].url : null;
                break;
            case 2131363880:
                pos = 2;
                url = mCardData.itemList[1] != null ? mCardData.itemList[1].url : null;
                break;
            case 2131363881:
                pos = 3;
                url = mCardData.itemList[2] != null ? mCardData.itemList[2].url : null;
                break;
            case 2131363882:
                pos = 4;
                url = mCardData.itemList[3] != null ? mCardData.itemList[3].url : null;
                break;
        }

        if (pos != 0 && url != null) {
            Intent intent = new Intent(v.getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);

            // Falls back to an empty impId when no card is bound.
            String impId = mCardData != null ? ((Card) mCardData).impId : "";

            new ReportEvent.Builder(701)
                    .setPosition(17)
                    .setSubType(29)
                    .setUrl(url)
                    .setCategory(ChannelState.getInstance().category)
                    .setChannelGroup(ChannelState.getInstance().channelGroup)
                    .setImpId(impId)
                    .report();
        }
    }

    @Override
    public void onBindViewHolder(Local58Card itemData) {
        mCardData = itemData;
        showItemData();
    }
}
