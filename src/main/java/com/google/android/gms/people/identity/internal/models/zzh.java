/*
 * Turns a JSON list response into plus Person objects. parseNetworkResponse decodes the body as
 * UTF-8, and for each element of its "items" array toPerson copies the id, the display names and
 * the image URLs. Each name and image gets a Mergedpeoplemetadata holding only the primary flag.
 * Results are appended to mItems, which is never cleared, so a second parse adds to the first;
 * getItems returns that same list.
 */
package com.google.android.gms.people.identity.internal.models;

import com.google.android.gms.common.server.response.FastParser;
import com.google.android.gms.plus.service.v2whitelisted.models.Mergedpeoplemetadata;
import com.google.android.gms.plus.service.v2whitelisted.models.Person;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A people service list response: each of its JSON "items" (id, names, images) becomes a plus Person.
public class zzh {
  private final List<Person> mItems = new ArrayList<>();

  public void parseNetworkResponse(int statusCode, byte[] body) throws FastParser.ParseException {
    try {
      // A body without "items" gives null here, and the loop adds nothing. Text that is not a JSON
      // object, or an item that is not an object, throws JSONException, which is rethrown below as
      // a ParseException.
      JSONArray items = new JSONObject(new String(body, StandardCharsets.UTF_8)).optJSONArray("items");
      for (int i = 0; items != null && i < items.length(); i++) {
        mItems.add(toPerson(items.getJSONObject(i)));
      }
    } catch (JSONException e) {
      throw new FastParser.ParseException(e);
    }
  }

  public List<Person> getItems() {
    return mItems;
  }

  /**
   * Copies into a HashSet because Arrays.asList is fixed-size, and toPerson then adds ids to the
   * set.
   */
  private static Set<Integer> ids(Integer... ids) {
    return new HashSet<>(Arrays.asList(ids));
  }

  private static Person toPerson(JSONObject json) throws JSONException {
    Set<Integer> ids = ids(1);
    String id = json.has("id") ? json.getString("id") : null;
    if (id != null) {
      ids.add(18);
    }
    List<Person.Names> names = new ArrayList<>();
    JSONArray array = json.optJSONArray("names");
    for (int i = 0; array != null && i < array.length(); i++) {
      JSONObject name = array.getJSONObject(i);
      names.add(new Person.Names(ids(1, 2, 8), 1, name.optString("displayName", null), null, null, null, null,
          null, toMetadata(name), null, null, null, null, null, null));
    }
    List<Person.Images> images = new ArrayList<>();
    array = json.optJSONArray("images");
    for (int i = 0; array != null && i < array.length(); i++) {
      JSONObject image = array.getJSONObject(i);
      images.add(new Person.Images(ids(1, 3, 4), 1, false, toMetadata(image), image.optString("url", null)));
    }
    // The id set marks which fields are filled: for {"id":"p1","names":[{...}]} it becomes {1, 18,
    // 30}, and 19 joins only when images exist.
    if (!names.isEmpty()) {
      ids.add(30);
    }
    if (!images.isEmpty()) {
      ids.add(19);
    }
    return new Person(ids, 1, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        id, images, null, null, null, null, null, null, null, names, null, null, null, null, null, null, null,
        null, null, null, null, null, null);
  }

  private static Mergedpeoplemetadata toMetadata(JSONObject json) {
    JSONObject metadata = json.optJSONObject("metadata");
    // An absent metadata object or an absent primary key yields false.
    boolean primary = metadata != null && metadata.optBoolean("primary");
    return new Mergedpeoplemetadata(ids(1, 6), 1, null, null, null, null, primary, false, null, null, false, false,
        null, false);
  }
}
