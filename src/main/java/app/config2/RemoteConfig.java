/*
 * Top-level remote configuration, holding a version number and the list of ProductConfig entries;
 * each key is also accepted under its lower-case alternate name.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemoteConfig implements Serializable {
    @SerializedName(value = "Version", alternate = {"mVersion"})
    private int version;
    @SerializedName(value = "Config", alternate = {"config"})
    private List<ProductConfig> configs;

    public List<ProductConfig> getConfigs() {
        return configs;
    }

    public int getVersion() {
        return version;
    }
}
