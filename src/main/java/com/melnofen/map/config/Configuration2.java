/*
 * Empty marker interface, implemented by MapConfiguration and held by ZoomLevel as its data
 * reference.
 */
package com.melnofen.map.config;

public interface Configuration2 {
}
