package unnamed;

/**
 * Base of screen presenters: lifecycle calls that do nothing unless a presenter needs them.
 */
public abstract class BasePresenter {

    public void create() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
