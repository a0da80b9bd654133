/*
 * Helpers for local book search: formatting a fraction as a two-decimal percent string, and
 * turning a book name into a lowercase pinyin key.
 */
package com.torbedor.iReader.bookshelf.search;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchLocalBookUtil {

    public static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    public static DecimalFormat integerFormat = new DecimalFormat("0");

    /**
     * Multiplies a fraction by 100 and formats it with two decimals, e.g. 0.1234f gives "12.34". A
     * null value throws on unboxing and, like any other failure, yields "0.00".
     */
    public static String formatPercent(Float value) {
        try {
            if (value == 0f) {
                return "0.00";
            }
            return twoDecimalFormat.format(value * 100);
        } catch (Exception e) {
            LOG.e(e);
            return "0.00";
        }
    }

    public static String getPinYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Tokens are built from the text after PATH.getBookNameNoQuotation; a null or empty token
        // list gives an empty string.
        String bookNameNoQuotation = PATH.getBookNameNoQuotation(text);

        ArrayList<PinyinHelper.PinyinToken> pinyinTokens = PinyinHelper.getInstance().getTokens(bookNameNoQuotation);
        StringBuilder ret = new StringBuilder();

        if (pinyinTokens != null && pinyinTokens.size() > 0) {
            for (PinyinHelper.PinyinToken token : pinyinTokens) {
                // type 2 tokens contribute their converted text, others their source text
                if (2 == token.type) {
                    ret.append(token.target);
                } else {
                    ret.append(token.source);
                }
            }
        }
        // Lowercased so that letter case never changes the resulting key.
        return ret.toString().toLowerCase();
    }
}
