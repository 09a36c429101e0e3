package parking.extras

import extralist.ExtraListItem

/**
 * Interface representing actions that can taken by a user when using the  extras feature
 */
interface ExtrasPresenter {

    /**
     * onScreenLoad starts the screen; each other method maps one user action.
     */
    fun onScreenLoad()
    fun onBackClick()
    fun onHeaderInfoClick(header: ExtraListItem.HeaderItem)
    fun onOptionSelected(option: ExtraListItem.SelectableItem)
    fun onContinueClick()
    fun onClose()
}
