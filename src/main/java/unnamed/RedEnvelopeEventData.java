package unnamed;

import android.content.Context;

/**
 * What a red envelope event says: its type (1 show, 2 hide), the page context it belongs to and
 * whether the envelope is enabled there.
 */
public class RedEnvelopeEventData {
    public final int type;
    private Context context;
    private boolean enabled = true;

    public RedEnvelopeEventData(int type) {
        this.type = type;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
