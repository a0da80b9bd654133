package unnamed;

public class InterestItem {
}
