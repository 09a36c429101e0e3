/*
 * Has no members and a private constructor, so no outside code can create one.
 */
package mathutil

class MathUtils private constructor()
