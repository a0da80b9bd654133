/*
 * Hosts the comic classification screen: it sets up a toolbar with a title and an expand/collapse
 * filter toggle, then adds ComicClassifyFragment into its container. The expanded state lives in
 * the static ComicClassifyFilterHolder.expand, so it is shared with any code that reads that field
 * and outlasts this activity instance. The toggle flips the flag and posts a ComicAlbumFilterEvent
 * on the default EventBus. setFilterCheckedTextViewVisibility shows or hides the toggle and
 * re-syncs its label with the flag. Page statistics use id 28, both at creation and on every
 * resume.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellatro.customwidgets.filter.view.FilterCheckedTextView;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicClassifyFilterHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelStayElementBuilder;
import unnamed.PageStatManager;

public class ComicClassifyActivity extends BaseRefreshPageActivity {

    private Toolbar mToolbar;
    private TextView mTitleView;
    private FilterCheckedTextView filterCheckedTextView;

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.flat_tab_toolbar);
        mTitleView = (TextView) findViewById(R.id.flat_tab_title);
        // setSupportActionBar must run before getSupportActionBar, which would otherwise have no
        // bar to return. The built-in title is hidden because mTitleView shows the title instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        mTitleView.setText(getString(R.string.group_explore));
        filterCheckedTextView = (FilterCheckedTextView) findViewById(R.id.flat_tab_filter);
        filterCheckedTextView.setSelected(true);
        // Defaults to the expand label. The check at the end of initView switches the label when
        // the static flag is already true, for example after an earlier instance left the filter
        // expanded.
        filterCheckedTextView.setText(R.string.comic_expand_descripiton);
        filterCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the label changes and before the event is posted, so
                // any subscriber reading the flag on the event sees the new value.
                ComicClassifyFilterHolder.expand = !ComicClassifyFilterHolder.expand;
                if(ComicClassifyFilterHolder.expand) {
                    filterCheckedTextView.setText(R.string.comic_collapse_descripiton);
                }else {
                    filterCheckedTextView.setText(R.string.comic_expand_descripiton);
                }
                ComicAlbumFilterEvent event = new ComicAlbumFilterEvent();
                EventBus.getDefault().post(event);
            }
        });
        if(ComicClassifyFilterHolder.expand) {
            filterCheckedTextView.setText(R.string.comic_collapse_descripiton);
        }
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.view_flat_tab_1;
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views in this
        // layout.
        setContentView(R.layout.activity_comic_classify);
        initView();
        // The fragment is added only on a fresh start; on recreation with saved state the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.comic_classify_fragment, ComicClassifyFragment.newInstance()).commit();
        }
        ComicUtils.umengReport(this, "ComicClassify");
        // stayElement is inherited from the base activity and is built here with the same id 28
        // used for page statistics.
        stayElement = ChannelStayElementBuilder.of(28).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is set again on every resume, so coming back from another page makes 28 the
        // current page id once more.
        PageStatManager.getInstance().setPageId(28);
    }

    public void setFilterCheckedTextViewVisibility(int visibility) {
        // Only the visibility change is guarded. The label is rewritten on every call, so it
        // matches the shared flag even if other code changed the flag in the meantime.
        if(this.filterCheckedTextView.getVisibility() != visibility) {
            this.filterCheckedTextView.setVisibility(visibility);
        }
        if(ComicClassifyFilterHolder.expand) {
            filterCheckedTextView.setText(R.string.comic_collapse_descripiton);
        }else {
            filterCheckedTextView.setText(R.string.comic_expand_descripiton);
        }
    }
}
