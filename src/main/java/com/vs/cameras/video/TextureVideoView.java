/*
 * Plays a video from a uri on a TextureView, using one MediaPlayer at a time. The player is built
 * only when both a uri and the view's surface exist, so setVideoURI and onSurfaceTextureAvailable
 * can come in either order and whichever comes second opens the video. A start asked for before
 * preparation is kept in startWhenPrepared and carried out in the prepared callback. Destroying
 * the surface texture releases the player and the surface together.
 */
package com.vs.cameras.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.vs.cameras.core.controls.ControlExceptions;

import java.io.IOException;

/**
 * Plays a video (or stream) from an uri on a TextureView, like a VideoView that can be
 * scaled, faded and scrolled with the views around it.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private Uri uri;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    /**
     * True only between the player's prepared callback and a release, preview stop or error; start
     * and getCurrentPosition touch the player only while it is true.
     */
    private boolean prepared;
    private boolean startWhenPrepared;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Sets the video to play; it is opened as soon as the view has its surface.
     * A null uri only forgets the one set before.
     */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // With no surface yet this does nothing, and onSurfaceTextureAvailable opens the video
        // later; when both are present, any earlier player is released first.
        openVideo();
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        } else {
            // Kept so the prepared callback starts the video; stopPlayback and stopPlaybackPreview
            // clear it again.
            startWhenPrepared = true;
        }
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        // Gives 0 before preparation or after release instead of calling a player that is not
        // ready.
        return 0;
    }

    /** Stops the video and releases its player. */
    public void stopPlayback() {
        startWhenPrepared = false;
        release();
    }

    /** Stops the preview: the player stops, the view keeps the last frame it shows. */
    public void stopPlaybackPreview() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            // Cleared before stop, so a later start only sets startWhenPrepared; the player is
            // stopped but kept, not released.
            prepared = false;
            mediaPlayer.stop();
        }
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Releases any earlier player, so a new uri or a recreated surface never leaves two
        // players attached.
        release();
        final MediaPlayer player = mediaPlayer = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                startWhenPrepared = false;
                mp.start();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            // With no listener set, the error counts as handled, so MediaPlayer does not go on to
            // call its completion listener; otherwise the listener's result decides.
            return onErrorListener == null || onErrorListener.onError(mp, what, extra);
        });
        try {
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            ControlExceptions.showThrowable(e);
            // Setup failures go through the same error listener, with MEDIA_ERROR_UNKNOWN and
            // extra 0, so callers handle them like playback errors.
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            // The field is cleared before reset and release, so it never points at a player that
            // is being released.
            mediaPlayer = null;
            player.reset();
            player.release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the surface texture, since this view has already
        // released the player and its own Surface.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
