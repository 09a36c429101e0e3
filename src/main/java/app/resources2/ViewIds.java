/*
 * Holds one integer view identifier as a compile-time constant.
 */
package app.resources2;

public final class ViewIds {

  public static final int viewId = 2131364058;
}
