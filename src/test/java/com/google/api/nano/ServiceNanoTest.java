/*
 * Round-trips nano protobuf messages through MessageNano.toByteArray and parseFrom, checking that
 * strings, repeated strings and longs, nested messages and map-entry arrays come back unchanged. A
 * second test feeds hand-built bytes to check that the parser skips a field number the message
 * lacks, including one inside a nested message, and that cutting the input short raises
 * InvalidProtocolBufferNanoException.
 */
package com.google.api.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import java.util.Arrays;
import org.junit.Test;

public class ServiceNanoTest {

  @Test
  public void serviceWithNestedRepeatedAndMapEntryFieldsRoundTrips() throws Exception {
    Service service = new Service();
    service.name = "svc";
    service.features = new String[] {"a", "b"};
    service.documentation = new Documentation();
    service.documentation.summary = "sum";
    LogDescriptor log = new LogDescriptor();
    log.name = "log1";
    service.logs = new LogDescriptor[] {log};
    service.legacy = new Legacy();
    service.legacy.email = "x@y";
    // Map fields appear in nano classes as arrays of entry messages with key and value fields;
    // here the value is itself a message holding a repeated long.
    Legacy.RestrictedQuotaBucketTrustedTestersEntry entry =
        new Legacy.RestrictedQuotaBucketTrustedTestersEntry();
    entry.key = "bucket";
    entry.value = new Legacy.TrustedTesterList();
    entry.value.gaiaGroupIds = new long[] {7L, 9L};
    service.legacy.restrictedQuotaBucketTrustedTesters =
        new Legacy.RestrictedQuotaBucketTrustedTestersEntry[] {entry};
    // Backend is left with no fields set, so the assertNotNull below checks that a present but
    // empty nested message still comes back as an object rather than null.
    service.backend = new Backend();

    Service back = Service.parseFrom(MessageNano.toByteArray(service));

    assertEquals("svc", back.name);
    assertEquals(Arrays.asList("a", "b"), Arrays.asList(back.features));
    assertEquals("sum", back.documentation.summary);
    assertEquals("log1", back.logs[0].name);
    assertEquals("x@y", back.legacy.email);
    Legacy.RestrictedQuotaBucketTrustedTestersEntry backEntry =
        back.legacy.restrictedQuotaBucketTrustedTesters[0];
    assertEquals("bucket", backEntry.key);
    assertArrayEquals(new long[] {7L, 9L}, backEntry.value.gaiaGroupIds);
    assertNotNull(back.backend);

    // MetricRule's map has a scalar long value rather than a message value, so both entry shapes
    // get a round trip.
    MetricRule rule = new MetricRule();
    rule.selector = "m";
    MetricRule.MetricCostsEntry cost = new MetricRule.MetricCostsEntry();
    cost.key = "calls";
    cost.value = 3L;
    rule.metricCosts = new MetricRule.MetricCostsEntry[] {cost};
    MetricRule backRule = MetricRule.parseFrom(MessageNano.toByteArray(rule));
    assertEquals("calls", backRule.metricCosts[0].key);
    assertEquals(3L, backRule.metricCosts[0].value);
  }

  @Test
  public void unknownFieldsAreSkippedAndTruncatedInputThrows() throws Exception {
    // field 999 varint 5, backend (field 8) holding an unknown string field, then name (field 1) "n"
    byte[] data = {(byte) 0xb8, 0x3e, 5, 0x42, 3, 0x0a, 1, 'x', 0x0a, 1, 'n'};
    // Parsing has to get past the unknown fields before it reaches name, so this returning "n"
    // shows they were skipped rather than stopping the parse.
    Service service = Service.parseFrom(data);
    assertEquals("n", service.name);
    assertNotNull(service.backend);

    try {
      // Dropping the final byte leaves the last field shorter than its length prefix says, so
      // parseFrom must throw rather than return a partial message; fail() fires only if it
      // returns.
      Service.parseFrom(Arrays.copyOf(data, data.length - 1));
      fail();
    } catch (InvalidProtocolBufferNanoException expected) {
    }
  }
}
