/*
 * Holds one question for the tacit flow: the question text, its id from q_id, a tacit value, the
 * answer list and whether only a single choice is allowed. Gson fills it as the question_info
 * field of TacitActionResponse, and each field has a getter and a setter.
 */
package com.wellatro.apidatasource.api.lovereward.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseModel;

@Keep
public class TacitQABean extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("tacit")
    public int tacit;
    @SerializedName("answer")
    public List<TacitAnswerBean> answerList;
    @SerializedName("q_id")
    public int id;
    @SerializedName("question")
    public String question;
    /**
     * Private unlike the other fields, so outside code reads it through isSingleChoice; Gson still
     * fills it from single_choice.
     */
    @SerializedName("single_choice")
    private boolean singleChoice;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<TacitAnswerBean> getAnswerList() {
        return answerList;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getTacit() {
        return tacit;
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public void setAnswerList(List<TacitAnswerBean> answerList) {
        this.answerList = answerList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setTacit(int tacit) {
        this.tacit = tacit;
    }
}
