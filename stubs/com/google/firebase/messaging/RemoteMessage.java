// Stand-in for Firebase's messaging.RemoteMessage: a received push's data.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
  private final Map<String, String> mData;

  RemoteMessage(Map<String, String> data) {
    mData = data;
  }

  public Map<String, String> getData() {
    return mData;
  }
}
