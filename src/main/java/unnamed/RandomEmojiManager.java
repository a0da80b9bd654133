package unnamed;

import android.text.TextUtils;

import java.util.Random;

/**
 * Quick replies for the comment box: a random row of emoji, as the box's hint or as its text
 * (never the same as what the box already holds).
 */
public class RandomEmojiManager {

    private static final RandomEmojiManager INSTANCE = new RandomEmojiManager();

    private static final String[] VALUES = {
            "\uD83D\uDC4D\uD83D\uDC4D\uD83D\uDC4D",
            "\uD83D\uDE02\uD83D\uDE02\uD83D\uDE02",
            "\u2764\uFE0F\u2764\uFE0F\u2764\uFE0F",
            "\uD83D\uDC4F\uD83D\uDC4F\uD83D\uDC4F",
            "\uD83D\uDD25\uD83D\uDD25\uD83D\uDD25",
            "\uD83D\uDE0D\uD83D\uDE0D\uD83D\uDE0D"};

    private final Random random = new Random();

    public static RandomEmojiManager getInstance() {
        return INSTANCE;
    }

    public String getRandomValue(String current) {
        String value;
        do {
            value = VALUES[random.nextInt(VALUES.length)];
        } while (TextUtils.equals(value, current));
        return value;
    }

    public String getCommentHint(String current) {
        return getRandomValue(current);
    }
}
