/*
 * Keys made here are SecretKeySpec objects whose getEncoded returns the raw key bytes, while
 * Android Keystore keys cannot be exported and return null there, so code that reads key bytes
 * works in tests but not on a device.
 */
package com.galvemex.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Android Keystore ("AndroidKeyStore" JCA provider), which Robolectric does not
 * have: a plain provider whose AES keys live in this JVM's memory instead of secure hardware.
 * It serves KeyStore.getInstance("AndroidKeyStore") (load, containsAlias, getKey, deleteEntry)
 * and KeyGenerator.getInstance("AES", "AndroidKeyStore") initialised with a KeyGenParameterSpec
 * (the key is stored under the spec's alias, as the device keystore does). Tests call install().
 */
public final class AndroidKeyStoreStandIn extends Provider {
  static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  private AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "Stand-in for the Android Keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", Generator.class.getName());
  }

  /** Registers the provider (again), so it is found by name whatever test ran before. */
  public static void install() {
    Security.removeProvider("AndroidKeyStore");
    Security.addProvider(new AndroidKeyStoreStandIn());
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) {
      return KEYS.get(alias);
    }

    @Override public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override public Enumeration<String> engineAliases() {
      return Collections.enumeration(KEYS.keySet());
    }

    @Override public int engineSize() {
      return KEYS.size();
    }

    @Override public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    /**
     * Both arguments are ignored here, whereas the Android Keystore throws when load is given a
     * stream or a password.
     */
    @Override public void engineLoad(InputStream stream, char[] password) {
    }

    @Override public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override public Date engineGetCreationDate(String alias) {
      return null;
    }

    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException();
    }
  }

  /** Reads alias and size from the KeyGenParameterSpec by name, so no Android class is linked. */
  public static final class Generator extends KeyGeneratorSpi {
    private String alias;
    private int keySizeBits = 256;
    private SecureRandom random = new SecureRandom();

    /**
     * Only the alias and size are taken; the spec's purposes, block modes, paddings and
     * authentication rules are not enforced, as the Android Keystore would enforce them.
     */
    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      try {
        alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
        if (size > 0) keySizeBits = size;
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("A KeyGenParameterSpec is needed", e);
      }
      if (random != null) this.random = random;
    }

    @Override protected void engineInit(SecureRandom random) {
      throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
    }

    @Override protected void engineInit(int keySize, SecureRandom random) {
      throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
    }

    @Override protected SecretKey engineGenerateKey() {
      byte[] bytes = new byte[keySizeBits / 8];
      random.nextBytes(bytes);
      SecretKey key = new SecretKeySpec(bytes, "AES");
      KEYS.put(alias, key);
      return key;
    }
  }
}
