package section

import app.content.section.ContentSection

/**
 * A section kind a screen defines for itself; the generic content controller leaves it to the
 * screen's own controller to show.
 */
interface CustomSection : ContentSection
