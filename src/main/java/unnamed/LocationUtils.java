package unnamed;

public class LocationUtils {
}
