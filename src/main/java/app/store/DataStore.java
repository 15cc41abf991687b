package app.store;

/**
 * The store a main window creates for its data.
 */
public interface DataStore {
}
