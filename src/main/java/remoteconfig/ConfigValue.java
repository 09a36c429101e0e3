/*
 * Typed reads of one config value; both may throw IllegalArgumentException.
 */
package remoteconfig;

public interface ConfigValue {
    boolean asBoolean() throws IllegalArgumentException;

    long asLong() throws IllegalArgumentException;
}
