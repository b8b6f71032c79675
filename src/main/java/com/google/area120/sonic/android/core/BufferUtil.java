/*
 * Renders a ByteBuffer's capacity, limit, position and remaining count as one string for logging,
 * using only getters, so the buffer's position and limit are left as they were.
 */
package com.google.area120.sonic.android.core;

import com.google.common.base.Joiner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class BufferUtil {
  static String metadataToString(ByteBuffer buf) {
    StringBuilder sb = new StringBuilder();
    sb.append(" capacity = ").append(buf.capacity())
        .append(" limit = ").append(buf.limit())
        .append(" pos = ").append(buf.position())
        .append(" remaining = ").append(buf.remaining());

    List<String> attributes = new ArrayList<>();
    if (buf.isReadOnly()) {
      attributes.add("RO");
    }

    if (buf.hasArray()) {
      attributes.add("hasArray");
    }

    if (buf.isDirect()) {
      attributes.add("direct");
    }

    // The bracketed flag list appears only when at least one flag holds; a writable heap buffer,
    // for example, ends with " [hasArray]".
    if (!attributes.isEmpty()) {
      sb.append(" [").append(Joiner.on(',').join(attributes)).append(']');
    }
    return sb.toString();
  }
}
