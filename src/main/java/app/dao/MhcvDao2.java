/*
 * Declares deleting, listing, error-code lookup and bulk insert of AlbonairEntity rows.
 */
package app.dao;

import java.util.List;

public interface MhcvDao2 {

  void deleteAll();

  List findByErrorCode(String code);

  List getAll();

  List getErrorCodes();

  void insertAll(AlbonairEntity... albonairEntities);

}
