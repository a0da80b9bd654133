package unnamed;

/**
 * Told when a long press moves up or down over a monitored layout.
 */
public interface GestureMonitorListener {
    void onLongClickMoveUp();

    void onLongClickMoveDown();
}
