package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into the app's files as fileName, in the background, and sends the handler
 * DOWNLOAD_SUCCESS (obj: the file's path) or DOWNLOAD_FAILED. The file replaces any earlier one of
 * the same name with another suffix, so getFilePath finds the latest.
 */
public class ImageDownloader {
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_FAILED = 2;

    private final File file;

    public ImageDownloader(Context context, String fileName) {
        this.file = new File(context.getFilesDir(), fileName);
    }

    public void download(final Uri uri, final Handler handler) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File temp = new File(file.getPath() + ".tmp");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    String path = getFilePath(file.getPath().substring(0, file.getPath().lastIndexOf('.')));
                    if (path.length() > 0) {
                        new File(path).delete();
                    }
                    if (!temp.renameTo(file)) {
                        throw new IOException("cannot save " + file);
                    }
                    handler.obtainMessage(DOWNLOAD_SUCCESS, file.getPath()).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    temp.delete();
                    handler.obtainMessage(DOWNLOAD_FAILED).sendToTarget();
                }
            }
        });
    }

    /**
     * The path of the saved file named path with any suffix (path + ".png", ...), or "" if none.
     */
    public static String getFilePath(String path) {
        File wanted = new File(path);
        File[] files = wanted.getParentFile().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(wanted.getName() + ".") && !f.getName().endsWith(".tmp")) {
                    return f.getPath();
                }
            }
        }
        return "";
    }
}
