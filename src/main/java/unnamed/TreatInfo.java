package unnamed;

import android.content.Context;

/**
 * What happened in a reading/video reward session: on which page (context), of which kind
 * (treat type, e.g. "treat_video_play"), whether it started (1) or completed (2), and whether the
 * countdown starts over.
 */
public class TreatInfo {
    private final Context context;
    private final String treatType;
    private final int type;
    private final boolean reset;

    public TreatInfo(Context context, String treatType, int type, boolean reset) {
        this.context = context;
        this.treatType = treatType;
        this.type = type;
        this.reset = reset;
    }

    public Context getContext() {
        return context;
    }

    public String getTreatType() {
        return treatType;
    }

    public int getType() {
        return type;
    }

    public boolean shouldReset() {
        return reset;
    }
}
