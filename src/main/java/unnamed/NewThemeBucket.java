package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/** The test bucket of the new list theme that pages are told; none ("") until the server config gives one. */
public class NewThemeBucket {

    public String getBucketId() {
        return HipuApplication.getInstance().getSharedPreferences("new_theme_bucket", Context.MODE_PRIVATE)
                .getString("bucket_id", "");
    }
}
