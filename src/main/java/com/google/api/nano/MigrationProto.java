package com.google.api.nano;

import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.Extension;

/**
 * Typed message extension on MethodOptions. Its wire tag, 999108770, is field 124888596 with the
 * length-delimited wire type.
 */
public interface MigrationProto {
  /**
   * Defines the migration plan for a method.
   *
   * Extension field for MethodOptions, field 124888596 (wire tag 999108770).
   */
  public static final Extension<DescriptorProtos.MethodOptions, MigrationRule>
      methodMigration = Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          MigrationRule.class,
          999108770L);
}
