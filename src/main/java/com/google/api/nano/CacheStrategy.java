/*
 * Integer codes for the cache strategy that CacheConfig accepts when parsing.
 */
package com.google.api.nano;

public interface CacheStrategy {
  final int LOCAL_ONLY = 0;
  final int MEMCACHE_ONLY = 1;
  final int LOCAL_AND_MEMCACHE = 2;
}
