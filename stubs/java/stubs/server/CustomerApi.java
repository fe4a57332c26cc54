/*
 * Part of the stand-in backend (not the real server): customers (list, search, detail, addresses) and follow-ups.
 */
package stubs.server;

class CustomerApi {
    static void register(StubServer s) {
        // filled by issue 4
    }
}
