/*
 * Converts a JSON element into an ad model by reading the format name at "ad_format" then "name".
 * For "app_promotion" it binds the whole tree to AdsAppPromotion through a separate Gson instance.
 * Every other input yields null: a non-object, a missing "ad_format" or "name", or any other name.
 */
package net.telrero.adssdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Type;

import net.telrero.adssdk.model.AdsModel;

public final class AdsModelDeserializer
  implements JsonDeserializer<Object>
{
  /**
   * Has no custom adapters registered, so the subtype below is bound by reflection alone and never
   * comes back into this deserializer.
   */
  private final Gson gson = new Gson();
  
  @Override
  public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    throws JsonParseException
  {
    Object adsModel = null;
    new StringBuilder("json ").append(json);
    if ((json instanceof JsonObject))
    {
      JsonObject root = json.getAsJsonObject();
      if (root.has("ad_format"))
      {
        // getAsJsonObject throws IllegalStateException when "ad_format" is present but is not a
        // JSON object.
        JsonObject adFormat = root.get("ad_format").getAsJsonObject();
        if (adFormat.has("name"))
        {
          String name = adFormat.get("name").getAsString();
          Gson parser = gson;
          switch (name)
          {
          case "app_promotion": 
            if (json != null) {
              // Reads the full root object, not just "ad_format", so envelope fields such as
              // "channel_id" are bound too.
              adsModel = parser.fromJson(new JsonTreeReader(json), AdsModel.AdsAppPromotion.class);
            }
            adsModel = (AdsModel)Primitives.wrap(AdsModel.AdsAppPromotion.class).cast(adsModel);
            break;
          default: 
            break;
          }
          new StringBuilder("rs ").append(adsModel);
        }
      }
    }
    return adsModel;
  }
}
