/*
 * The contract between a content screen and its presenter; startPresenting and stopPresenting
 * bracket the span in which loading happens.
 */
package contentpage

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

/**
 * Loads a content page for its view while started, and opens the links the page's sections hold.
 */
interface GenericContentPresenterApi {

    fun startPresenting()

    fun stopPresenting()

    fun openLink(genericContentLink: GenericContentLink)
}
