/*
 * Registers XChaCha20-Poly1305 AEAD keys with Tink and builds them. The constructor supplies a
 * factory that turns a parsed key proto into an Aead by handing its raw key bytes to Tink's
 * XChaCha20Poly1305 primitive. parseKey, validateKey and the nested key factory deserialise, check
 * and generate key protos. Keys made by createKey carry this manager's version and 32 random
 * bytes, so they pass validateKey.
 */
package app.crypto.xchacha;

import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import com.google.crypto.tink.Aead;

import com.google.crypto.tink.Registry;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;

/**
 * Key type manager for {@code XChaCha20Poly1305} AEAD.
 */
public class XChaCha20Poly1305KeyManager extends KeyTypeManager<XChaCha20Poly1305Key> {

    /* package */ XChaCha20Poly1305KeyManager() {
        // The constructor is package-private, so code outside this package obtains the manager
        // through register, which forwards newKeyAllowed to the registry unchanged.
        super(XChaCha20Poly1305Key.class,
                new PrimitiveFactory<Aead, XChaCha20Poly1305Key>(Aead.class) {
                    @Override
                    public Aead getPrimitive(XChaCha20Poly1305Key key) throws GeneralSecurityException {
                        // The raw key bytes are passed straight to the primitive; the length check
                        // in validateKey runs separately and is not invoked here.
                        return new XChaCha20Poly1305(key.getKeyValue().toByteArray());
                    }
                });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    /**
     * Version 0 is both stamped into new keys by createKey and compared against in validateKey, so
     * the two stay consistent only while they share this method.
     */
    public int getVersion() {
        return 0;
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        // Parsing uses an empty extension registry, so the bytes are read as a plain key proto.
        return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(XChaCha20Poly1305Key key) throws GeneralSecurityException {
        // The key's version is checked against getVersion() through Tink's Validators before the
        // length is examined.
        Validators.validateVersion(key.getVersion(), getVersion());
        // Any key value that is not exactly 32 bytes, for example 16 or 33, is rejected here.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }

    @Override
    public KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> keyFactory() {
        return new KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {
            // Every format is accepted because createKey never reads the format, so there is
            // nothing in it to check.
            @Override
            public void validateKeyFormat(XChaCha20Poly1305KeyFormat keyFormat) throws GeneralSecurityException {
            }

            @Override
            public XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat keyFormat) throws GeneralSecurityException {
                // Each generated key is 32 fresh random bytes, which satisfies the length check in
                // validateKey.
                return XChaCha20Poly1305Key.newBuilder()
                        .setVersion(XChaCha20Poly1305KeyManager.this.getVersion())
                        .setKeyValue(ByteString.copyFrom(Random.randBytes(32)))
                        .build();
            }
        };
    }
}
