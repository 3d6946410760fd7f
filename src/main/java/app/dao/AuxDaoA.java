package app.dao;

import java.util.List;

/**
 * The same five operations for BoschBs4Entry rows. A null error_code matches nothing.
 */
public interface AuxDaoA {
  void insertAll(BoschBs4Entry... entity);

  void deleteAll();

  List findAll();

  List findErrorCodes();

  List findByErrorCode(String error_code);

}
