/*
 * Stand-in for an obfuscated library marker interface (a.a.a.c.a_2) that the learn search registry
 * implements; it declares nothing.
 */
package a.a.a.c;

public interface a_2 {
}
