package com.ixvivio.nameartphotoeditor.Edata.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.ixvivio.nameartphotoeditor.help.Crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnCryptosTest {

    @Test
    public void encodedRequestDecodesWithTheProtocol() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String json = "{\"tagId\":5,\"pageStart\":1,\"pageSize\":10,\"skipActionType\":1}";
        String body = EnCryptos.INSTANCE.Encrypt(json, ctx);
        assertNotEquals(json, body);
        assertEquals(json, Crypto.Decrypt(ctx, body));
    }
}
