package app.dao;

import java.util.List;

/**
 * DAO contract whose insertAll takes AlbonairEntity rows, in any number.
 */
public interface MhcvDao2 {

  void clearAll();

  List findByKey(String key);

  List findAll();

  List findUnsynced();

  void insertAll(AlbonairEntity... albonairEntities);

}
