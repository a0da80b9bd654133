package unnamed;

import java.util.UUID;

/**
 * The id of the current playback session; init starts a new one (reports of one session share it).
 */
public class PlayerSessionManager {
    private static final PlayerSessionManager INSTANCE = new PlayerSessionManager();
    private String sessionId;

    public static PlayerSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        sessionId = UUID.randomUUID().toString();
    }
}
