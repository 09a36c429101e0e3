/*
 * Set difference and intersection that copy the first set into a new HashSet, leaving both inputs
 * unchanged; e.g. {a,b} minus {b} is {a}.
 */
package similarity;

import java.util.HashSet;
import java.util.Set;

final class SetOperations {
    SetOperations() {
    }

    static <T> Set<T> difference(Set<T> set, Set<T> set2) {
        HashSet hashSet = new HashSet(set);
        hashSet.removeAll(set2);
        return hashSet;
    }

    static <T> Set<T> intersection(Set<T> set, Set<T> set2) {
        HashSet hashSet = new HashSet(set);
        hashSet.retainAll(set2);
        return hashSet;
    }
}
