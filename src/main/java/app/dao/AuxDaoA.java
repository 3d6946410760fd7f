package app.dao;

import java.util.List;

/**
 * The same five operations for BoschBs4Row rows. A null error_code matches nothing.
 */
public interface AuxDaoA {
  void insertAll(BoschBs4Row... entity);

  void deleteAll();

  List findAll();

  List findErrorCodes();

  List findByErrorCode(String error_code);

}
