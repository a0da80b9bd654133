package click;

public class BackClickListener {
}
