package app.remote

/**
 * A Retrofit service of the main platform that ApiServiceFactory builds; the tree holds no call
 * made through it.
 */
interface SecondaryApi
