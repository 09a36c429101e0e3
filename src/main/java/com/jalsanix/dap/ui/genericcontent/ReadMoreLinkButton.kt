/*
 * A button labelled with a link's title that passes that link to onClick when tapped. Set link
 * before bind, because an unset lateinit property throws when read.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

@SuppressLint("NonConstantResourceId")
class ReadMoreLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    lateinit var link: GenericContentLink
    var onClick: ((GenericContentLink) -> Unit)? = null

    fun bind() = run {
        setOnClickListener { onClick?.invoke(link) }
        text = link.title
    }
}
