package unnamed;

/**
 * Work of the shelf that follows its screen: paused when the shelf pauses, resumed with it.
 */
public interface LifecycleTask {
    void pause();

    void resume();
}
