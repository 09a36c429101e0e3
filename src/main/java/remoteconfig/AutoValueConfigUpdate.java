/*
 * Value holding the set of updated config keys. Equality and hashing use only that set, so it
 * equals any ConfigUpdate whose updatedKeys() set is equal.
 */
package remoteconfig;

import java.util.Set;

final class AutoValueConfigUpdate extends ConfigUpdate {
    private final Set<String> updatedKeys;

    AutoValueConfigUpdate(Set<String> set) {
        // A null set fails here with NullPointerException, so later methods need no null check.
        if (set != null) {
            // Keeps the caller's set reference, so later changes to that set show through
            // updatedKeys().
            this.updatedKeys = set;
            return;
        }
        throw new NullPointerException("Null updatedKeys");
    }

    @Override
    public Set<String> updatedKeys() {
        return this.updatedKeys;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigUpdate) {
            return this.updatedKeys.equals(((ConfigUpdate) obj).updatedKeys());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal sets give equal hashes, as equals requires.
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigUpdate{updatedKeys=");
        sb.append(this.updatedKeys);
        sb.append("}");
        return sb.toString();
    }
}
