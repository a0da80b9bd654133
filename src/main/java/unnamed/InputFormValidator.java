package unnamed;

public class InputFormValidator {
}
