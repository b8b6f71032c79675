/*
 * Robolectric tests for wearable data extensions on notifications. One test checks that an action
 * extended by DataActionExtender keeps its suggested type and its data-only remote input when a
 * new extender reads the built action. The other checks that data results added to an Intent come
 * back keyed by the remote inputs' result keys.
 */
package android.preview.support.wearable.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataActionExtenderTest {

  @Test
  public void dataOnlyInputIsWrittenIntoActionAndReadBack() {
    NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(0, "Reply", null);
    RemoteInput.Builder input = new RemoteInput.Builder("audio").setAllowFreeFormInput(false).setLabel("Say");
    DataRemoteInputUtil.setAllowsStreamedData(input, true);
    // extend runs before builder.build(), so the action read back on the next step carries what
    // the extender added.
    new DataActionExtender().setSuggestedWTs(DataNotificationExtender.SUGGESTED_TYPE_DATA)
        .addDataOnlyInput(input.build()).extend(builder);

    DataActionExtender read = new DataActionExtender(builder.build());
    assertEquals(DataNotificationExtender.SUGGESTED_TYPE_DATA, read.getSuggestedWTs());
    // No action type was set, so the reader gives null rather than a default.
    assertNull(read.getActionType());
    List<RemoteInput> inputs = read.getDataOnlyInputs();
    assertEquals(1, inputs.size());
    RemoteInput back = inputs.get(0);
    assertEquals("audio", back.getResultKey());
    assertEquals("Say", back.getLabel());
    assertFalse(back.getAllowFreeFormInput());
    assertTrue(DataRemoteInputUtil.getAllowsStreamedData(back));
    // Only streamed data was allowed, and the separate allows-data flag stays false, so the two
    // flags are kept apart.
    assertFalse(DataRemoteInputUtil.getAllowsData(back));

    // An extender with nothing set leaves the action without wearable data.
    NotificationCompat.Action.Builder plain = new NotificationCompat.Action.Builder(0, "Open", null);
    new DataActionExtender().extend(plain);
    // With no suggested type written, a reader falls back to SUGGESTED_TYPE_ALL.
    assertEquals(DataNotificationExtender.SUGGESTED_TYPE_ALL,
        new DataActionExtender(plain.build()).getSuggestedWTs());
  }

  @Test
  public void dataResultsTravelInIntentClipData() {
    RemoteInput[] inputs = {new RemoteInput.Builder("audio").build()};
    Bundle data = new Bundle();
    data.putString("audio", "content://messages/1");
    data.putString("other", "ignored");
    Intent intent = new Intent();
    // No text results are passed, so only the data Bundle supplies results.
    DataRemoteInputUtil.addTextAndDataResultsToIntent(inputs, intent, new Bundle(), data);

    Bundle results = DataRemoteInputUtil.getDataResultsFromIntent(intent);
    assertEquals("content://messages/1", results.getString("audio"));
    // Only keys that match a result key among the inputs are carried, so "other" is dropped.
    assertFalse(results.containsKey("other"));
    // An Intent that never received results yields null, not an empty Bundle.
    assertNull(DataRemoteInputUtil.getDataResultsFromIntent(new Intent()));
  }
}
