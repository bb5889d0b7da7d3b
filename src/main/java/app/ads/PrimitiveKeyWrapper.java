/*
 * Adds a public-key proto type parameter to PrimitiveWrapperBase, passing the key manager and
 * class straight to the base constructor.
 */
package app.ads;

public final class PrimitiveKeyWrapper<PrimitiveT, KeyProtoT extends ProtoMessage, PublicKeyProtoT extends ProtoMessage> extends PrimitiveWrapperBase<PrimitiveT, KeyProtoT> {

    public PrimitiveKeyWrapper(KeyManagerRef km, Class cls) {
        super(km, cls);
    }
}
