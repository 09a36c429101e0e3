/*
 * Empty annotated module that lets Glide's annotation processor generate the app-wide Glide API.
 */
package com.jalsanix.dap.ui.generic

import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.annotation.GlideModule

@GlideModule
class DapGlideModule : AppGlideModule()
