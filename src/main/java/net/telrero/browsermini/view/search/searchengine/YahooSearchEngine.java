/*
 * Fetches Yahoo search suggestions for a query and returns each result's key, in reply order, as
 * the filter results.
 */
package net.telrero.browsermini.view.search.searchengine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.view.search.QueryFilter;
import net.telrero.browsermini.view.search.searchengine.gossip.GossipHolder;
import net.telrero.browsermini.view.search.searchengine.gossip.ResultKey;

import retrofit.Call;
import retrofit.Response;

public final class YahooSearchEngine extends QueryFilter {

    @Override
    protected final FilterResults performFiltering(CharSequence query) {
        GoogleSearch.GoogleSearchService searchService = RetrofitServiceFactory.createService(GoogleSearch.GoogleSearchService.class, "https://sugg.search.yahoo.net/");

        // Requests JSON output and passes 20 as the result count.
        Call<GossipHolder> call = searchService.yahooSearch(query.toString(), "json",20);
        try {
            Response<GossipHolder> response = call.execute();


            GossipHolder json = response.body();

            // A missing body, gossip object or result list throws here and is caught below as a
            // general Exception.
            List<ResultKey> resultSet = json.getGossip().getResults();

            int l = resultSet.size();
            List<String> relatedTopics = new ArrayList<>();
            for (int i = 0; i < l; i++) {
                ResultKey gossipResult = resultSet.get(i);
                relatedTopics.add(gossipResult.getKey());
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = relatedTopics;

            return filterResults;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every caught failure returns null rather than an empty result.
        return null;

    }
}
