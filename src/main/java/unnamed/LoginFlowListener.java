package unnamed;

public interface LoginFlowListener {
}
