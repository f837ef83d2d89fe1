/*
 * These tests pass login observables from Auth2Manager through Http.httpWithBack and check what
 * the callback receives. The backend is prepared once per class. Each call gets a fresh Http and a
 * Rec that records the last onResponse or onError value. A reply with code zero is decoded into
 * the requested type, or handed over as raw JSON text when the type is String. A non-zero code or
 * a thrown IOException arrives as a UWError. A false return from onPreExcute stops both callbacks.
 */
package cn.lanlarex.businessbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.pelsanor.app.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import cn.lanlarex.urhttp.Http;
import cn.lanlarex.urhttp.bean.UWError;
import rx.Observable;

/** The reply envelope {"code","message","data"} as Http hands it to its callback. */
@RunWith(RobolectricTestRunner.class)
public class HttpEnvelopeTest {

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /**
     * Records what Http reports. done is set in onPreExcute, the only signal run waits for, so a
     * refused call still lets run return even though no later callback follows.
     */
    static class Rec<T> implements Http.HttpCallback<T> {
        boolean proceed = true;
        boolean done;
        T data;
        UWError error;

        @Override
        public void onPreLoad() {
        }

        @Override
        public boolean onPreExcute() {
            done = true;
            return proceed;
        }

        @Override
        public void onResponse(T response) {
            data = response;
        }

        @Override
        public void onError(UWError e) {
            error = e;
        }
    }

    /**
     * A new Http bound to the Robolectric application is built per call, and the caller blocks
     * until Rec.done turns true.
     */
    private static <T> Rec<T> run(Observable<String> obs, java.lang.reflect.Type type, Rec<T> rec) {
        new Http(RuntimeEnvironment.getApplication()).httpWithBack(obs, type, rec);
        TestSupport.await(() -> rec.done);
        return rec;
    }

    /**
     * Every login uses the same account, so only the password decides whether the server answers
     * with code zero.
     */
    private static Observable<String> login(String password) {
        return Auth2Manager.getInstance().login("13800000001", password, RuntimeEnvironment.getApplication());
    }

    @Test
    public void codeZeroDecodesDataAsTypeOrAsText() {
        // With LoginRespVo.class the data object of the envelope is decoded into that bean, so the
        // token and the complete flag are read as fields.
        Rec<LoginRespVo> vo = run(login("pass1234"), LoginRespVo.class, new Rec<LoginRespVo>());
        assertNull(vo.error);
        assertFalse(vo.data.getToken().isEmpty());
        assertEquals(1, vo.data.getComplete());

        // With String.class the same data object comes back as its JSON text, which still starts
        // with a brace and holds the token key.
        Rec<String> text = run(login("pass1234"), String.class, new Rec<String>());
        assertTrue(text.data.startsWith("{") && text.data.contains("\"token\""));
    }

    @Test
    public void errorsCarryServerCodeOrNetworkAndStopWhenPreExcuteRefuses() {
        // A rejected password yields code 1 with the server's message, and data stays null because
        // onResponse is never called.
        Rec<String> wrong = run(login("wrong"), String.class, new Rec<String>());
        assertNull(wrong.data);
        assertEquals(1, wrong.error.getCode());
        assertEquals("wrong account or password", wrong.error.getMessage());

        // An observable failing with an IOException becomes UWError.NETWORK, and the exception's
        // own message is passed on.
        Rec<String> offline = run(Observable.<String>error(new IOException("offline")), String.class, new Rec<String>());
        assertEquals(UWError.NETWORK, offline.error.getCode());
        assertEquals("offline", offline.error.getMessage());

        // proceed is false, so even a login that would fail reaches neither onError nor
        // onResponse.
        Rec<String> refused = new Rec<>();
        refused.proceed = false;
        run(login("wrong"), String.class, refused);
        assertNull(refused.error);
        assertNull(refused.data);
    }
}
