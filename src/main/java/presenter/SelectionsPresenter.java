package presenter;

public class SelectionsPresenter {
}
