/*
 * Declares insert, delete-all and three query operations for BoschRecord rows.
 */
package app.dao;

import java.util.List;

public interface LcvDao {
  void insertAll(BoschRecord... entity);

  void deleteAll();

  List findAll();

  List findErrorCodes();

  List findByErrorCode(String error_code);

}
