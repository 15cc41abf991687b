package app.table2;

import app.store.DataStore;

/**
 * The data store of the table window.
 */
public class TableStore implements DataStore {
}
