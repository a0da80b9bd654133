/*
 * Shows a channel's programme guide as a plain ListView: newInstance packs the channel into the
 * fragment's arguments, onCreateView reads it back, lists the rows built by rows(), and posts a
 * PlayerEvent of type 1000 carrying the tapped programme to PlayerEventBus.
 */
package com.wellatro.news.tvlive.Epg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.tvlive.PlayerEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.PlayerEventBus;
import unnamed.TvChannel;

/**
 * The programme guide of a channel under its player, one row a programme ("HH:mm name"); a tap
 * asks the player to replay that programme (event 1000).
 */
public class EpgFragment extends Fragment {
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_LANDSCAPE = "landscape";

    /**
     * The channel travels in the arguments Bundle rather than in a field, so it is still there
     * after the framework recreates the fragment.
     */
    public static EpgFragment newInstance(TvChannel channel, boolean landscape) {
        EpgFragment fragment = new EpgFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CHANNEL, channel);
        args.putBoolean(KEY_LANDSCAPE, landscape);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TvChannel channel = (TvChannel) getArguments().getSerializable(KEY_CHANNEL);
        final List<EpgEntity> epgs = channel.epgs;
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows(epgs)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match indexes in epgs because rows() emits exactly one row per
                // entry, in list order.
                PlayerEventBus.getInstance().post(new PlayerEvent(1000, epgs.get(position)));
            }
        });
        return listView;
    }

    /** The rows of a guide: each programme's start time and name. */
    public static List<String> rows(List<EpgEntity> epgs) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        List<String> rows = new ArrayList<>();
        for (EpgEntity epg : epgs) {
            // Seconds are widened to long before multiplying by 1000, since an int product
            // overflows for present-day timestamps; for example startTime 3600 gives 3,600,000 ms,
            // shown as 01:00 when the device time zone is UTC.
            rows.add(format.format(new Date(epg.startTime * 1000L)) + " " + epg.epgName);
        }
        return rows;
    }
}
