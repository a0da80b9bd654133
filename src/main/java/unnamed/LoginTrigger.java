package unnamed;

public class LoginTrigger {
}
