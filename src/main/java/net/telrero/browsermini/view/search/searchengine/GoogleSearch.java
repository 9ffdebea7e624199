/*
 * Supplies search suggestions for a typed query and defines the Retrofit interface that all four
 * engines here call. performFiltering builds a service for the Google suggest host and runs the
 * request synchronously. It then reads the suggestion list out of the JSON array reply and wraps
 * it in filter results. BingSearchEngine and GoogleSearchEngine subclass it; Yahoo and DuckDuckGo
 * reuse only the interface.
 */
package net.telrero.browsermini.view.search.searchengine;

import com.google.gson.JsonElement;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.search.QueryFilter;
import net.telrero.browsermini.view.search.searchengine.topic.SearchResponse;
import net.telrero.browsermini.view.search.searchengine.gossip.GossipHolder;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit.Call;
import retrofit.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public class GoogleSearch extends QueryFilter {


    @Override
    protected FilterResults performFiltering(CharSequence query) {

        GoogleSearchService searchService = RetrofitServiceFactory.createService(GoogleSearchService.class, "https://suggestqueries.google.com/");

        // The same fixed client value is sent with every query.
        Call<JsonElement> call = searchService.googleSearch(query.toString(), "firefox");
        try {
            // execute() blocks until the reply arrives, so performFiltering must not run on the
            // main thread.
            Response<JsonElement> response = call.execute();


            JsonElement json = response.body();

            Logger.log(json.toString());

            // the suggestions are the second element of the returned array
            JSONArray jsonArray = new JSONArray(json.toString());
            Gson gson = new Gson();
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


        // IO and JSON failures both end here, so callers receive null rather than an empty results
        // object.
        return null;
    }

    /**
     * Each method maps to one GET request on whatever host the service was built for, and each
     * parameter annotation becomes a query-string key. For example, googleSearch("cat", "firefox")
     * requests /complete/search with q=cat and client=firefox.
     */
    public interface GoogleSearchService {
        @GET("/complete/search")
        Call<JsonElement> googleSearch(@Query("q") String query,
                                    @Query("client") String client);

        /**
         * Sends the query as command, the reply format as output, and the wanted suggestion count
         * as nresults.
         */
        @GET("/sg/")
        Call<GossipHolder> yahooSearch(@Query("command") String query,
                                         @Query("output") String output,
                                         @Query("nresults") int nresults);

        @GET("/osjson.aspx")
        Call<JsonElement> bingSearch(@Query("query") String query,
                                        @Query("hl") String client);

        @GET("/")
        Call<SearchResponse> duckSearch(@Query("q") String query,
                                        @Query("format") String json);
    }
}
