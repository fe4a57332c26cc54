/*
 * Part of the stand-in backend (not the real server): business data, reports and to-dos.
 */
package stubs.server;

class ReportApi {
    static void register(StubServer s) {
        // filled by issue 7
    }
}
