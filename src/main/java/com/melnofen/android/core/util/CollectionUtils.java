/*
 * Static helpers that build new raw, untyped collections and do null-tolerant emptiness checks.
 * KeyType pairs made by pair feed toMap, which fills a HashMap, and toCustomMap, which fills an
 * OrderedKeyMap; null entries in either argument list are skipped. Null collections, arrays and
 * Emptyable values count as empty, and sizeOf reports them as 0.
 */
package com.melnofen.android.core.util;

import com.melnofen.util.Emptyable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers for creating and checking collections.
 */
public class CollectionUtils {
  
  public static KeyType pair(Object a, Object b) {
    return new KeyType(a,b);
  }
  
  public static List newList() {
    return new ArrayList();
  }

  public static List newArrayList(){
    return new ArrayList();
  }
  
  /**
   * Copies into a new ArrayList, so unlike Arrays.asList alone the result can grow and shrink.
   */
  public static List listOf(Object... objs){
    return new ArrayList(Arrays.asList(objs));
  }
  
  public static List newLinkedList() {
    return new LinkedList();
  }
  
  public static Set newHashSet() {
    return new HashSet();
  }
  
  public static Set setOf(Object... obj){
    // Duplicates collapse, e.g. setOf("a", "a", "b") has two elements.
    return new HashSet(Arrays.asList(obj));
  }
  
  /**
   * Each int is boxed; repeats collapse, e.g. {3, 3, 5} gives {3, 5}. A null array throws
   * NullPointerException at i.length.
   */
  public static Set toIntSet(int[] i) {
    Set result = new HashSet();
    int len = i.length;
    for (int j=0;j < len;++j) {
      result.add(Integer.valueOf(i[j]));
    }
    return result;
  }
  
  public static Set copyToSet(Collection col){
    return new HashSet(col);
  }
  
  public static Map toMap(KeyType...a) {
    Map result = new HashMap();
    for (int i=0;i<a.length;++i) {
      if (a[i]==null) continue;
      // HashMap.put overwrites, so for a repeated key the later pair wins, e.g. pair("a",1),
      // pair("a",2) give {a=2}.
      result.put(a[i].getKey(),a[i].getValue());
    }
    return result;
  }
  
  public static OrderedKeyMap toCustomMap(KeyType...keyTypes){
    OrderedKeyMap result = new OrderedKeyMap();
    for (int i=0;i<keyTypes.length;++i) {
      if (keyTypes[i]==null) continue;
      result.put(keyTypes[i].getKey(), keyTypes[i].getValue());
    }
    return result;
  }
  
  public static boolean isNullOrEmpty(final Collection collection) {
    return collection==null || collection.isEmpty();
  }
  
  public static boolean isNullOrEmptyValue(final Emptyable emptyable) {
    return emptyable==null || emptyable.isEmpty();
  }
  
  public static boolean isNotNullOrEmptyValue(final Emptyable emptyable) {
    return !isNullOrEmptyValue(emptyable);
  }
  
  public static boolean isNotEmpty(final Collection collection) {
    return !isNullOrEmpty(collection);
  }

  public static boolean isNullOrEmptyArray(final Object[] array) {
    return array==null || array.length==0;
  }

  public static boolean isNotEmptyArray(final Object[] array) {
    return !isNullOrEmptyArray(array);
  }
  
  public static int sizeOf(final Collection collection) {
    return (collection==null) ? 0 : collection.size();
  }
  
}
