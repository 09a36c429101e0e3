/*
 * Reports that CommonDao needs no type converters: getRequiredConverters returns an immutable
 * empty list.
 */
package common;

import java.util.Collections;
import java.util.List;

/**
 * The generated side of {@link CommonDao}: DAPCoreDatabase_Impl only asks it for its converters.
 */
public final class CommonDaoImpl implements CommonDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
