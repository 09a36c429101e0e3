/*
 * Holds one dimension resource id, set once when the class loads.
 */
package app.res.ids;

public final class DimenResourceIds {

  public static final int DIMEN_ID;
  
  static {
    DIMEN_ID = 2131165320;
  }
}
