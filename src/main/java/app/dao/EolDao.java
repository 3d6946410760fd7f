package app.dao;

import java.util.List;

/**
 * Query and bulk-write contract over LcvRow records; findUnsynced lists the rows' error codes.
 */
public interface EolDao {

    public List findUnsynced();

    public List findAll();

    public List findByKey(String value);

    public void insertAll(LcvRow... input);

    public void clearAll();
}
