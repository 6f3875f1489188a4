/*
 * startRecord opens an AudioRecord and hands it to a worker thread. The thread writes samples
 * after a 44-byte placeholder, keeps the latest loudness in db, and fills in the header at the
 * end. A main-looper runnable reports db and elapsed time. The volatile recording flag is shared:
 * it is set on start and cleared by finish, which joins the worker so the file is complete before
 * onStop or deletion.
 */
package com.ralbedex.shengmo.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into SmRecord/xiaomo.wav (16 kHz mono PCM in a WAV file): every 100 ms
 * the listener hears the loudness (0..100 dB) and the time so far; stop gives the file and its
 * length, cancel deletes it.
 */
public class AudioRecoderUtils {

    private static final int SAMPLE_RATE = 16000;

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String filePath, long time);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed path, so each recording overwrites the previous one.
     */
    private final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmRecord/xiaomo.wav";
    private OnAudioStatusUpdateListener listener;
    private volatile boolean recording;
    /**
     * Written by the worker thread and read by the update runnable on the main thread.
     */
    private volatile double db;
    private long startTime;
    private Thread thread;

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            if (listener != null) listener.onUpdate(db, System.currentTimeMillis() - startTime);
            handler.postDelayed(this, 100);
        }
    };

    public void startRecord() {
        if (recording) return;
        // The buffer holds at least 2048 bytes, which is 1024 samples or 64 ms at 16 kHz.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord created = null;
        try {
            created = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            created.startRecording();
        } catch (RuntimeException e) {
            if (created != null) created.release();
            return;
        }
        final AudioRecord audioRecord = created;
        // The flag is set before the thread starts, so its loop runs.
        recording = true;
        startTime = System.currentTimeMillis();
        thread = new Thread(() -> writeFile(audioRecord, bufferSize));
        thread.start();
        handler.post(update);
    }

    private void writeFile(AudioRecord audioRecord, int bufferSize) {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Truncating removes an older, longer recording.
            out.setLength(0);
            out.write(new byte[44]);
            short[] buffer = new short[bufferSize / 2];
            byte[] bytes = new byte[bufferSize];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Zero reads and error codes are skipped, and the loop keeps polling.
                if (read <= 0) continue;
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += buffer[i] * buffer[i];
                    // Low byte first gives little-endian PCM. The squared samples fit easily in a
                    // long.
                    bytes[2 * i] = (byte) buffer[i];
                    bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                }
                double rms = Math.sqrt(sum / (double) read);
                // An RMS of 1000 gives 60 dB. A full-scale RMS of 32768 gives about 90.3 dB, and
                // silence gives 0.
                db = rms > 1 ? Math.min(100, 20 * Math.log10(rms)) : 0;
                out.write(bytes, 0, read * 2);
            }
            // Ten seconds of audio gives 320000 bytes of data after the header.
            writeHeader(out, (int) out.length() - 44);
        } catch (IOException e) {
            // After a write error the update runnable stops, and finish later returns false, so no
            // onStop follows.
            recording = false;
            file.delete();
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    private static void writeHeader(RandomAccessFile out, int dataSize) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, and WAV wants little-endian, so every field is
        // byte-reversed. The RIFF size is the data plus the 36 header bytes after this field.
        out.writeInt(Integer.reverseBytes(36 + dataSize));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        // Byte rate: 16000 samples times 2 bytes gives 32000 per second.
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataSize));
    }

    /** Ends the recording and keeps the file. */
    public void stopRecord() {
        if (!finish()) return;
        // The time includes the wait for the worker to finish.
        if (listener != null) listener.onStop(filePath, System.currentTimeMillis() - startTime);
    }

    /** Ends the recording and deletes the file. */
    public void cancelRecord() {
        if (finish()) new File(filePath).delete();
    }

    private boolean finish() {
        if (!recording) return false;
        recording = false;
        handler.removeCallbacks(update);
        try {
            // Waits until the worker has written the header and released the recorder.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
