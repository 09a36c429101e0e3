package app.supplementary

/**
 * A Retrofit service of the main platform that ApiServiceFactory builds; the tree holds no call
 * made through it.
 */
interface SupplementaryApi
