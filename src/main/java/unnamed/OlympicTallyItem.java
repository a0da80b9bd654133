package unnamed;

public class OlympicTallyItem {
}
