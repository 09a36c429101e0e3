package auth

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.DaggerAppComponent
import com.selnolin.R
import com.selnolin.databinding.FragmentConfirmPasswordRecoveryBindingImpl
import com.selnolin.databinding.FragmentLoginBindingImpl
import com.selnolin.databinding.FragmentPasswordRecoveryBindingImpl
import com.selnolin.databinding.FragmentRegisterBindingImpl
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The application of the account screens' tests: the app's own Dagger graph (DaggerAppComponent)
 * injects each screen, as CLTApplication has it (CLTApplication is not in the build yet).
 */
class AccountTestApplication : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}

/** A destination of the app's account navigation graph, opened in a NavHostFragment. */
class AccountScreen(val activity: AppCompatActivity, val host: NavHostFragment) {
    val navController: NavController get() = host.navController
    val fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!
    val view: View get() = fragment.requireView()

    companion object {
        fun open(destination: Int, args: Bundle? = null): AccountScreen {
            AccountBindings.install()
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            controller.get().setTheme(R.style.AppTheme)
            val activity = controller.setup().get()
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.account_nav_graph)
            graph.setStartDestination(destination)
            host.navController.setGraph(graph, args)
            shadowOf(Looper.getMainLooper()).idle()
            return AccountScreen(activity, host)
        }
    }
}

/**
 * Binds the data-binding layouts of the sign-in screens while com.selnolin.DataBinderMapperImpl
 * (which needs every binding of the app) is not in the build: the same lookup, by the root's tag.
 */
object AccountBindings {
    private var installed = false

    private val mapper = object : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            when (view.tag) {
                "layout/fragment_register_0" -> FragmentRegisterBindingImpl(component, view)
                "layout/fragment_login_0" -> FragmentLoginBindingImpl(component, view)
                "layout/fragment_password_recovery_0" -> FragmentPasswordRecoveryBindingImpl(component, view)
                "layout/fragment_confirm_password_recovery_0" -> FragmentConfirmPasswordRecoveryBindingImpl(component, view)
                else -> null
            }

        override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
        override fun getLayoutId(tag: String?): Int = 0
        override fun convertBrIdToString(id: Int): String? = null
    }

    fun install() {
        if (installed) return
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).addMapper(mapper)
        installed = true
    }
}
