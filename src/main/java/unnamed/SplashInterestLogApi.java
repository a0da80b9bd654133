/*
 * Builds a request that reports the user's splash-screen interest choice as a realtime log record.
 * The constructor assembles a log object with the choice type, question, answer, page-load
 * duration and bucket id. It wraps that with the date, task name and user id, and sends the
 * wrapper as one JSON string in the "data" parameter; the reply is only logged.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashInterestLogApi extends BaseRequest {
    public SplashInterestLogApi(ApiResponseListener listener,
                                long pageLoadDuration,
                                int chooseType,
                                String question,
                                String answer) {
        super(listener);
        request = new HttpRequest("proxy/splash-interest-log");
        this.apiName = "splash-interest-log";
        // The timestamp is formatted in GMT, so its zone suffix is always +0000, and the same
        // string goes into both the log and the wrapper.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        final String curDate = format.format(new Date(System.currentTimeMillis()));
        final AccountStore account = AppManager.getInstance().getAccount();
        Logger.logVerbose("SplashInterestLogApi", "curDate=" + curDate);
        final JSONObject log = new JSONObject();
        try {
            log.put("actionSrc", "");
            log.put("srcType", 1);
            log.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
            log.put("pageLoadDuration", pageLoadDuration);
            log.put("date", curDate);
            log.put("InterestChooseType", chooseType);
            log.put("interest_question", question);
            log.put("interest_answer", answer);
            log.put("appid", "xiaomi");
            log.put("subType", "InterestChoose");
            log.put("platform", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject data = new JSONObject();
        try {
            data.put("date", curDate);
            data.put("task", "realtimelog");
            data.put("userid", String.valueOf(account.userId));
            data.put("log", log);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The nested objects travel as text, so the server receives one serialized JSON value
        // rather than separate fields.
        request.addParam("data", data.toString());
    }

    @Override
    protected void onResponse(JSONObject json) {
        // Missing fields are logged as an empty status and a code of 0.
        Logger.logVerbose("SplashInterestLogApi", "status" + json.optString("status"));
        Logger.logVerbose("SplashInterestLogApi", "code" + json.optInt("code"));
    }

}
