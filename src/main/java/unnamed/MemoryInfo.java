package unnamed;

public class MemoryInfo {
}
