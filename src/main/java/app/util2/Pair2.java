/*
 * Immutable pair of two objects with value equality and a combined hash.
 */
package app.util2;

import androidx.core.util.ObjectsCompat;

public class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static Pair2 of(Object first, Object second) {
        return new Pair2(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) o;
        // ObjectsCompat.equals handles null, so two pairs with null in the same slot are equal.
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the two component hashes, with null counted as 0; for example, hashes 5 and 3
        // give 6, and swapped pairs share a hash.
        int hashCode = 0;
        if (first != null) {
            hashCode ^= first.hashCode();
        }
        if (second != null) {
            hashCode ^= second.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
