/*
 * Walks a text one char at a time. Each Han-script character is sent through a transliterator that
 * turns it into ASCII Latin. Characters it cannot convert, and all other characters, collect in a
 * buffer; the buffer is flushed as one token before each pinyin token and at the end. The
 * transliterator is created lazily and used under the single instance's lock.
 */
package com.torbedor.iReader.bookshelf.search;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a type 2 token whose target is its
 * pinyin (from the system's Han-Latin transliterator, Android 10 and later); every other run of
 * characters is one type 1 token with source only.
 */
public class PinyinHelper {
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_PINYIN = 2;

    public static class PinyinToken {
        public int type;
        public String source;
        public String target;
    }

    private static final PinyinHelper sInstance = new PinyinHelper();
    private Transliterator transliterator;

    public static PinyinHelper getInstance() {
        return sInstance;
    }

    /**
     * Returns null below Android 10, or when transliteration leaves the character unchanged, so
     * the caller keeps that character as plain text.
     */
    private synchronized String toPinyin(char c) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        String s = transliterator.transliterate(String.valueOf(c));
        return s.equals(String.valueOf(c)) ? null : s;
    }

    public ArrayList<PinyinToken> getTokens(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
        if (text == null) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // For "ab中c" the tokens are "ab" (type 1), "中" (type 2, with its pinyin) and "c" (type
            // 1).
            String pinyin = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? toPinyin(c) : null;
            if (pinyin == null) {
                other.append(c);
                continue;
            }
            addOther(tokens, other);
            PinyinToken token = new PinyinToken();
            token.type = TYPE_PINYIN;
            token.source = String.valueOf(c);
            token.target = pinyin;
            tokens.add(token);
        }
        addOther(tokens, other);
        return tokens;
    }

    private static void addOther(ArrayList<PinyinToken> tokens, StringBuilder other) {
        // An empty buffer adds nothing, so adjacent Han characters get no empty token between
        // them. setLength(0) resets the buffer for the next run.
        if (other.length() > 0) {
            PinyinToken token = new PinyinToken();
            token.type = TYPE_OTHER;
            token.source = other.toString();
            token.target = token.source;
            tokens.add(token);
            other.setLength(0);
        }
    }
}
