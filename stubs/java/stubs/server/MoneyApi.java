/*
 * Part of the stand-in backend (not the real server): balance, withdrawal, bank info.
 */
package stubs.server;

class MoneyApi {
    static void register(StubServer s) {
        // filled by issue 8
    }
}
