/*
 * Gson-mapped bus line with a title, an optional code and a checked flag. equals, hashCode and
 * toString cover all three fields, so setChecked changes equality and the hash. Changing the flag
 * while the object is a key in a hash-based collection leaves it under its old hash.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BusLine2 {

    @SerializedName("title")
    private String title;

    @SerializedName("code")
    private String code;

    @SerializedName("isChecked")
    private boolean isChecked;

    public final String getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }

    public BusLine2(String title, String code, boolean z) {
        // The title must not be null; the code may be.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.code = code;
        this.isChecked = z;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean z) {
        this.isChecked = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusLine2)) {
            return false;
        }
        BusLine2 busLine2 = (BusLine2) obj;
        if (!Intrinsics.areEqual(this.title, busLine2.title) || !Intrinsics.areEqual(this.code, busLine2.code) || this.isChecked != busLine2.isChecked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null code adds 0, and the flag adds 1231 or 1237 as Boolean.hashCode does. An
        // unchecked line with no code hashes to title.hashCode()*961 + 1237.
        return ((this.title.hashCode() * 31 + (this.code == null ? 0 : this.code.hashCode())) * 31) + (this.isChecked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        String str = this.title;
        String str2 = this.code;
        boolean z = this.isChecked;
        // The text reads like BusLine(title=A, code=null, isChecked=false).
        StringBuilder w = new StringBuilder("BusLine(title=").append(str).append(", code=").append(str2).append(", isChecked=");
        w.append(z);
        w.append(")");
        return w.toString();
    }
}
