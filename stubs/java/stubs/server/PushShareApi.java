/*
 * Part of the stand-in backend (not the real server): uploads, share pictures, B2B, messages, feedback, contacts.
 */
package stubs.server;

class PushShareApi {
    static void register(StubServer s) {
        // filled by issue 9
    }
}
