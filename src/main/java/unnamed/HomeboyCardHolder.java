package unnamed;

public class HomeboyCardHolder {
}
