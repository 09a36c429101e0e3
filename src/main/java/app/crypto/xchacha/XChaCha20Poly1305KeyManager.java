package app.crypto.xchacha;

import subtle.KeyValidators;
import subtle.RandomBytes;
import subtle.XChaCha20Poly1305Primitive;

import aead.Aead;

import com.google.crypto.tink.c_2;
import com.google.crypto.tink.g_2;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.o_2;

import java.security.GeneralSecurityException;

import proto.XChaCha20Poly1305Key;
import proto.XChaCha20Poly1305KeyFormat;

/**
 * Key type manager for {@code XChaCha20Poly1305} AEAD.
 */
public class XChaCha20Poly1305KeyManager extends com.google.crypto.tink.c_2<XChaCha20Poly1305Key> {

    /* package */ XChaCha20Poly1305KeyManager() {
        // The anonymous factory turns a stored key into an Aead; it is the only primitive this
        // manager produces.
        super(XChaCha20Poly1305Key.class,
                new c_2.b_2<Aead, XChaCha20Poly1305Key>(Aead.class) {
                    @Override
                    public Aead a(XChaCha20Poly1305Key key) throws GeneralSecurityException {
                        // The raw key bytes are passed straight to the primitive; the length check
                        // in i runs separately and is not invoked here.
                        return new XChaCha20Poly1305Primitive(key.getKeyValue().I());
                    }
                });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        // When newKeyAllowed is false, the manager is registered for using existing keys and new
        // key generation is refused.
        g_2.q(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        // This type URL identifies stored keys and must stay exactly as written, or previously
        // serialized keysets will no longer match this manager.
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public KeyData.KeyMaterialType f() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public XChaCha20Poly1305Key g(ByteString byteString) throws InvalidProtocolBufferException {
        return XChaCha20Poly1305Key.parseFrom(byteString, o_2.b());
    }

    @Override
    public void i(XChaCha20Poly1305Key key) throws GeneralSecurityException {
        // Keys whose version is newer than getVersion() are rejected before the length check.
        KeyValidators.validateVersion(key.getVersion(), getVersion());
        // Exactly 32 bytes is required; any other length, including an empty key, throws.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }

    @Override
    public c_2.a_2<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> e() {
        return new c_2.a_2<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {
            @Override
            public void d(XChaCha20Poly1305KeyFormat keyFormat) throws GeneralSecurityException {
            }

            @Override
            public XChaCha20Poly1305KeyFormat c(ByteString byteString) throws InvalidProtocolBufferException {
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, o_2.b());
            }

            @Override
            public XChaCha20Poly1305Key a(XChaCha20Poly1305KeyFormat keyFormat) throws GeneralSecurityException {
                // Each generated key is 32 fresh random bytes, which satisfies the length check in
                // i.
                return XChaCha20Poly1305Key.newBuilder()
                        .setVersion(XChaCha20Poly1305KeyManager.this.getVersion())
                        .setKeyValue(ByteString.h(RandomBytes.generate(32)))
                        .build();
            }
        };
    }
}
