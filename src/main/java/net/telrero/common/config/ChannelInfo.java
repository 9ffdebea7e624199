/*
 * Holds channel ids and UTM values and converts them to and from query-string form. parse splits
 * key=value pairs, URL-decoding the input first when it has no raw separator, and builds an
 * instance only when both channel_id and sub_channel_id are non-empty. toString writes all seven
 * fields back in a fixed order, with empty text for nulls.
 */
package net.telrero.common.config;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class ChannelInfo {

	public String channelId;

	public String subChannelId;

	public String source;

	public String medium;

	public String campaign;

	public String term;

	public String content;

	public static ChannelInfo parse(String input) {
		if(null==input || input.isEmpty()){
			return null;
		}
		
		// using HashMap to store the parsed key value pair
		Map<String, String> queryPairs = new HashMap<String, String>();
		String[] pairs = new String[0];

		// A string starting with "&" has index 0 and takes the decode path. An encoded input such
		// as channel_id%3Da%26sub_channel_id%3Db decodes to channel_id=a&sub_channel_id=b, while
		// raw "&" input keeps its values undecoded.
		if (input.indexOf("&") > 0) {
			// first check if pairs split by "&" exists
			pairs = input.split("&");
		} else {
			// try to decode in case of encoded
			try {
				// A decode failure leaves pairs empty, so parse returns null.
				pairs = URLDecoder.decode(input, "UTF-8").split("&");
			} catch (Exception e) {
			}
		}
		// split pair and insert them to the map
		for (String pair : pairs) {
			String key[] = pair.split("=");
			// Keeps only exact two-part pairs: "a=" splits to one part and "a=b=c" to three, so
			// both are skipped. For duplicate keys the later value wins.
			if (key.length == 2) {
				queryPairs.put(key[0], key[1]);
			}
		}

		String channelId = queryPairs
				.get(ChannelManager.PREFERENCES_KEY_CHANNEL_ID);
		String subChannelId = queryPairs
				.get(ChannelManager.PREFERENCES_KEY_SUB_CHANNEL_ID);

		ChannelInfo channelInfo = null;
		// Without both ids the other UTM values are discarded and null is returned.
		if (channelId != null && !channelId.isEmpty() && subChannelId != null
				&& !subChannelId.isEmpty()) {
			channelInfo = new ChannelInfo();
			channelInfo.campaign = queryPairs
					.get(ChannelManager.PREFERENCES_KEY_UTM_CAMPAIGN);
			channelInfo.content = queryPairs
					.get(ChannelManager.PREFERENCES_KEY_UTM_CONTENT);
			channelInfo.medium = queryPairs
					.get(ChannelManager.PREFERENCES_KEY_UTM_MEDIUM);
			channelInfo.source = queryPairs
					.get(ChannelManager.PREFERENCES_KEY_UTM_SOURCE);
			channelInfo.term = queryPairs
					.get(ChannelManager.PREFERENCES_KEY_UTM_TERM);
			channelInfo.channelId = queryPairs
					.get(ChannelManager.PREFERENCES_KEY_CHANNEL_ID);
			channelInfo.subChannelId = queryPairs
					.get(ChannelManager.PREFERENCES_KEY_SUB_CHANNEL_ID);
		}

		return channelInfo;
	}

	/**
	 * Yields e.g.
	 * channel_id=c&sub_channel_id=s&utm_campaign=&utm_content=&utm_medium=m&utm_source=x&utm_term=,
	 * with values written as is, not URL-encoded.
	 */
	public final @Override String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(
				ChannelManager.PREFERENCES_KEY_CHANNEL_ID + "="
						+ (channelId == null ? "" : channelId)).append("&")
				.append(ChannelManager.PREFERENCES_KEY_SUB_CHANNEL_ID + "=")
				.append(subChannelId == null ? "" : subChannelId).append("&")
				.append(ChannelManager.PREFERENCES_KEY_UTM_CAMPAIGN + "=")
				.append(campaign == null ? "" : campaign).append("&")
				.append(ChannelManager.PREFERENCES_KEY_UTM_CONTENT + "=")
				.append(content == null ? "" : content).append("&")
				.append(ChannelManager.PREFERENCES_KEY_UTM_MEDIUM + "=")
				.append(medium == null ? "" : medium).append("&")
				.append(ChannelManager.PREFERENCES_KEY_UTM_SOURCE + "=")
				.append(source == null ? "" : source).append("&")
				.append(ChannelManager.PREFERENCES_KEY_UTM_TERM + "=")
				.append(term == null ? "" : term);

		return builder.toString();
	}
}
