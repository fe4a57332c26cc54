/* Stand-in for OkHttpFinal's Part (cn.finalteam.okhttpfinal), not served by any registry (JCenter
 * only): written from the app's calls. One request field: a text value or a file. */
package cn.finalteam.okhttpfinal;

import java.io.File;

public class Part {
    private final String key;
    private final String value;
    private final File file;

    public Part(String key, String value) {
        this.key = key;
        this.value = value;
        this.file = null;
    }

    public Part(String key, File file) {
        this.key = key;
        this.value = null;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public File getFile() {
        return file;
    }
}
