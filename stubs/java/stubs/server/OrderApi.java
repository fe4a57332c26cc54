/*
 * Part of the stand-in backend (not the real server): sales chances, orders, products, quotations, CAD.
 */
package stubs.server;

class OrderApi {
    static void register(StubServer s) {
        // filled by issue 5
    }
}
