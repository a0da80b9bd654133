package maintab;

public class MainTabConfig {
}
