/*
 * Routes content links for a fragment: internal links become navigation through the fragment's nav
 * controller, while external, asset, phone and email links are handed to a URL launcher or a
 * context helper. handleLink picks the branch by the link's runtime type. Internal page ids are
 * matched against two known pages that have their own actions, and any other id opens the generic
 * content destination with the id as its "pageId" argument. Non-navigation links need an attached
 * context and do nothing when it is null.
 */
package app.genericcontent.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.helpers.dialNumber
import app.ui.helpers.sendEmail
import browser.UrlLauncher
import com.selnolin.R
import com.selnolin.dalrator.genericcontent.model.GenericContentPageId
import com.jalsanix.dap.core.domain.genericcontent.entity.AssetLink
import com.jalsanix.dap.core.domain.genericcontent.entity.EmailLink
import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.InternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink
import links.Navigator

class FragmentLinkHandler(private val fragment: Fragment) : Navigator {

    /**
     * Looked up on each access rather than stored, so it follows the fragment's current navigation
     * host.
     */
    private val navController get() = fragment.findNavController()

    private fun navigateToPage(pageId: String) {
        when (pageId) {
            GenericContentPageId.SecurityWaitTimesPage.id -> {
                navController.navigate(NavActions.securityWaitTimesAction())
            }
            GenericContentPageId.LiveParkingAvailabilityPage.id -> {
                navController.navigate(NavActions.liveParkingAvailabilityAction())
            }
            else -> {
                // The "pageId" key must match the one GenericContentFragmentArgs.fromBundle reads.
                navController.navigate(
                    R.id.action_generic_content,
                    bundleOf("pageId" to pageId)
                )
            }
        }
    }

    override fun handleLink(genericContentLink: GenericContentLink) {
        when (genericContentLink) {
            is InternalLink -> navigateToPage(genericContentLink.link)
            is ExternalLink -> fragment.context?.let { ctx ->
                UrlLauncher.launch(ctx, genericContentLink.link)
            }
            is AssetLink -> fragment.context?.let { ctx ->
                UrlLauncher.launch(ctx, genericContentLink.link)
            }
            is PhoneLink -> fragment.context?.let { ctx ->
                ctx.dialNumber(genericContentLink.link)
            }
            is EmailLink -> fragment.context?.let { ctx ->
                ctx.sendEmail(genericContentLink.link)
            }
        }
    }
}
