package app.content.section

/**
 * One section of a content page (text, links, cards, contacts, ...): the page lists its sections
 * in order and each kind has its own view.
 */
interface ContentSection
