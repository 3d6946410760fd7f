package app.dao;

import java.util.List;

/**
 * Data access object interface for performing database operations on {@link MhcvBBoschRecord}.
 * This interface provides methods to query, insert, and delete MhcvBBoschRecord entries in the database.
 */
public interface AlbonairDataAccessAlt {
  /**
   * Retrieves all records from the database.
   *
   * @return a list of all entries.
   */
  List getAll();

  /**
   * Retrieves all error codes from the database.
   *
   * @return a list of all error codes.
   */
  List getErrorCodes();

  /**
   * Retrieves records from the database that match the given error code.
   *
   * @param errorCode the error code to filter records.
   * @return a list of matching records.
   */
  List findByErrorCode(String errorCode);

  /**
   * Inserts one or more records into the database.
   *
   * @param codes the records to be inserted.
   */
  void insertAll(MhcvBBoschRecord... codes);

  /**
   * Deletes all records from the database.
   */
  void deleteAll();
}
