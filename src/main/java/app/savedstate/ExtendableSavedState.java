/*
 * Saved view state that carries, besides its parent's state, a k_2 container of string keys mapped
 * to Bundles, and is rebuilt through the Parcelable CREATOR. writeToParcel writes the count, then
 * every key as a string array, then every Bundle as a typed array. The private constructor reads
 * them back in that same order, so both sides must change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.k_2;

import app.view.AbstractSavedState;

public class ExtendableSavedState extends AbstractSavedState {
    /**
     * The ClassLoaderCreator form passes the given loader to the parent state, while the plain
     * form passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public final k_2 states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new k_2();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Both arrays are sized from this count before reading, because readStringArray and
        // readTypedArray fill arrays whose length must match what was written.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new k_2(size);

        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }

    }

    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int size = this.states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];

        // Pairs are copied by the same index so that keys[i] and states[i] stay aligned, which the
        // constructor relies on when it puts them back together.
        for (int i = 0; i < size; i++) {
            keys[i] = (String) this.states.g(i);
            states[i] = (Bundle) this.states.k(i);
        }

        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
