package lifecycle

/**
 * Three callbacks an implementer receives for preparing, finishing and resetting.
 */
interface LifecycleCallbacks {
  fun onPrepare()
  fun onFinish()
  fun onReset()
}
