/*
 * Holds one shared Settings object, created when the class loads.
 */
package payments;

/**
 * The host's settings.
 */
public class Settings {

    private static final Settings INSTANCE = new Settings();

    public static Settings getInstance() {
        return INSTANCE;
    }
}
