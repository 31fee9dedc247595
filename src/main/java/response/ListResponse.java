/*
 * A BaseResult that holds a message, a status byte and an array of entries. Each entry has a name,
 * a timestamp and a counter.
 */
package response;

import h1.BaseResult;

public final class ListResponse extends BaseResult {
    public String message;
    public Entry[] entries;
    public byte status;

    public ListResponse(int id) {
        super(id, 3);
    }

    public ListResponse(Exception exc) {
        super(exc);
    }

    public static final class Entry {
        public long timestamp;
        public String name;
        public long counter;
    }
}
