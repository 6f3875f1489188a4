// Stand-in for SVGAPlayer's parser (com.opensource.svgaplayer; not served here): downloads an SVGA
// file off the main thread, reads its movie header (SVGA 2: a zlib-deflated protobuf MovieEntity;
// SVGA 1: a zip holding movie.binary or the JSON movie.spec) and reports the entity, or the error,
// on the main thread. The shapes and images are not decoded: a renderer is not rebuilt.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        WORKER.execute(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = url.openStream()) {
                entity = parse(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            SVGAVideoEntity result = entity;
            main.post(() -> {
                if (result != null) callback.onComplete(result);
                else callback.onError();
            });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * Only the movie's size, frame rate and frame count are read. The library's parser also
     * decodes the images and sprites the player draws, so this entity holds nothing to render.
     */
    static SVGAVideoEntity parse(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    if (e.getName().equals("movie.binary")) return movieEntity(readAll(zip));
                    if (e.getName().equals("movie.spec")) return movieSpec(readAll(zip));
                }
            }
            throw new IOException("no movie in the SVGA file");
        }
        return movieEntity(readAll(new InflaterInputStream(new ByteArrayInputStream(bytes))));
    }

    /** SVGA 1's JSON: {"movie": {"viewBox": {"width", "height"}, "fps", "frames"}}. */
    private static SVGAVideoEntity movieSpec(byte[] json) throws IOException {
        try {
            JSONObject movie = new JSONObject(new String(json, StandardCharsets.UTF_8)).getJSONObject("movie");
            JSONObject box = movie.getJSONObject("viewBox");
            return new SVGAVideoEntity((float) box.getDouble("width"), (float) box.getDouble("height"),
                    movie.getInt("fps"), movie.getInt("frames"));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** The protobuf MovieEntity: field 2 is MovieParams (1 width, 2 height: float; 3 fps, 4 frames). */
    private static SVGAVideoEntity movieEntity(byte[] proto) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(proto).order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining()) {
            long key = varint(in);
            if (key == ((2 << 3) | 2)) {
                int length = (int) varint(in);
                ByteBuffer params = in.slice().order(ByteOrder.LITTLE_ENDIAN);
                params.limit(length);
                float width = 0, height = 0;
                int fps = 0, frames = 0;
                while (params.hasRemaining()) {
                    long k = varint(params);
                    int field = (int) (k >>> 3);
                    if (field == 1 && (k & 7) == 5) width = params.getFloat();
                    else if (field == 2 && (k & 7) == 5) height = params.getFloat();
                    else if (field == 3 && (k & 7) == 0) fps = (int) varint(params);
                    else if (field == 4 && (k & 7) == 0) frames = (int) varint(params);
                    else skip(params, (int) (k & 7));
                }
                if (fps <= 0) throw new IOException("SVGA movie without a frame rate");
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            skip(in, (int) (key & 7));
        }
        throw new IOException("SVGA movie without parameters");
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private static void skip(ByteBuffer in, int wireType) throws IOException {
        switch (wireType) {
            case 0: varint(in); break;
            case 1: in.position(in.position() + 8); break;
            case 2: int n = (int) varint(in); in.position(in.position() + n); break;
            case 5: in.position(in.position() + 4); break;
            default: throw new IOException("not an SVGA movie");
        }
    }
}
