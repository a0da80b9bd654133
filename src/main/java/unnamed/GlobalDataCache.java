package unnamed;

public class GlobalDataCache {
}
