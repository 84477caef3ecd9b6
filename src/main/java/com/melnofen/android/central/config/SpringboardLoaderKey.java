package com.melnofen.android.central.config;

/**
 *
 * The cache key for the Springboard app descriptor
 *
 */
public class SpringboardLoaderKey
{
}
