/*
 * Gives short access to the configuration and dependency-injector singletons, and to the two base
 * URLs. The URLs are read from string resources through the configuration's application context on
 * every call, so a changed resource is picked up and the context must be available.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector

internal fun llConfig(): LLConfiguration = LLConfiguration.singleton

internal fun llPublicDI(): LLDependencyInjector = LLDependencyInjector.singleton

internal fun llPrivateDI(): LLPrivateDependencyInjector = LLPrivateDependencyInjector.singleton

/**
 * Where the venue list, key lists and venue assets are served from (setting ll_base_url).
 */
internal fun llBaseURL(): String =
    llConfig().requireApplicationContext().getString(R.string.ll_base_url)

/**
 * Where the SDK's REST API (dynamic POIs) is served from (setting ll_rest_api_base_url).
 */
internal fun llRESTAPIBaseURL(): String =
    llConfig().requireApplicationContext().getString(R.string.ll_rest_api_base_url)
