package unnamed;

public interface IPageStatLogger {
}
