package app.dao;

import java.util.List;

/**
 * The same five operations for BsTypeEntry rows. A null error_code matches nothing.
 */
public interface AuxDaoB {
  void insertAll(BsTypeEntry... entity);

  void deleteAll();

  List findAll();

  List findErrorCodes();

  List findByErrorCode(String error_code);

}
