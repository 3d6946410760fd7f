/*
 * Abstract base that provides a static helper returning an immutable empty list.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

public abstract class BaseDao implements DaoBase {

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
