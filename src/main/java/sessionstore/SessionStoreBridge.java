/*
 * A Bridge that only holds the SessionStore and SessionRepository given at construction. It
 * defines no methods of its own.
 */
package sessionstore;

import bridge.Bridge;
import session.SessionRepository;

public final class SessionStoreBridge implements Bridge {
    public final SessionStore store;
    public final SessionRepository repository;

    public SessionStoreBridge(SessionStore sessionStore, SessionRepository sessionRepository) {
        this.store = sessionStore;
        this.repository = sessionRepository;
    }
}
