/*
 * Part of the stand-in backend (not the real server): contracts, signing, collections.
 */
package stubs.server;

class ContractApi {
    static void register(StubServer s) {
        // filled by issue 6
    }
}
