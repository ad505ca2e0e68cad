/*
 * Base for JSON entities tagged by a subclass type. writeJson emits "type" from getType and then
 * "name". readJson throws JSONException when "type" differs from getType, and then requires
 * "name". Equality needs the same runtime class and equal names, with null equal to null, and
 * hashCode is the name's hash or 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class TypedEntity implements JsonSerializable {
    public String name;

    public abstract String getType();

    @Override
    public void writeJson(JSONStringer writer) throws JSONException {
        writer.key("type").value(getType());
        writer.key("name").value(this.name);
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        if (!json.getString("type").equals(getType())) {
            throw new JSONException("Invalid type");
        }
        this.name = json.getString("name");
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // Comparing getClass keeps two different subclasses unequal even when they share a name.
        if (obj != null && getClass() == obj.getClass()) {
            TypedEntity typedEntity = (TypedEntity) obj;
            String str = this.name;
            String str2 = typedEntity.name;
            if (str != null) {
                z = str.equals(str2);
            } else if (str2 != null) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        return str != null ? str.hashCode() : 0;
    }
}
