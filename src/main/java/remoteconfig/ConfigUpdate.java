/*
 * Abstract config-change value. create returns the AutoValueConfigUpdate implementation, which
 * rejects a null set.
 */
package remoteconfig;

import com.google.auto.value.AutoValue;

import java.util.Set;

@AutoValue
public abstract class ConfigUpdate {
    public abstract Set<String> updatedKeys();

    public ConfigUpdate() {
    }

    public static ConfigUpdate create(Set<String> set) {
        return new AutoValueConfigUpdate(set);
    }
}
