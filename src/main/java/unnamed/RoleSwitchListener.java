package unnamed;

/**
 * Told which role card the role gallery shows now.
 */
public interface RoleSwitchListener {
    void onRoleSwitched(int position);
}
