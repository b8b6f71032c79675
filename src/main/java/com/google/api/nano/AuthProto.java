/*
 * Declares a message-typed extension on field options that carries an AuthorizationRule under the
 * given tag.
 */
package com.google.api.nano;

import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.Extension;

public interface AuthProto {
  public static final Extension<DescriptorProtos.FieldOptions, AuthorizationRule> authz = Extension.createMessageTyped(Extension.TYPE_MESSAGE,
      AuthorizationRule.class, 957747594L);
}
