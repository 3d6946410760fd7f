/*
 * Declares list-all, name lookup, bulk insert and clear operations over TroubleShootGuideRecord
 * entries.
 */
package app.dao;

import java.util.List;

public interface RecordDao {

    public List getAll();

    public TroubleShootGuideRecord findByName(String value);

    public void insertAll(TroubleShootGuideRecord... input);

    public void clearAll();

}
