/*
 * Declares two extension handles that attach an AuditingRule message to method options and to
 * field options under the same tag.
 */
package com.google.api.nano;

import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.Extension;

public interface AuditingProto {
    public static final Extension<DescriptorProtos.MethodOptions, AuditingRule> methodAuditing = Extension.createMessageTyped(11, AuditingRule.class, 897594730);
    public static final Extension<DescriptorProtos.FieldOptions, AuditingRule> fieldAuditing = Extension.createMessageTyped(11, AuditingRule.class, 897594730);
}
