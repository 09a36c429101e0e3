/*
 * Exposes an LLViewModel as a plain function that passes each LLAction to dispatchAction.
 */
package com.dorvomex.sdk.llprivate

@Suppress("unused")
internal class LLViewModelDebounceFunction(llViewModel: LLViewModel) : (LLAction) -> Unit by llViewModel::dispatchAction
