/*
 * Creates a JCA engine object for an algorithm name, with the kind fixed by the int given at
 * construction: 0 gives a KeyAgreement, 1 gives a KeyPairGenerator, and any other value gives a
 * MessageDigest. A null provider lets the platform search its installed providers; otherwise the
 * given provider object is used.
 */
package app.data;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

/**
 * Creates KeyAgreement, KeyPairGenerator or MessageDigest instances, chosen by the type
 * given at construction; any other type yields a MessageDigest.
 */
public class CryptoProviderFactory implements JcaEngineFactory {

  public static final int KEY_AGREEMENT = 0;
  public static final int KEY_PAIR_GENERATOR = 1;

  public final int algorithmType;

  public CryptoProviderFactory(int algorithmType) {
    this.algorithmType = algorithmType;
  }

  @Override
  public Object create(String algorithm, Provider provider)
      throws NoSuchAlgorithmException {
    // An unknown algorithm name comes back as NoSuchAlgorithmException from getInstance; nothing
    // is caught here.
    switch (algorithmType) {
      case KEY_AGREEMENT:
        return (provider == null)
            ? KeyAgreement.getInstance(algorithm)
            : KeyAgreement.getInstance(algorithm, provider);
      case KEY_PAIR_GENERATOR:
        return (provider == null)
            ? KeyPairGenerator.getInstance(algorithm)
            : KeyPairGenerator.getInstance(algorithm, provider);
      default:
        return (provider == null)
            ? MessageDigest.getInstance(algorithm)
            : MessageDigest.getInstance(algorithm, provider);
    }
  }
}
