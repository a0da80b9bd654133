package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * The video ad request of the immersive video page: the video ads of one type for a doc, at the
 * page's ad positions.
 */
public class VideoAdApi extends FetchVideoAdTask {
    /** The ad type of ads played with a video. */
    public static final int AD_TYPE = 6;

    public VideoAdApi(TaskListener listener) {
        super(listener);
    }

    public void setAdType(int adType) {
        setAdTypes(Collections.singletonList(adType));
    }

    public void setAdPositions(List<Integer> positions) {
        mApiRequest.put("positions", TextUtils.join(",", positions));
    }
}
