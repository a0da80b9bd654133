/*
 * Lets the user rewrite the Sina Weibo text of a share before sending it. onCreate reads the
 * adapter from the "shareData" extra and closes at once unless it yields SinaWeiboShareData,
 * otherwise building an edit box filled with that data's title and a send button. share wraps the
 * adapter in EditedWeiboShareData, so the Weibo data carries the typed text while other platforms
 * get the adapter's data unchanged, passes it to ShareManager and closes the page.
 */
package com.wellatro.news.ui.share;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;

import unnamed.ShareManager;
import unnamed.WeixinListenerHolder;

/**
 * Lets the user edit the text of a Weibo post before it is shared. Started with the share data
 * adapter under "shareData".
 */
public class WeiboEditActivity extends HipuBaseAppCompatActivity {

    private IShareDataAdapter shareData;
    private EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which the next check turns into finish().
        shareData = (IShareDataAdapter) getIntent().getSerializableExtra("shareData");
        IShareData data = shareData == null ? null : shareData.getShareData(YdSocialMedia.SINA_WEIBO);
        // instanceof is false for null too, so no adapter, no Weibo data or another data type all
        // close the page before any view exists; editText then stays null, but share() can't be
        // reached.
        if (!(data instanceof SinaWeiboShareData)) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(this);
        editText.setText(((SinaWeiboShareData) data).getTitle());
        // Height 0 with weight 1 lets the edit box take all the height the send button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }

    private void share() {
        // The text is read at tap time, so every edit made before sending is included.
        IShareDataAdapter edited = new EditedWeiboShareData(shareData, editText.getText().toString());
        ShareManager.getInstance().share(this, edited, YdSocialMedia.SINA_WEIBO,
                new WeixinListenerHolder(this, edited, YdSocialMedia.SINA_WEIBO, false));
        // The page closes right after handing the share to ShareManager, without waiting for its
        // result.
        finish();
    }

    /**
     * The original share data with the Weibo text the user wrote.
     */
    private static class EditedWeiboShareData implements IShareDataAdapter {
        private static final long serialVersionUID = 1L;
        private final IShareDataAdapter original;
        private final String title;

        EditedWeiboShareData(IShareDataAdapter original, String title) {
            this.original = original;
            this.title = title;
        }

        /**
         * Asks the wrapped adapter each time and, only for Sina Weibo data of type
         * SinaWeiboShareData, rebuilds it through the builder's copy constructor with the edited
         * title; every other platform, and a null result, passes through unchanged.
         */
        @Override
        public IShareData getShareData(YdSocialMedia socialMedia) {
            IShareData data = original.getShareData(socialMedia);
            if (socialMedia == YdSocialMedia.SINA_WEIBO && data instanceof SinaWeiboShareData) {
                return new SinaWeiboShareData.SinaWeiboShareDataBuilder((SinaWeiboShareData) data).setTitle(title).build();
            }
            return data;
        }
    }
}
