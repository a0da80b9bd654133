package unnamed;

import java.util.UUID;

/** Hands out ids that are unique on this device (for object keys of uploads, say). */
public class UniqueIds {
    private static final UniqueIds INSTANCE = new UniqueIds();

    public static UniqueIds getInstance() {
        return INSTANCE;
    }

    public String nextId() {
        return UUID.randomUUID().toString();
    }
}
