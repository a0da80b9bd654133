/*
 * Holds one FollowCommand and runs it. run and execute do the same thing, and a null command is
 * skipped.
 */
package unnamed;

/** Runs a follow command. */
public class CommandRunner {
    private final FollowCommand command;

    public CommandRunner(FollowCommand command) {
        this.command = command;
    }

    public void execute() {
        if (command != null) {
            command.execute();
        }
    }

    public void run() {
        execute();
    }
}
