/* Stand-in for OkHttpFinal's RequestParams (cn.finalteam.okhttpfinal), not served by any registry
 * (JCenter only). The app was built against a modified copy (RequestParams(boolean), addPartMd5):
 * written from the app's calls. Every add* call becomes a plain field key=value (a null value is sent
 * empty, a non-String value of addPartMd5 as its toString()); files become file parts. The constructor's
 * flag and the flag of the List<File> form are accepted and change nothing here. */
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    final List<Part> params = new ArrayList<>();
    final List<Part> files = new ArrayList<>();

    public RequestParams() {
    }

    public RequestParams(boolean flag) {
    }

    public void addPartMd5(String key, String value) {
        params.add(new Part(key, value == null ? "" : value));
    }

    public void addPartMd5(String key, Object value) {
        addPartMd5(key, value == null ? null : value.toString());
    }

    public void addFormDataPart(String key, String value) {
        addPartMd5(key, value);
    }

    public void addFormDataPart(String key, boolean value) {
        addPartMd5(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, File file) {
        files.add(new Part(key, file));
    }

    public void addFormDataPart(String key, List<File> files, boolean flag) {
        for (File file : files) {
            addFormDataPart(key, file);
        }
    }
}
