package unnamed;

public class BookProgramManager {
}
