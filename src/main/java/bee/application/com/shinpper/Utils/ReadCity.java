/*
 * Reads a whole asset file into a string decoded as UTF-8, returning an empty string when the file
 * cannot be opened or read.
 */
package bee.application.com.shinpper.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读 assets 里的城市列表文本，读不到时返回空串
 */
public class ReadCity {

    public static String readFromAsset(String fileName, Context context) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                // Bytes are gathered first and decoded only at the end, so a multi-byte character
                // split across two reads still decodes correctly.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }
}
