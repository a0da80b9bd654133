/*
 * Holds a coin flag and coin count parsed from a JSON object, with equality and hashing over just
 * those two fields.
 */
package com.wellatro.news.profile.data;

import java.io.Serializable;

import org.json.JSONObject;

public class CoinItem implements Serializable {

    /**
     * 金币信息
     */
    private static final long serialVersionUID = 543978039702678282L;
    /**
     * Shared instance returned for null input, keeping false and 0; a caller that changes its
     * public fields changes every later empty result.
     */
    public static CoinItem EMPTY_ITEM = new CoinItem();

    public boolean coinflag;//是否有金币 有的话设置为true
    public int coinNum;//金币数量
    public static CoinItem fromJSON(JSONObject data) {
        if (data == null) {
            return EMPTY_ITEM;
        }
        CoinItem item = new CoinItem();
        item.coinflag = data.optBoolean("coin_flag", false);
        // A missing or non-numeric coin_num gives 0, as a missing coin_flag gives false.
        item.coinNum = data.optInt("coin_num", 0);
        return item;
    }
    /**
     * Compares both fields; hashCode uses the same fields, so equal items hash alike in
     * hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CoinItem)) {
            return false;
        }

        CoinItem other = (CoinItem) o;
        if (coinflag != other.coinflag) {
            return false;
        }

        if (coinNum != other.coinNum) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A true flag adds 31, so true with 5 coins hashes to 36.
        return 31 * (coinflag ? 1 : 0) + coinNum;
    }
}
