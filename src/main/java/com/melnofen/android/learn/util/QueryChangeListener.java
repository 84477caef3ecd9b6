package com.melnofen.android.learn.util;

// listener type registered with SearchQueryRegistry
public interface QueryChangeListener {
}
