/*
 * Names the JSON and ZIP extensions; toString gives the bare extension and getTempName prefixes
 * it, so JSON yields ".temp.json".
 */
package y2;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileType(String extension) {
        this.extension = extension;
    }

    public String getTempName() {
        return ".temp" + this.extension;
    }

    @Override
    public String toString() {
        return this.extension;
    }
}
