package unnamed;

public @interface HandleEvent {
}
