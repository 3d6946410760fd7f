package app.dao;

import java.util.List;

/**
 * DAO contract whose insertAll takes DelphiEntity rows, despite the Lcv name.
 */
public interface LcvDao2 {

  void clearAll();

  List findByKey(String key);

  List findAll();

  List findUnsynced();

  void insertAll(DelphiEntity... entity);

}
