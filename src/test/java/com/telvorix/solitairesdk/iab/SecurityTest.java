package com.telvorix.solitairesdk.iab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void purchaseVerifiesOnlyWithItsOwnSignature() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"orderId\":\"GPA.1\",\"productId\":\"remove_ads\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, data, signature));
        assertFalse(Security.verifyPurchase(key, data.replace("remove_ads", "premium"), signature));
        assertFalse(Security.verifyPurchase(key, data, ""));
    }

    @Test(expected = IOException.class)
    public void unreadableKeyThrows() throws Exception {
        Security.verifyPurchase("bm90IGEga2V5", "data", "c2ln");
    }
}
