/*
 * Holds one attribute resource id, assigned once in a static initializer.
 */
package app.res.ids;

public final class AttrResourceIds {

  public static final int ATTR_ID;
  
  static {
    ATTR_ID = 2130969056;
  }
}
