package unnamed;

public class ObjectFileStorage {
}
