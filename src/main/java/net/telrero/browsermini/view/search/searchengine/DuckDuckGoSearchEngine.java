/*
 * Builds suggestions from DuckDuckGo's JSON answer. Each related topic with non-empty text
 * contributes that text, in order, to the filter results.
 */
package net.telrero.browsermini.view.search.searchengine;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.search.QueryFilter;
import net.telrero.browsermini.view.search.searchengine.topic.RelatedTopic;
import net.telrero.browsermini.view.search.searchengine.topic.SearchResponse;

import retrofit.Call;
import retrofit.Response;

public final class DuckDuckGoSearchEngine extends QueryFilter {

    @Override
    protected final FilterResults performFiltering(CharSequence query) {

        // The Google service interface is reused; only its duckSearch endpoint is called, with
        // format set to json.
        GoogleSearch.GoogleSearchService searchService = RetrofitServiceFactory.createService(GoogleSearch.GoogleSearchService.class, "https://api.duckduckgo.com/");

        Call<SearchResponse> call = searchService.duckSearch(query.toString(), "json");
        try {
            Response<SearchResponse> response = call.execute();


            SearchResponse searchResponse = response.body();
            // Logging calls toString on the body, so a missing body fails here and falls to the
            // broad catch below.
            Logger.log(searchResponse.toString());

            List<RelatedTopic> relatedTopics = searchResponse.getRelatedTopics();

            List<String> resultList = new ArrayList<>();

            int l = relatedTopics.size();
            // Example: topics with texts "Paris", "" and "Paris, Texas" give two results, because
            // empty text is skipped.
            for (int i = 0; i < l; i++) {
                RelatedTopic relatedTopic = relatedTopics.get(i);
                if (!TextUtils.isEmpty(relatedTopic.getText())) {
                    resultList.add(relatedTopic.getText());
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = resultList;
            Logger.log(resultList);


            return filterResults;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
