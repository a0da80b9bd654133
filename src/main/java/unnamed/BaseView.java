package unnamed;

/**
 * A screen a presenter works for; the presenter only touches it while it is alive.
 */
public interface BaseView {
    boolean isAlive();
}
