/*
 * Holds the default UploadLimits plus a module threshold list typed only as Object; only the
 * default limits have a getter.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadThreshold implements Serializable {
    @SerializedName(value = "DefaultThreshold", alternate = "default_threshold")
    private UploadLimits defaultThreshold;
    @SerializedName(value = "ModuleThreshold", alternate = "module_threshold")
    private List<Object> moduleThreshold;

    public UploadLimits getDefaultThreshold() {
        return defaultThreshold;
    }
}
