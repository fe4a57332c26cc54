/*
 * Tests how MyBaseHttpRequestCallback turns answers into a logic branch or a toast. Probe records
 * which of onLogicSuccess and onLogicFailure ran and sets a flag on onFinish; post sends through
 * HttpRequest and polls that flag. The cases are a bare status 200, a refused login with the
 * server's message, a non-JSON failure body, and a socket that never replies.
 */
package com.zenvanor.zenvanor.android.http;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyBaseHttpRequestCallbackTest extends AppTest {

    /** A screen's callback: records which logic branch ran. */
    static class Probe extends MyBaseHttpRequestCallback<BaseApiResponse> {
        /**
         * Stays empty until a logic branch runs, so an unchanged value means neither branch was
         * called.
         */
        String result = "";
        /**
         * Set only by onFinish; post polls it, so a request that never finishes keeps waitUntil
         * waiting.
         */
        boolean finished;

        Probe() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onLogicSuccess(BaseApiResponse t) {
            result = "success";
        }

        @Override
        public void onLogicFailure(BaseApiResponse t) {
            result = "failure";
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private static Probe post(String url, RequestParams params) {
        Probe probe = new Probe();
        HttpRequest.post(url, params, probe);
        waitUntil(() -> probe.finished);
        return probe;
    }

    /** status 200 alone is a success; a refused request shows the server's message, a body that is not its JSON nothing. */
    @Test
    public void answersGiveTheLogicBranchOrTheServerMessage() {
        Probe statusOnly = new Probe();
        // Calls onSuccess directly, without a request: status 200 with an empty message must
        // already count as success.
        statusOnly.onSuccess(JSON.parseObject("{\"status\":200,\"message\":\"\"}", BaseApiResponse.class));
        assertEquals("success", statusOnly.result);

        RequestParams params = new RequestParams(true);
        params.addPartMd5("username", "13800000001");
        params.addPartMd5("password", "000000");
        Probe refused = post(Contacts.LOGIN_URL_NEW, params);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The refused login shows the server's message yet calls neither logic branch, so result
        // stays empty.
        assertEquals("", refused.result);

        // Clears the login toast; without this the null check below would still see it.
        ShadowToast.reset();
        refused.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE, "<html>502 Bad Gateway</html>");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A server that takes the request and never answers: after the app's 2 s timeout the timeout message shows. */
    @Test
    public void aTimeoutShowsTheTimeoutMessage() throws Exception {
        // Port 0 takes any free port, and backlog 1 lets the system accept the connection while
        // nothing ever reads or replies, so only the client timeout can end the request.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            post("http://127.0.0.1:" + silent.getLocalPort() + "/", new RequestParams(true));
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.service_time_out), ShadowToast.getTextOfLatestToast());
    }
}
