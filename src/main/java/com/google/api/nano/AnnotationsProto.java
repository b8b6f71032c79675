/*
 * Declares typed extension handles that attach visibility, HTTP and custom-error rule messages to
 * descriptor options, so those rules can be read from and written to options through the nano
 * extension API.
 */
package com.google.api.nano;

import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.Extension;

public interface AnnotationsProto {
    /**
     * The visibility handles for services, enum values, methods, messages, fields and enums share
     * one tag and differ only in the options type they extend. The http and customError handles
     * each use their own tag.
     */
    public static final Extension<DescriptorProtos.ServiceOptions, VisibilityRule> apiVisibility = Extension.createMessageTyped(11, VisibilityRule.class, 578365818);
    public static final Extension<DescriptorProtos.EnumValueOptions, VisibilityRule> valueVisibility = Extension.createMessageTyped(11, VisibilityRule.class, 578365818);
    public static final Extension<DescriptorProtos.MethodOptions, VisibilityRule> methodVisibility = Extension.createMessageTyped(11, VisibilityRule.class, 578365818);
    public static final Extension<DescriptorProtos.MessageOptions, VisibilityRule> messageVisibility = Extension.createMessageTyped(11, VisibilityRule.class, 578365818);
    public static final Extension<DescriptorProtos.FieldOptions, VisibilityRule> fieldVisibility = Extension.createMessageTyped(11, VisibilityRule.class, 578365818);
    public static final Extension<DescriptorProtos.MethodOptions, HttpRule> http = Extension.createMessageTyped(11, HttpRule.class, 578365826);
    public static final Extension<DescriptorProtos.MessageOptions, CustomErrorRule> customError = Extension.createMessageTyped(11, CustomErrorRule.class, 634923690);
    public static final Extension<DescriptorProtos.EnumOptions, VisibilityRule> enumVisibility = Extension.createMessageTyped(11, VisibilityRule.class, 578365818);
}
