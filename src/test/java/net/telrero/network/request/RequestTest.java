package net.telrero.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.telrero.network.session.SessionInfo;
import net.telrero.network.session.SessionParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void requestIsBuiltAndItsSessionResponseParsed() {
        Request.RequestBuilder<SessionInfo> builder = Request.newBuilder(SessionInfo.class)
                .setBaseUrl("http://127.0.0.1:1").setPath("p/tracking_action").setMethod(HttpMethod.POST);
        builder.queryParams.put("a", "1");
        Request<SessionInfo> request = builder.build();
        builder.queryParams.put("b", "2");
        assertEquals("http://127.0.0.1:1/p/tracking_action?a=1", request.toUrl());
        assertEquals(HttpMethod.POST, request.method);
        assertEquals("application/json", request.accept);

        SessionInfo info = (SessionInfo) new SessionParser().parse(new ByteArrayInputStream(
                "{\"first_run\":1500,\"session_id\":\"s1\"}".getBytes()));
        assertEquals(1500L, info.firstRun);
        assertEquals("s1", info.sessionId);
        assertNull(info.action);

        long before = System.currentTimeMillis();
        SessionInfo broken = (SessionInfo) new SessionParser().parse(new ByteArrayInputStream("oops".getBytes()));
        assertTrue(broken.firstRun >= before);
        assertNull(broken.sessionId);
    }
}
