/*
 * Declares deleting, listing, error-code lookup and bulk insert of DelphiEntity rows.
 */
package app.dao;

import java.util.List;

public interface LcvDao2 {

  void deleteAll();

  List findByErrorCode(String code);

  List getAll();

  List getErrorCodes();

  void insertAll(DelphiEntity... entity);

}
