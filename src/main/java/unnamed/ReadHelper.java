package unnamed;

public class ReadHelper {
}
