/*
 * Empty class with no fields or methods; it serves only as a type.
 */
package com.dallalio.live.push.im;

public class NIMClientUtils {
}
