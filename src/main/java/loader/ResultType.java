package loader;

public class ResultType {
}
