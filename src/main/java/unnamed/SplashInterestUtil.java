package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The first-run interest question ("splash interest"): its question and answer choices as the
 * server sent them, whether it was shown, and the run it was last considered in. Kept in the
 * "splash_interest" preferences. The user's answer is logged to the server.
 */
public class SplashInterestUtil {
    private static SplashInterestUtil instance;
    private final SharedPreferences prefs;

    public static synchronized SplashInterestUtil getInstance() {
        if (instance == null) {
            instance = new SplashInterestUtil();
        }
        return instance;
    }

    private SplashInterestUtil() {
        prefs = HipuApplication.getInstance().getSharedPreferences("splash_interest", Context.MODE_PRIVATE);
    }

    /** Fetches the question and keeps it for the next launch. */
    public void loadSplashInfo() {
        new GetSplashInterestApi(new ApiResponseListener() {
            @Override
            public void onTaskFinished(ApiResponse response) {
                RequestResult2 result = response.getResponse();
                JSONObject data = result == null || !result.isSuccess() ? null : result.getData();
                if (data != null) {
                    JSONObject info = data.optJSONObject("result");
                    save(info != null ? info : data);
                }
            }
        }).dispatch();
    }

    private void save(JSONObject info) {
        JSONArray answers = info.optJSONArray("answers");
        prefs.edit()
                .putString("question", info.optString("question", ""))
                .putString("answers", answers == null ? "[]" : answers.toString())
                .apply();
    }

    public String getQuestion() {
        return prefs.getString("question", "");
    }

    public ArrayList<String> getAnswers() {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(prefs.getString("answers", "[]"));
            for (int i = 0; i < a.length(); i++) {
                list.add(a.optString(i));
            }
        } catch (org.json.JSONException ignored) {
        }
        return list;
    }

    public ArrayList<String> getChoices() {
        return getAnswers();
    }

    public int getAppRunTimes() {
        return prefs.getInt("app_run_times", 0);
    }

    public void setAppRunTimes(int times) {
        prefs.edit().putInt("app_run_times", times).apply();
    }

    public boolean hasExecuted() {
        return prefs.getBoolean("executed", false);
    }

    public void markExecuted() {
        prefs.edit().putBoolean("executed", true).apply();
    }

    /** Logs the answer: how long the page was shown, how it was left (1 confirm, 2 back, 3 skip). */
    public void saveAnswers(long pageDuration, int status, String question, String answers) {
        new SplashInterestLogApi(null, pageDuration, status, question, answers).dispatch();
    }
}
