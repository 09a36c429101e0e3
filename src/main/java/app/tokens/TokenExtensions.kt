package app.tokens

import app.tokens.name.Name
import app.tokens.name.Token
import app.tokens.text.IndexedText

/**
 * Pairs the kind and text stored at the same index into one token.
 */
public fun IndexedText.toTokenPair(index: Int): Token {
    val kind = getKind(index)
    val text = getText(index)
    return Token.of(kind, text)
}

/**
 * The name kind is guessed only from the first character of the string at index.
 */
public fun IndexedText.toTokenKind(index: Int): Name {
    val text = getString(index)
    return Name.guessByFirstCharacter(text)
}
