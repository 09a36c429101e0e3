/*
 * Declares no fields or methods; only its implicit public constructor exists.
 */
package app.pay.api;

public final class PayUtils {
}
