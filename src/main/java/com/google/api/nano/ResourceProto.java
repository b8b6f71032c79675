/*
 * Declares a typed extension that attaches a ResourceContainerRule message to field options, read
 * and written through the field-options message's extension accessors.
 */
package com.google.api.nano;

/**
 * Extension for providing resource container information on fields.
 */
public interface ResourceProto {

  public static final com.google.protobuf.nano.Extension<
      com.google.protobuf.nano.DescriptorProtos.FieldOptions,
          com.google.api.nano.ResourceContainerRule> resourceContainer =
      com.google.protobuf.nano.Extension.createMessageTyped(
          11,
          com.google.api.nano.ResourceContainerRule.class,
          1083975482L);
}
