package parking.extras

import extralist.ExtraListItem

/**
 * Interface representing actions that can taken by a user when using the  extras feature
 */
interface ExtrasPresenter {

    /**
     * onStart starts the screen and onStop ends it; each other method maps one user action.
     */
    fun onStart()
    fun onStop()
    fun onHeaderInfoClick(header: ExtraListItem.HeaderItem)
    fun onOptionSelected(option: ExtraListItem.SelectableItem)
    fun onContinueClicked()
    fun onClose()
}
