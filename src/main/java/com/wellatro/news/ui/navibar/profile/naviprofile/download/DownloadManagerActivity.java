/*
 * Lists the stored download records in a vertical RecyclerView and closes with a custom exit
 * animation. onCreate inflates the layout, attaches a DownloadViewHolderAdapter and loads the
 * records from DownloadRecord. A click on the back view goes through onBack to onBackPressed.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.download;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.DownloadRecord;
import unnamed.DownloadViewHolderAdapter;

public class DownloadManagerActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    private DownloadViewHolderAdapter downloadViewHolderAdapter;
    private RecyclerView downloadRecyclerView;

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560112;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558449);

        findViewById(2131362294).setOnClickListener(this);
        downloadRecyclerView = (RecyclerView) findViewById(2131363060);
        downloadViewHolderAdapter = new DownloadViewHolderAdapter();
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(DownloadManagerActivity.this,
                LinearLayoutManager.VERTICAL, false));
        downloadRecyclerView.setAdapter(downloadViewHolderAdapter);
        // The records are read a single time here; onResume does not reload them.
        downloadViewHolderAdapter.setData(DownloadRecord.getDownloads(DownloadManagerActivity.this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the finishing transition has no enter animation and uses the
        // given exit animation.
        this.overridePendingTransition(0, 2130772041);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            // Only the back view is handled; clicks on any other id do nothing.
            case 2131362294:
                onBack(view);
                break;
        }
    }
}
