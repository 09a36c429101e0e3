/*
 * Builder view of the loading row. Only an id can be set.
 */
package res;

public interface QuickTileLoadingModelBuilder {
  QuickTileLoadingModelBuilder id(CharSequence key);
}
