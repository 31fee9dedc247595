package app.remote;

/** A client that holds a connected remote service. */
public interface ServiceClient {
    /** The connected service, or null while there is none. */
    Object getService();
}
