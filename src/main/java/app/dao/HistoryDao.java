/*
 * Declares unsynced, full, keyed lookup, bulk insert and clear operations over MhcvRow records.
 */
package app.dao;

import java.util.List;

public interface HistoryDao {

    public List findUnsynced();

    public List findAll();

    public List findByKey(String value);

    public void insertAll(MhcvRow... input);

    public void clearAll();
}
