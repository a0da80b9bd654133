package unnamed;

public class JsonSource {
}
