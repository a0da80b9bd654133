/*
 * Represents the result of one tacit action: the fields under a response's result object, such as
 * amounts, the tacit value, answer count, a link and the next question, plus the next gain node.
 * fromJson lets Gson fill the mapped fields and then builds the node separately from
 * next_gain_order. The exclusion strategy keeps Gson off gainTacitNod. The amount getters multiply
 * the stored ints by 0.01 and format them with two decimals. isSuccessful narrows success to code
 * 0 plus status success.
 */
package com.wellatro.apidatasource.api.lovereward.response;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONObject;

import unnamed.BaseModel;

@Keep
public class TacitActionResponse extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    public int type;
    @SerializedName("add_amount")
    private int addAmount;
    @SerializedName("amount")
    private int amount;
    @SerializedName("tacit")
    public int tacit;
    @SerializedName("answer_num")
    public int answerNum;
    @SerializedName("is_finish_task")
    public boolean isFinishTodayTask;
    @SerializedName("tacit_text")
    public String tacitText;
    @SerializedName("h5_url")
    public String url;
    @SerializedName("question_info")
    public TacitQABean tacitQABean;
    // 下一节点
    @Expose(serialize = false, deserialize = false)
    public TacitNode gainTacitNod;


    /**
     * Returns null when result is null or has no result object. Otherwise the mapped fields come
     * from that inner object, and gainTacitNod is null when next_gain_order is absent, since
     * TacitNode.fromJson returns null for a null argument.
     */
    public static TacitActionResponse fromJson(JSONObject result) {
        if (result != null && result.optJSONObject("result") != null) {
            TacitActionResponse td = new TacitActionResponse();
            String json = result.optJSONObject("result").toString();
            // The strategy skips any field whose @Expose sets deserialize to false, which here is
            // gainTacitNod. Fields without @Expose are still read, because this builder does not
            // call excludeFieldsWithoutExposeAnnotation.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    final Expose expose = f.getAnnotation(Expose.class);
                    return expose != null && !expose.deserialize();
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
            td = gson.fromJson(json, TacitActionResponse.class);
            // Set after Gson has run, reusing the same inner result object, so the node is parsed
            // by TacitNode.fromJson's own key reads.
            td.setGainTacitNod(TacitNode.fromJson(result.optJSONObject("result").optJSONObject("next_gain_order")));
            return td;
        }
        return null;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getAddAmount() {
        return addAmount;
    }

    /**
     * Multiplies by 0.01, passes the double's string form into BigDecimal and rounds half up to
     * two places; for example, 150 yields 1.50.
     */
    public String getAddAmountString() {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(addAmount * 0.01));
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bigDecimal);
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Uses the same conversion for amount, so 7 yields 0.07 and 0 yields 0.00.
     */
    public String getAmountString() {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(amount * 0.01));
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bigDecimal);
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public TacitNode getGainTacitNod() {
        return gainTacitNod;
    }

    public int getTacit() {
        return tacit;
    }

    public TacitQABean getTacitQABean() {
        return tacitQABean;
    }

    public String getTacitText() {
        return tacitText;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinishTodayTask() {
        return isFinishTodayTask;
    }

    /**
     * request is success without exception.
     *
     * @return true indicate success
     */
    @Override
    public boolean isSuccessful() {
        // TextUtils.equals treats two nulls as equal and one null as unequal, so a missing status
        // fails the check.
        return getCode() == 0 && TextUtils.equals(getStatus(), "success");
    }

    public String isUrl() {
        return url;
    }

    public void setAddAmount(int addAmount) {
        this.addAmount = addAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public void setFinishTodayTask(boolean finishTodayTask) {
        isFinishTodayTask = finishTodayTask;
    }

    public void setGainTacitNod(TacitNode gainTacitNod) {
        this.gainTacitNod = gainTacitNod;
    }

    public void setTacit(int tacit) {
        this.tacit = tacit;
    }

    public void setTacitQABean(TacitQABean tacitQABean) {
        this.tacitQABean = tacitQABean;
    }

    public void setTacitText(String tacitText) {
        this.tacitText = tacitText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
