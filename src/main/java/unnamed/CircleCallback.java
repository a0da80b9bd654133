package unnamed;

/** Told when a circle call of CircleManager finishes: 0 or the server's error code, and the circle. */
public interface CircleCallback {
    void onResult(int errorCode, Circle circle);
}
