/*
 * JSON-serializable record of a thread's id, name and frame list, with value equality over all
 * three. readJson needs an "id" key, because getLong throws JSONException without it. A missing
 * name stays null, and frames are parsed through Hashing.getList with KeyStoreHelper.frameParser.
 * writeJson emits the same three keys, so output reads back into equal fields.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class ThreadInfo implements JsonSerializable {
    public long threadId;
    public String threadName;
    public List frames;

    @Override
    public final void writeJson(JSONStringer writer) throws JSONException {
        Hashing.putValue(writer, "id", threadId);
        Hashing.putValue(writer, "name", threadName);
        Hashing.putList(writer, "frames", frames);
    }

    @Override
    public final void readJson(JSONObject json) throws JSONException {
        threadId = json.getLong("id");
        threadName = json.optString("name", null);
        frames = Hashing.getList(json, "frames", KeyStoreHelper.frameParser);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (ThreadInfo.class == cls) {
                ThreadInfo threadInfo = (ThreadInfo) obj;
                if (this.threadId != threadInfo.threadId) {
                    return false;
                }
                String str = this.threadName;
                if (str != null ? !str.equals(threadInfo.threadName) : threadInfo.threadName != null) {
                    return false;
                }
                List list = this.frames;
                List list2 = threadInfo.frames;
                // A null list equals only a null list, while non-null lists compare element by
                // element through List.equals.
                if (list != null) {
                    z = list.equals(list2);
                } else if (list2 != null) {
                    z = false;
                }
                return z;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.threadId;
        // The long id is folded to an int by XORing its high and low halves. Each field is then
        // multiplied in by 31, so id 1 with null name and frames gives (1 * 31 + 0) * 31 + 0 =
        // 961.
        int i = ((int) (j ^ (j >>> 32))) * 31;
        String str = this.threadName;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        List list = this.frames;
        return hashCode + (list != null ? list.hashCode() : 0);
    }
}
