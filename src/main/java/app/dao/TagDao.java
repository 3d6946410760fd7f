/*
 * Declares clearing, inserting any number of Tag objects, and listing them.
 */
package app.dao;

import java.util.List;

public interface TagDao {

  void clear();

  void insert(Tag... tag);

  List getAll();
}
