/*
 * JSON-serializable pair of locale strings with value equality. Both writeJson and readJson use
 * the key "localId" for localeId, so written data reads back into the same field, and absent keys
 * read back as null. equals and hashCode treat two null fields as equal and hash a null field as
 * 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class LocaleInfo implements JsonSerializable {
    public String localeId;
    public String locale;

    @Override
    public final void writeJson(JSONStringer writer) throws JSONException {
        Hashing.putValue(writer, "localId", localeId);
        Hashing.putValue(writer, "locale", locale);
    }

    @Override
    public final void readJson(JSONObject json) {
        localeId = json.optString("localId", null);
        locale = json.optString("locale", null);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (LocaleInfo.class == cls) {
                LocaleInfo localeInfo = (LocaleInfo) obj;
                String str = this.localeId;
                if (str != null ? !str.equals(localeInfo.localeId) : localeInfo.localeId != null) {
                    return false;
                }
                String str2 = this.locale;
                String str3 = localeInfo.locale;
                if (str2 != null) {
                    z = str2.equals(str3);
                } else if (str3 != null) {
                    z = false;
                }
                return z;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.localeId;
        // For example, localeId "a" (hash 97) with a null locale gives 97 * 31 + 0 = 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.locale;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }
}
