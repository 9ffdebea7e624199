/*
 * Fetches query suggestions from the Bing host through the shared GoogleSearch service interface,
 * parsing the reply the same way GoogleSearch does.
 */
package net.telrero.browsermini.view.search.searchengine;

import com.google.gson.JsonElement;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import net.telrero.browsermini.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit.Call;
import retrofit.Response;

public final class BingSearchEngine extends GoogleSearch {

    @Override
    protected final FilterResults performFiltering(CharSequence query) {

        GoogleSearchService searchService = RetrofitServiceFactory.createService(GoogleSearchService.class, "https://api.bing.com");

        // The same fixed language code is sent as the hl parameter for every query.
        String lang = "vi";

        Call<JsonElement> call = searchService.bingSearch(query.toString(), lang);
        try {
            // execute() is synchronous, so this method blocks until the reply arrives.
            Response<JsonElement> response = call.execute();


            JsonElement json = response.body();

            Logger.log(json.toString());

            JSONArray jsonArray = new JSONArray(json.toString());
            Gson gson = new Gson();
            // Index 1 of the top-level array holds the suggestion strings, which Gson turns into a
            // plain list.
            List list = gson.fromJson(jsonArray.getJSONArray(1).toString(), List.class);
            FilterResults filterResults = new FilterResults();
            filterResults.values = list;

            Logger.log(list);
            return filterResults;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Only IO and JSON errors are caught, and either one yields null instead of results.
        return null;
    }
}
