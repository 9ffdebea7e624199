package net.telrero.browsermini.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The threat lookup's verdict on one URL: the conclusion ("safe" or "danger") and the threats
 * found.
 */
public class CyradarObject {
    @Expose
    @SerializedName("uri")
    private String uri;
    @Expose
    @SerializedName("conclusion")
    private String conclusion;
    @Expose
    @SerializedName("threat")
    private List<String> threat;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public List<String> getThreat() {
        return threat;
    }

    public void setThreat(List<String> threat) {
        this.threat = threat;
    }
}
