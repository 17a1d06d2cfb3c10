/*
 * Posts one file as a multipart form and returns the body text of a successful response. The call
 * goes through the shared OkHttp client from OkHttpHelper and blocks until the answer arrives, so
 * the caller's thread waits for the whole upload.
 */
package bee.application.com.shinpper.Utils;

import bee.application.com.shinpper.Http.OkHttpHelper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * 上传文件：multipart 表单，字段名 file，随登录会话的 Cookie 一起发送。
 * 在后台线程里调用；返回服务器的 JSON 文本，失败时返回 null。
 */
public class UploadUtil {

    public static String uploadFile(File file, String url) {
        // The part's file name is the local file's name, and its type is application/octet-stream
        // whatever the file holds.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            Response response = OkHttpHelper.getInstance().getClient().newCall(request).execute();
            // A non-2xx answer still has a body; it is closed here so the connection can be
            // released, and the caller gets null.
            if (!response.isSuccessful()) {
                response.body().close();
                return null;
            }
            // string() reads the whole body and closes it.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
