/*
 * Builds the JSON payload for one real-time interest-choice log record. getDefault fills an outer
 * envelope (timestamp, task, user id, status) and an inner Log (source, bucket, app, platform,
 * new-user flag), and leaves the answer fields null for the Log setters to fill. Gson reads the
 * fields directly, so @SerializedName supplies wire names where they differ from the Java names,
 * and @Keep on both classes stops the shrinker from renaming those fields. The same formatted date
 * string goes into both the envelope and the inner Log.
 */
package com.wellatro.news.ui.interestsplash.splashapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.HipuAccount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.AccountManager2;
import unnamed.InsightConfig;
import unnamed.PluginManager;

@Keep
public class SplashInterestLog {
    /**
     * Task name written into each record that getDefault builds.
     */
    public static final String TASK_REALTIME_LOG = "realtimelog";
    /**
     * Value getDefault writes into create_status, so records read 0 unless setCreateStatus changes
     * it.
     */
    public static final int CHANNEL_SUBSCRIBE_LEVEL = 0;


    /**
     * Timestamp text formatted in GMT, so its zone suffix is always +0000.
     */
    private String date;
    private String task;
    /**
     * Kept as text; getDefault converts the account's numeric userId with String.valueOf.
     */
    private String userid;
    @SerializedName("create_status")
    private int createStatus;
    private Log log;

    /**
     * Each call makes a fresh record and reads the clock, current account, bucket id and new-user
     * config at that moment. It expects AccountManager2 to return an account, because userId and
     * isHgUser are read from it with no null check.
     */
    public static SplashInterestLog getDefault() {
        SplashInterestLog result = new SplashInterestLog();
        // A new SimpleDateFormat per call is never shared between threads, which matters because
        // that class is not thread-safe; pinning it to GMT makes the text independent of the
        // device zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        result.date = sdf.format(new Date(System.currentTimeMillis()));
        result.task = TASK_REALTIME_LOG;
        HipuAccount hipuAccount = AccountManager2.getInstance().getCurrentAccount();
        result.userid = String.valueOf(hipuAccount.userId);
        result.createStatus = CHANNEL_SUBSCRIBE_LEVEL;

        Log log = new Log();
        // Fixed at 1 for every record built here.
        log.srcType = 1;
        log.bucketId = PluginManager.getInstance().getBucketId();
        // The inner log repeats the envelope timestamp, so both carry the identical string.
        log.date = result.date;
        log.appid = "xiaomi";
        log.platform = "android";
        // "TRUE" needs both checks; when isHgUser is false the record says "FALSE" even if
        // InsightConfig reports a new user.
        if (hipuAccount.isHgUser() && InsightConfig.getInstance().isNewUser()) {
            log.isNewUser = Log.IS_NEW_USER;
        } else {
            log.isNewUser = Log.IS_NOT_NEW_USER;
        }
        result.log = log;
        return result;
    }

    @Keep
    public static class Log {
        /**
         * Value constants for callers; getDefault sets none of subType, interestChooseType or the
         * answer fields, so they stay null until a setter runs.
         */
        public static final String SUBTYPE_INTEREST = "InterestChoose";
        /**
         * The new-user flag is sent as the text TRUE or FALSE, not a JSON boolean.
         */
        public static final String IS_NEW_USER = "TRUE";
        public static final String IS_NOT_NEW_USER = "FALSE";
        public static final int SELECT_SUBMIT = 1;
        public static final int SELECT_NO_SUBMIT = 2;
        public static final int NO_SELECT_SUBMIT = 3;
        private int srcType;
        private String date;
        @SerializedName("bucket_id")
        private int bucketId;
        private String appid;
        @SerializedName("InterestChooseType")
        private String interestChooseType;
        private String platform;
        /**
         * Left at 0 by getDefault.
         */
        private long pageLoadDuration;
        @SerializedName("channel_answer")
        private String channelAnswer;
        @SerializedName("interest_question")
        private String interestQuestion;
        @SerializedName("interest_answer")
        private String interestAnswer;
        private String subType;
        @SerializedName("is_new_user")
        private String isNewUser;
        @SerializedName("career_answer")
        private String careerAnswer;
        @SerializedName("card_answer")
        private String cardAnswer;
        @SerializedName("card_fromid")
        private String cardFromid;
        @SerializedName("card_interest")
        private String cardInterest;
        private String actionSrc;

        public String getActionSrc() {
            return actionSrc;
        }

        public String getAppid() {
            return appid;
        }

        public int getBucketId() {
            return bucketId;
        }

        public String getCardAnswer() {
            return cardAnswer;
        }

        public String getCardFromid() {
            return cardFromid;
        }

        public String getCardInterest() {
            return cardInterest;
        }

        public String getCareerAnswer() {
            return careerAnswer;
        }

        public String getChannelAnswer() {
            return channelAnswer;
        }

        public String getDate() {
            return date;
        }

        public String getInterestAnswer() {
            return interestAnswer;
        }

        public String getInterestChooseType() {
            return interestChooseType;
        }

        public String getInterestQuestion() {
            return interestQuestion;
        }

        public String getIsNewUser() {
            return isNewUser;
        }

        public long getPageLoadDuration() {
            return pageLoadDuration;
        }

        public String getPlatform() {
            return platform;
        }

        public int getSrcType() {
            return srcType;
        }

        public String getSubType() {
            return subType;
        }

        public void setActionSrc(String actionSrc) {
            this.actionSrc = actionSrc;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setBucketId(int bucketId) {
            this.bucketId = bucketId;
        }

        public void setCardAnswer(String cardAnswer) {
            this.cardAnswer = cardAnswer;
        }

        public void setCardFromid(String cardFromid) {
            this.cardFromid = cardFromid;
        }

        public void setCardInterest(String cardInterest) {
            this.cardInterest = cardInterest;
        }

        public void setCareerAnswer(String careerAnswer) {
            this.careerAnswer = careerAnswer;
        }

        public void setChannelAnswer(String channelAnswer) {
            this.channelAnswer = channelAnswer;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setInterestAnswer(String interestAnswer) {
            this.interestAnswer = interestAnswer;
        }

        public void setInterestChooseType(String interestChooseType) {
            this.interestChooseType = interestChooseType;
        }

        public void setInterestQuestion(String interestQuestion) {
            this.interestQuestion = interestQuestion;
        }

        public void setIsNewUser(String isNewUser) {
            this.isNewUser = isNewUser;
        }

        public void setPageLoadDuration(long pageLoadDuration) {
            this.pageLoadDuration = pageLoadDuration;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }

    public int getCreateStatus() {
        return createStatus;
    }

    public String getDate() {
        return date;
    }

    public Log getLog() {
        return log;
    }

    public String getTask() {
        return task;
    }

    public String getUserid() {
        return userid;
    }

    public void setCreateStatus(int createStatus) {
        this.createStatus = createStatus;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
