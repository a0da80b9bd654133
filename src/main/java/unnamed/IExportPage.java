package unnamed;

/**
 * A page that opens a link handed in from outside the app; it names where the user entered the app.
 */
public interface IExportPage {
    String getEnterAppName();
}
