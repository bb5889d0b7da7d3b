/*
 * Cipher factory that hands its key to the base class and builds each cipher as a
 * DefaultCounterCipher from the given bytes and int.
 */
package app.ads;

import java.security.InvalidKeyException;

public final class KeyedCipherFactory extends CipherFactoryBase {
    public KeyedCipherFactory(byte[] key) throws InvalidKeyException {
        super(key);
    }

    @Override
    public final CounterCipher createCipher(byte[] bytes, int i) throws InvalidKeyException {
        return new DefaultCounterCipher(bytes, i);
    }
}
