package unnamed;

public class InterestConfig {
}
