/*
 * Holds one progress node with order, amount, node tacit, status and type read from JSON. It also
 * has a totalAmount and a first-status flag that callers such as TacitProgressBean set afterwards.
 * Equality and hashing use only the five JSON-read fields, so two nodes that differ only in
 * totalAmount or the flag are equal.
 */
package com.wellatro.apidatasource.api.lovereward.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.BaseModel;

public class TacitNode extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public int totalAmount;
    @SerializedName("order")
    public int order;
    @SerializedName("amount")
    public int amount;
    @SerializedName("node_tacit")
    public int nodeTacit;

    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
    private boolean isFirstStatus;

    public static TacitNode fromJson(JSONObject node) {
        // A null node makes optInt throw NullPointerException, which the catch turns into a null
        // result; missing keys read as 0.
        try {
            TacitNode nod = new TacitNode();
            nod.order = node.optInt("order");
            nod.amount = node.optInt("amount");
            nod.nodeTacit = node.optInt("node_tacit");
            nod.status = node.optInt("status");
            nod.type = node.optInt("type");
            return nod;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TacitNode tacitNode = (TacitNode) o;

        if (order != tacitNode.order) return false;
        if (amount != tacitNode.amount) return false;
        if (nodeTacit != tacitNode.nodeTacit) return false;
        if (status != tacitNode.status) return false;
        return type == tacitNode.type;

    }

    /**
     * Divides by 100.0 with no fixed scale, so 150 gives 1.5 and 100 gives 1.0.
     */
    public String getAmountString() {
        return String.valueOf(amount / 100.0);
    }

    public String getTotalAmountString() {
        return String.valueOf(totalAmount / 100.0);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the usual 31 multiplier, so equal nodes
        // always get equal hashes.
        int result = order;
        result = 31 * result + amount;
        result = 31 * result + nodeTacit;
        result = 31 * result + status;
        result = 31 * result + type;
        return result;
    }

    public boolean isFirstStatus() {
        return isFirstStatus;
    }

    public void setFirstStatus(boolean firstStatus) {
        isFirstStatus = firstStatus;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Leaves out totalAmount and isFirstStatus, matching the fields used by equals.
        return "TacitNode{" +
                "order=" + order +
                ", amount=" + amount +
                ", nodeTacit=" + nodeTacit +
                ", status=" + status +
                ", type=" + type +
                '}';
    }
}
