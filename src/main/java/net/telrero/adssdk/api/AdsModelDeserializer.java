package net.telrero.adssdk.api;

import com.google.a.b.a.g;
import com.google.a.k;
import com.google.a.u;
import com.google.a.v;
import com.google.a.y;
import com.google.a.z;

import java.lang.reflect.Type;

import net.telrero.adssdk.model.AdsModel;

/**
 * Picks the concrete model from the nested "ad_format" name. A missing "ad_format" or "name", or
 * an unmapped name, returns null rather than throwing.
 */
public final class AdsModelDeserializer
  implements u
{
  private final k gson = new k();
  
  @Override
  public final Object a(v json, Type typeOfT)
    throws z
  {
    Object adsModel = null;
    new StringBuilder("json ").append(json);
    if ((json instanceof y))
    {
      y root = json.g();
      if (root.a("ad_format"))
      {
        y adFormat = root.b("ad_format").g();
        if (adFormat.a("name"))
        {
          String name = adFormat.b("name").b();
          k parser = gson;
          // Only "app_promotion" is mapped. Every other format name leaves the result null.
          switch (name)
          {
          case "app_promotion": 
            if (json != null) {
              adsModel = parser.a(new g(json), AdsModel.AdsAppPromotion.class);
            }
            adsModel = (AdsModel)com.google.a.b.y.a(AdsModel.AdsAppPromotion.class).cast(adsModel);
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
