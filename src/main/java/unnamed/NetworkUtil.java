package unnamed;

public class NetworkUtil {
}
