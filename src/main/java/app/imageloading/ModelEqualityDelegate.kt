package app.imageloading

/**
 * A strategy for comparing instances of the model type.
 */
interface ModelEqualityDelegate {

  /**
   * Must return the same value for any two models that areEqual treats as equal.
   */
  fun hashModel(self: Any?): Int

  /**
   * Return true if [self] represents the same value as [other].
   */
  fun areEqual(self: Any?, other: Any?): Boolean
}
