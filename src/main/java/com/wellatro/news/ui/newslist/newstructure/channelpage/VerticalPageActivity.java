/*
 * Hosts a VerticalFragment for one VerticalData. launch passes the data as a serializable intent
 * extra, and onCreate reads it back, sets the toolbar title and adds the fragment. A missing extra
 * closes the page.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalFragment;
import com.wellatro.xiaomi.R;

/** The page of a vertical (a topic list of one template), titled with the vertical's name. */
public class VerticalPageActivity extends BaseRefreshPageActivity {

    public static void launch(Activity activity, VerticalData data) {
        Intent intent = new Intent(activity, VerticalPageActivity.class);
        // VerticalData travels as a Serializable extra under VERTICAL_DATA; onCreate reads it back
        // with the same key.
        intent.putExtra(VerticalData.VERTICAL_DATA, data);
        activity.startActivity(intent);
    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        // After the base handling, the toolbar's back action also runs the system back behaviour.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_fragment_layout);
        // The video component is set up before the data check, so it exists even when the page
        // finishes at once.
        initVideoComponent(findViewById(R.id.floatView));
        VerticalData data = (VerticalData) getIntent().getSerializableExtra(VerticalData.VERTICAL_DATA);
        // Without the extra there is nothing to show, so the page closes instead of showing an
        // empty list.
        if (data == null) {
            finish();
            return;
        }
        setToolbarTitleText(data.verticalName);
        // Only on first creation; after recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, VerticalFragment.newInstance(data))
                    .commitAllowingStateLoss();
        }
    }
}
