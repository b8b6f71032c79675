/*
 * Plays audio from a content URI by opening it through its content provider and streaming its
 * bytes as raw 16 kHz mono 16-bit PCM into an AudioTrack on a background executor. playUri
 * acquires the provider client, and playUriAsContentProviderStream opens a file descriptor, stops
 * any earlier playback and submits the streaming task. The task and a cancel listener share a
 * started flag so the stream and client are released once, whichever of them runs.
 * mCurrentPlayback and mAudioTrack hold the current playback so stopCurrentPlaybackIfNeeded can
 * cancel it.
 */
package com.google.area120.sonic.android.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class UriPlayer {
    private static final String TAG = "UriPlayer";

    private static final int MS_TO_BUFFER = 200;
    private static final int SAMPLE_RATE_HZ = 16000;
    /**
     * With these values the buffer size below is 16000 * 200 / 1000 * 2 = 6400 bytes, 200 ms of
     * mono audio, used both for the track and for each read.
     */
    private static final int AUDIO_ENCODING_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    // 16-bit samples, so two bytes per sample.
    private static final int BUFFER_SIZE_IN_BYTES = SAMPLE_RATE_HZ * MS_TO_BUFFER / 1000 * 2;

    private final Context mContext;
    private final ListeningExecutorService mExecutorService;

    private AudioTrack mAudioTrack;
    /**
     * Read when the playback task builds its AudioTrack, so a change applies only to tracks
     * created afterwards.
     */
    private int mAudioStreamType = AudioManager.STREAM_MUSIC;
    private ListenableFuture<Boolean> mCurrentPlayback;

    @Inject
    public UriPlayer(@ApplicationContext Context context, @BackgroundExecutor ListeningExecutorService executorService) {
        mContext = context;
        mExecutorService = executorService;
    }

    /**
     * Stop any ongoing playback process.
     */
    public void stopCurrentPlaybackIfNeeded() {
        if (mCurrentPlayback != null) {
            // cancel(true) interrupts a running task; a task not yet started never runs, and the
            // listener added in playUriAsContentProviderStream then releases its stream and
            // client.
            mCurrentPlayback.cancel(true);
            mCurrentPlayback = null;
        }

        // The track is paused before release so a playing track stops first; clearing the field
        // keeps a second call from releasing it again.
        if (mAudioTrack != null) {
            if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                mAudioTrack.pause();
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    /**
     * Try to play a given URI.
     *
     * @param uri URI to play
     * @return A future telling whether or not we were able to play the given URI, or null if it
     *         could not be opened.
     */
    @Nullable
    public ListenableFuture<Boolean> playUri(Uri uri) {
        // Returns null when no provider serves the URI; otherwise the client is handed on and must
        // be released by the code that takes it.
        ContentProviderClient client = mContext.getContentResolver().acquireContentProviderClient(uri);
        Logger.d(TAG, "ContentProviderClient client = %s", client);
        if (client == null) {
            return null;
        }
        return playUriAsContentProviderStream(uri, client);
    }

    /**
     * Attempt to play a given URI by its content provider.
     *
     * @param uri URI to play.
     * @return a future resolving to true if we were able to successfully play the URI, or null if
     *         no file descriptor could be obtained.
     */
    private ListenableFuture<Boolean> playUriAsContentProviderStream(Uri uri, ContentProviderClient client) {
        ParcelFileDescriptor fileDescriptor = null;
        Logger.iPii(TAG, "Attempting to play content provider URI", "Attempting to play content provider URI: %s", uri);

        Logger.d(TAG, "Client = %s", client);
        boolean success = false;

        try {
            // Resets the calling identity so the provider call below runs as this process rather
            // than as a remote caller.
            Binder.clearCallingIdentity();
            fileDescriptor = client.openFile(uri, "r");
            success = fileDescriptor != null;
        } catch (SecurityException | RemoteException | FileNotFoundException e) {
            Logger.dPii(TAG, String.valueOf("Exception while opening Uri"), "%s [%s]:", e, "Exception while opening Uri", uri);
        } finally {
            // The client is released here only on failure; on success ownership passes to the
            // playback task or the cancel listener.
            if (!success) {
                client.release();
                Logger.w(TAG, "Failed to get a file descriptor for the URI.");
            }
        }

        // Covers both a thrown exception and a provider that returned no descriptor.
        if (fileDescriptor == null) {
            return null;
        }

        // Closing this stream also closes the underlying file descriptor.
        final ParcelFileDescriptor.AutoCloseInputStream is =
                new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor);

        // Runs only after the open succeeded, so a URI that fails to open leaves the current
        // playback untouched.
        stopCurrentPlaybackIfNeeded();
        final AtomicBoolean started = new AtomicBoolean(false);
        mCurrentPlayback = mExecutorService.submit(() -> {
            // Claims the stream and client; if the cancel listener got here first it has already
            // released them and the task must not touch them.
            if (!started.compareAndSet(false, true)) {
                return null;
            }
            boolean error = false;
            final AudioTrack audioTrack = new AudioTrack(mAudioStreamType,
                    SAMPLE_RATE_HZ,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AUDIO_ENCODING_FORMAT,
                    BUFFER_SIZE_IN_BYTES,
                    AudioTrack.MODE_STREAM);
            // Published so stopCurrentPlaybackIfNeeded can pause and release the track from
            // another thread.
            mAudioTrack = audioTrack;

            try {
                if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    Logger.w(TAG, "Failed to initialize AudioTrack!");
                    // The future then resolves to null rather than false; the finally block still
                    // releases the stream, client and track.
                    return null;
                }

                audioTrack.play();

                int bytesRead;
                int totalWritten = 0;
                byte[] buffer = new byte[BUFFER_SIZE_IN_BYTES];
                Logger.d(TAG, "About to start writing to audioTrack...");

                // Loops until read returns -1 at end of stream or a write fails, counting the
                // bytes accepted by the track.
                while (true) {
                    bytesRead = is.read(buffer);
                    if (bytesRead == 0) {
                        continue;
                    }
                    if (bytesRead > 0) {
                        int written = audioTrack.write(buffer, 0, bytesRead);
                        if (written >= 0) {
                            // IO success
                            totalWritten += written;
                            continue;
                        }
                        Logger.d(TAG, "Failed to write audio - error code = %d", written);
                        error = true;
                    }
                    // if totalWritten is 0 at this point then we never successfully wrote anything (which is
                    // considered an error)
                    if (totalWritten == 0) {
                        Logger.w(TAG, "No output written to the audioTrack. " +
                                "Considering an error.");
                        error = true;
                    }
                    break;
                }
            } catch (IOException e) {
                error = true;
                Logger.d(TAG, "Exception while reading buffer: ", e);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.d(TAG, "Exception while closing stream: ", e);
                    error = true;
                }
                client.release();
                audioTrack.release();
            }

            // True only when at least one byte was written and no read, write or close error
            // occurred.
            return !error;
        });
        // Runnable::run runs the listener on the thread that completes the future, which for a
        // cancel is the thread calling cancel.
        mCurrentPlayback.addListener(() -> {
            // A task cancelled before it started never runs, so its resources are released here.
            if (started.compareAndSet(false, true)) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.d(TAG, "Exception while closing stream: ", e);
                }
                client.release();
            }
        }, Runnable::run);
        return mCurrentPlayback;
    }

    public void setAudioStreamType(int audioStreamType) {
        this.mAudioStreamType = audioStreamType;
    }
}
