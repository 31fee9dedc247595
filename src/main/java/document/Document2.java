package document;

import java.util.Map;
import java.util.Objects;

/**
 * Mutable document record. The id and label are fixed at construction, while name, contentType,
 * content, data and error start as null or false and are set later. equals compares all seven
 * fields, allowing null, and hashCode mixes them with multiplier 31, so changing a mutable field
 * changes the hash of an instance already stored in a hash-based collection.
 */
public final class Document2 {
    public final String id;
    public String name;
    public final String label;
    public String contentType;
    public String content;
    /**
     * The map's key and value types are wildcards, so code that reads them must cast the entries.
     */
    public Map<?, ?> data;
    public boolean error;

    public Document2(String id, String label) {
        this.id = id;
        this.name = null;
        this.label = label;
        this.contentType = null;
        this.content = null;
        this.data = null;
        this.error = false;
    }

    // Cannot be created without an id and a label
    public Document2() {
        // throw null raises a NullPointerException, so every call to this constructor fails.
        throw null;
    }

    @Override
    public String toString() {
        return "Document(id=" + id + ", name=" + name + ", label=" + label + ", contentType=" + contentType
                + ", content=" + content + ", data=" + data + ", error=" + error + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Document2))
            return false;
        Document2 other = (Document2) o;
        if (!Objects.equals(id, other.id))
            return false;
        if (!Objects.equals(name, other.name))
            return false;
        if (!Objects.equals(label, other.label))
            return false;
        if (!Objects.equals(contentType, other.contentType))
            return false;
        if (!Objects.equals(content, other.content))
            return false;
        if (!Objects.equals(data, other.data))
            return false;
        return error == other.error;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Each nullable field adds 0 when null. For example, a null name leaves the running result
        // at 31 times the id hash.
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (label == null ? 0 : label.hashCode());
        result = 31 * result + (contentType == null ? 0 : contentType.hashCode());
        result = 31 * result + (content == null ? 0 : content.hashCode());
        result = 31 * result + (data == null ? 0 : data.hashCode());
        // The boolean is folded in as 1 or 0.
        result = 31 * result + (error ? 1 : 0);
        return result;
    }
}
