package unnamed;

public class NetworkRequests {
    public interface Listener {
    }
}
