package com.melnofen.android.core.util;

/**
 * A key and its value: request parameters, intent extras and map entries.
 */
public class KeyType<K, V> {
  private final K key;
  private final V value;

  public KeyType(K key, V value) {
    this.key = key;
    this.value = value;
  }

  public K getKey() {
    return key;
  }

  public V getValue() {
    return value;
  }
}
