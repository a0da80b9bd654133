package unnamed;

/**
 * How the next requests of a task manager are to be made (1: network first).
 */
public class RequestPolicy {
    public final int policy;

    public RequestPolicy(int policy) {
        this.policy = policy;
    }
}
