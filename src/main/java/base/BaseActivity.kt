/*
 * Subclasses may pass a layout id, which AppCompatActivity sets as the content view in onCreate. A
 * value of 0 sets none.
 */
package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection

/**
 * Activity whose @Inject members are set through dagger-android before super.onCreate, so
 * fragments restored by super.onCreate already find them. The activity's injector must be
 * registered in the app component's injector map.
 */
abstract class BaseActivity(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // A subclass that overrides onCreate must call super before using any injected field.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
