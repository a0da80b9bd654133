package unnamed;

import com.wellatro.news.paikeupload.data.PaikeErrorCode;

/** Reports a failed upload step (its error code) to the stats server. */
public class UploadErrorReporter {
    public static void report(PaikeErrorCode error) {
        new ReportEvent.Builder(801).param("event", "upload_error")
                .param("code", error.getCode()).param("tips", error.getTips()).submit();
    }
}
