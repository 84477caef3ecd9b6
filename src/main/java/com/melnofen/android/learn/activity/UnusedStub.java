package com.melnofen.android.learn.activity;

/**
 * Declares no fields, no methods and no supertype beyond Object.
 */
class UnusedStub {
}
