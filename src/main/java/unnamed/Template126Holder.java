package unnamed;

import android.view.View;

/**
 * Article-page ad of template 126: shown like template 121, one large image.
 */
public class Template126Holder extends Template121Holder {

    public Template126Holder(View view) {
        super(view);
    }
}
