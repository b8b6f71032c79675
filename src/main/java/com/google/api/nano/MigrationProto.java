package com.google.api.nano;

import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.Extension;

/**
 * Typed message extension on MethodOptions. Field number 999108770 identifies it on the wire.
 */
public interface MigrationProto {
  /**
   * Defines the migration plan for a method.
   *
   * Extension field for MethodOptions, field number 999108770.
   */
  public static final Extension<DescriptorProtos.MethodOptions, MigrationRule>
      methodMigration = Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          MigrationRule.class,
          999108770L);
}
