/*
 * Key format tied to KeyProto that turns a key holder into a KeyedCipherFactory built from the
 * holder's raw key bytes.
 */
package app.ads;

import java.security.InvalidKeyException;

public final class KeyFormatter extends KeyFormat {

    public KeyFormatter() {
        super(KeyProto.class);
    }

    @Override
    public final Object parseKey(Object key) throws InvalidKeyException {
        // The argument must be a KeyDataHolder, or the cast throws.
        KeyDataHolder holder = (KeyDataHolder)key;
        return new KeyedCipherFactory(holder.keyValue().toBytes());
    }
}
