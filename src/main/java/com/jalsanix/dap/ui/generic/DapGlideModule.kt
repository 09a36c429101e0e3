package com.jalsanix.dap.ui.generic

import N3.a_2
import com.bumptech.glide.annotation.GlideModule

/**
 * This annotation lets Glide's annotation processor find and use this module.
 */
@GlideModule
class DapGlideModule : a_2()
