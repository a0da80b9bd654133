/*
 * Lists an album's programmes in a vertical RecyclerView through ProgrammeAdapter, which is built
 * with the rid and cp number read from the arguments. The list itself comes from addDataList,
 * which only stores the reference. It reaches the adapter only when onCreateView runs initWidgets,
 * so data must be supplied before the view is created to be shown.
 */
package com.wellatro.news.ui.payfm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayFmAlbum;
import unnamed.ProgrammeAdapter;

public class AlbumDetailProgrammeFragment extends Fragment {
    public static final String KEY_BUNDLE_RID = "key_bundle_rid";
    public static final String KEY_BUNDLE_CPNUMBER = "key_bundle_cpnumber";

    private View fragmentView;
    private String rid;
    private String cp_number;

    private RecyclerView mRecyclerView;
    private ProgrammeAdapter adapter;
    private List<PayFmAlbum.Programme> mDatas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_album_detail_programme, container, false);
        // Keeps a list already given by addDataList; otherwise an empty list, so the adapter never
        // receives null.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        initData();
        initWidgets();
        return fragmentView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Both keys are required; if either is missing, rid and cp_number both stay null and the
        // adapter is built with nulls.
        if (bundle != null && bundle.containsKey(KEY_BUNDLE_CPNUMBER) && bundle.containsKey(KEY_BUNDLE_RID)){
            rid = bundle.getString(KEY_BUNDLE_RID,"");
            cp_number = bundle.getString(KEY_BUNDLE_CPNUMBER,"");
        }
    }

    private void initWidgets() {
        mRecyclerView = fragmentView.findViewById(R.id.recycler);
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Needs initData to have run first, since cp_number and rid are passed into the adapter
        // here.
        adapter = new ProgrammeAdapter(getActivity(), R.layout.item_programme_small, cp_number,rid);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(mDatas);
    }

    /**
     * Replaces the stored reference only and does not touch the adapter, so a call after the view
     * exists is not shown until onCreateView runs again.
     */
    public void addDataList(List<PayFmAlbum.Programme> mDatas){
        this.mDatas = mDatas;
    }
}
