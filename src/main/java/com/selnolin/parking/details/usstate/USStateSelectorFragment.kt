package com.selnolin.parking.details.usstate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import app.theme.LocalFragment
import app.theme3.setThemedContent
import app.usstate.compose.ComposableSingletons

class USStateSelectorFragment: Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return setThemedContent {
            // Any composable in the content can read this fragment through LocalFragment, since
            // the content lambda takes no parameters.
            CompositionLocalProvider(
                LocalFragment provides this,
                content = ComposableSingletons.usStateSelectorLambda
            )
        }
    }

    companion object
}
