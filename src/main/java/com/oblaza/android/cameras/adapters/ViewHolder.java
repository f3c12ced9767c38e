/*
 * Drives one list row's views: a title, a favorite button, a still image and a texture video view
 * used for short stream previews. setCameraImageData resets the row and shows a loading animation.
 * It then either loads a still preview image, or resolves a stream URL on a background task and
 * plays it muted. Once playback passes 200 ms, a timer stops it and switches the row to the video
 * view. cameraDescriptionShown records the camera bound now, so a task's result for a camera the
 * recycled row no longer shows is dropped. A failed stream is retried once after a 3 s sleep, then
 * replaced by a placeholder image.
 */
package com.oblaza.android.cameras.adapters;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;
import com.garritia.cameras.tennessee.R;
import com.garritia.cameras.worldwebcams.databinding.CamLayoutCameraItemBinding;
import com.vs.cameras.core.controls.ControlExceptions;
import com.vs.cameras.util.ControlListeners;
import com.vs.cameras.video.TextureVideoView;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.dialogs.ControlLoadPreviewImage;
import com.oblaza.android.cameras.impl.CommandGetCameraImage;
import com.oblaza.android.cameras.net.ControlGetCountryCode;
import com.oblaza.android.cameras.util.ControlFavoriteAndTimeLapseCameras;
import com.oblaza.android.library.consts.ConstMethodsCameras;
import com.oblaza.android.live.comp.ControlLoadBitmap;
import com.oblaza.cameras.mvp.RepositoryCameraViewHolder;

import io.multimoon.colorful.ColorfulKt;

import java.util.Timer;
import java.util.TimerTask;

class ViewHolder implements RepositoryCameraViewHolder {

    /**
     * Period of the playback-position check. It runs every 300 ms starting at once, so with a 200
     * ms stop point the tick at 0 usually misses and the stop happens near 300 ms of playback.
     */
    private static final int POLLING_INTERVAL_MS = 300;
    private CamLayoutCameraItemBinding binding;
    private final AbstractListAdapterCamerasMvp listAdapterCamerasMvp;

    private Timer timer;

    /**
     * Last URL loaded for this row: the image URL, or the stream URL once the player is prepared;
     * null when no preview was loaded.
     */
    private String urlSaved = "";

    /**
     * Camera bound now; background tasks compare against it by identity before touching views.
     */
    private CameraDescription cameraDescriptionShown;

    public ViewHolder(AbstractListAdapterCamerasMvp listAdapterCamerasMvp) {
        this.listAdapterCamerasMvp = listAdapterCamerasMvp;
    }

    public void setUrlSaved(String urlSaved) {
        this.urlSaved = urlSaved;
    }

    void bind(CamLayoutCameraItemBinding b) {
        this.binding = b;
    }

    @Override
    public void formatMainView() {
        binding.getRoot().setBackgroundColor(ColorfulKt.Colorful().getPrimaryColor().getColorPack().dark().asInt());
        ControlListeners.nullClickListeners(binding.TextViewIdCameraItemTitle, binding.MaterialFavoriteButtonCameraImageFavoriteId,
                binding.ImageViewCameraImageId, binding.VideoViewCameraId, binding.RelativeLayoutVideoViewCameraId);
    }

    @Override
    public void setTitle(String title) {
        TextView tv = binding.TextViewIdCameraItemTitle;
        // ARGB colour: black with alpha 0x99, about 60% opaque, behind the title text.
        tv.setBackgroundColor(Color.parseColor("#99000000"));
        tv.setTextColor(ColorfulKt.Colorful().getAccentColor().getColorPack().normal().asInt());
        tv.setText(title);
    }

    @Override
    public synchronized void setCameraImageData(final CameraDescription cameraDescription, boolean noPreview,
                                                final View.OnTouchListener onTouchListener,
                                                final View.OnClickListener onClickListener) {
        cameraDescriptionShown = cameraDescription;
        final SmartImageView smartImageView = binding.ImageViewCameraImageId;
        final TextureVideoView videoViewCameraId = binding.VideoViewCameraId;
        // The holder is reused for recycled rows, so playback and polling for the previous camera
        // are stopped first. Otherwise the old timer could switch the views while the new camera
        // is shown.
        videoViewCameraId.setVideoURI(null);
        videoViewCameraId.stopPlayback();
        cancelProgressPolling();
        videoViewCameraId.setVideoURI(null);

        smartImageView.setBackgroundColor(ColorfulKt.Colorful().getPrimaryColor().getColorPack().dark().asInt());
        hideImageVideoView(videoViewCameraId, smartImageView);
        // Image cameras get the video view hidden, although showImageView below makes both views
        // visible again.
        if (!isStreamPreview(cameraDescription)) {
            showOnlyImageView(videoViewCameraId, smartImageView);
        }
        final String urlS;
        // urlS is the resolved image URL for image previews. It is null for stream previews, whose
        // URL is fetched later, and null when noPreview is set.
        if (!noPreview) {
            if (!isStreamPreview(cameraDescription)) {
                urlS = ControlGetCountryCode.getUrlAndChange(cameraDescription);
                urlSaved = null;
            } else {
                showImageView(videoViewCameraId, smartImageView);
                urlS = null;
            }
        } else {
            urlS = null;
        }
        showImageView(videoViewCameraId, smartImageView);

        smartImageView.setImageDrawable(null);
        smartImageView.setImageBitmap(null);
        videoViewCameraId.setVideoURI(null);

        try {
            // The progress animation acts as a placeholder; a missing resource or method is
            // reported so the row still binds.
            final Drawable progressAnimationDrawable = ContextCompat.getDrawable
                    (smartImageView.getContext(), R.drawable.progress_animation);

            smartImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            smartImageView.setImageDrawable(progressAnimationDrawable);
        } catch (Resources.NotFoundException | NoSuchMethodError e) {
            ControlExceptions.showThrowable(e);
        }

        if (!noPreview) {
            if (isStreamPreview(cameraDescription)) {
                showStreamPreview(cameraDescription, onTouchListener, smartImageView, videoViewCameraId);
            } else {
                showImagePreview(cameraDescription, urlS, smartImageView);
            }
        }

        // Stays null for stream previews until onPrepared records the stream URL.
        urlSaved = urlS;

    }

    /**
     * A camera counts as a stream preview only if it has a stream and its URL is not one
     * configured to preview by image. For example, a stream camera with a non-empty URL for which
     * isStreamPreviewByImage is true goes the image path.
     */
    private boolean isStreamPreview(CameraDescription cameraDescription) {
        boolean isStream = cameraDescription.isStreamSet();
        String urlS = cameraDescription.getUrl();
        boolean isEmptyOrNull = ConstMethodsCameras.isEmptyOrNull(urlS);
        final boolean isImageAsStreamPreview = ControlCamerasConfiguration.isStreamPreviewByImage(urlS) && !isEmptyOrNull;
        return isStream && !isImageAsStreamPreview;
    }

    @Override
    public void setFavoritesImageData(CameraDescription camera) {
        final MaterialFavoriteButton materialFavoriteButton = binding
                .MaterialFavoriteButtonCameraImageFavoriteId;
        if (materialFavoriteButton == null) return;

        boolean isFavorite = ControlFavoriteAndTimeLapseCameras.isFavorite(materialFavoriteButton.getContext(), camera);
        materialFavoriteButton.setFavorite(isFavorite);
        // The button is shown only for favorites; rows for other cameras show no button.
        if (isFavorite) {
            materialFavoriteButton.setVisibility(View.VISIBLE);
        } else {
            materialFavoriteButton.setVisibility(View.GONE);
        }
    }

    private void showImagePreview(final CameraDescription cameraDescription, final String urlS, final SmartImageView smartImageView) {
        ControlLoadPreviewImage.loadImage(cameraDescription, smartImageView, urlS, false, () -> this.hide(cameraDescription));
    }

    /**
     * Errors are handled in two stages: the first error handler retries, and the second shows a
     * placeholder.
     */
    private void showStreamPreview(final CameraDescription cameraDescription, final View.OnTouchListener onTouchListener,
                                   final SmartImageView smartImageView, final TextureVideoView videoViewCameraId) {
        try {
            final CommandGetCameraImage commandGetCameraImage = new CommandGetCameraImage(cameraDescription);

            // Final handler: it reveals the image view and loads the no-preview drawable with
            // Picasso on the UI thread. Returning true tells MediaPlayer the error was handled.
            MediaPlayer.OnErrorListener onErrorListener = (mp, what, extra) -> {
                System.out.println("ViewHolder.showStreamPreview1" + what + " - " + extra);
                showImageView(videoViewCameraId, smartImageView);
                smartImageView.post(() -> {
                    try {
                        Picasso.get().cancelRequest(smartImageView);

                        Picasso.get()
                                .load(R.drawable.no_preview_image_found)
                                .placeholder(R.drawable.progress_animation)
                                .error(R.drawable.no_preview_image_found)
                                .fit()
                                .into(smartImageView);
                    } catch(Throwable e){
                        ControlExceptions.showThrowable(e);
                    }
                });

                    return true;
            };
            // First handler: it installs the final handler, then resolves the stream again after a
            // 3 s sleep, so a second failure ends at the placeholder.
            MediaPlayer.OnErrorListener onErrorListenerLowerQuality = (MediaPlayer mp, int what, int extra) -> {
                System.out.println("ViewHolder.showStreamPreview2" + what + " - " + extra);
                videoViewCameraId.setOnTouchListener(onTouchListener);
                videoViewCameraId.setVideoURI(null);
                videoViewCameraId.setOnErrorListener(onErrorListener);

                boolean sleepABit = true;
                new AsyncTaskCamerasViewHolder(commandGetCameraImage, videoViewCameraId,
                        smartImageView, this, sleepABit).executeOnExecutor
                        (ControlLoadBitmap.threadPoolChangeItemSource);
                return true;
            };

            videoViewCameraId.setOnTouchListener(onTouchListener);
            videoViewCameraId.setVideoURI(null);
            videoViewCameraId.setOnErrorListener(onErrorListenerLowerQuality );
            boolean sleepABit = false;
            // The first attempt runs without sleeping, on the shared pool from ControlLoadBitmap.
            new AsyncTaskCamerasViewHolder(commandGetCameraImage, videoViewCameraId, smartImageView, this,
                    sleepABit)
                    .executeOnExecutor(ControlLoadBitmap.threadPoolChangeItemSource);
        } catch (Exception ex) {
            ControlExceptions.showThrowable(ex);
        }
    }

    private void hide(CameraDescription camera) {
    }

    static class AsyncTaskCamerasViewHolder extends AsyncTask<String, Void, String> {
        private final CommandGetCameraImage commandGetCameraImage;
        private final TextureVideoView videoViewCameraId;
        private final SmartImageView imageViewCameraImageId;
        private final ViewHolder viewHolder;
        private final boolean sleepABit;


        public AsyncTaskCamerasViewHolder(CommandGetCameraImage commandGetCameraImage, TextureVideoView videoViewCameraId, SmartImageView imageViewCameraImageId, ViewHolder viewHolder, boolean sleepABit) {
            this.commandGetCameraImage = commandGetCameraImage;
            this.videoViewCameraId = videoViewCameraId;
            this.imageViewCameraImageId = imageViewCameraImageId;
            this.viewHolder = viewHolder;
            this.sleepABit = sleepABit;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the retry task sleeps, which gives the source time before the second request.
            if(sleepABit){
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // getStream runs on the executor thread; its result reaches onPostExecute on the main
            // thread.
            return commandGetCameraImage.getStream();
        }

        @Override
        protected void onPostExecute(final String result) {
            // The holder may have been rebound to another camera while the task ran; in that case
            // the result is dropped so the row does not play the wrong stream.
            if (viewHolder.cameraDescriptionShown != commandGetCameraImage.getCurrentCamera()) return;
            viewHolder.showStream(imageViewCameraImageId, videoViewCameraId, result);
        }
    }

    private void showStream(final SmartImageView imageView, final TextureVideoView videoViewCameraId, final String result) {
        final Uri uri = Uri.parse(result);

        MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                setUrlSaved(result);
                // Volume zero keeps the preview muted; the URL is recorded only once the player is
                // ready.
                mediaPlayer.setVolume(0F,0F);
                videoViewCameraId.start();
                initVideoProgressPolling(200, mediaPlayer);
            }
        };
        videoViewCameraId.setOnPreparedListener(onPreparedListener);
        videoViewCameraId.setVideoURI(uri);
        showImageView(videoViewCameraId, imageView);
    }

    /**
     * Any earlier timer is cancelled first, so each holder has at most one polling timer.
     */
    private void initVideoProgressPolling(int stopAtMiliSeconds, MediaPlayer mediaPlayer) {
        // if any timers
        cancelProgressPolling();
        // start timer
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so view access is posted to the UI
                // thread.
                binding.VideoViewCameraId.post(() -> {
                    if (binding.VideoViewCameraId.getCurrentPosition() >= stopAtMiliSeconds) {
                        binding.VideoViewCameraId.stopPlaybackPreview();
                        cancelProgressPolling();
                        showVideoView(binding.VideoViewCameraId, binding.ImageViewCameraImageId);
                    }
                }
                );

            }
        };
        timer.schedule(doAsynchronousTask ,0, POLLING_INTERVAL_MS);
    }

    /**
     * Can be called repeatedly; it leaves timer null so a later call does nothing.
     */
    private void cancelProgressPolling() {
        if (timer != null)
            timer.cancel();
        timer = null;
    }

    /**
     * Makes both the image view and the video view visible.
     */
    private void showImageView(TextureVideoView videoViewCameraId, SmartImageView imageViewCameraImageId) {
        imageViewCameraImageId.setVisibility(View.VISIBLE);
        videoViewCameraId.setVisibility(View.VISIBLE);
    }

    private void showOnlyImageView(TextureVideoView videoViewCameraId, SmartImageView imageViewCameraImageId) {
        imageViewCameraImageId.setVisibility(View.VISIBLE);
        videoViewCameraId.setVisibility(View.GONE);
    }

    private void showVideoView(TextureVideoView videoViewCameraId, SmartImageView imageViewCameraImageId) {
        imageViewCameraImageId.setVisibility(View.GONE);
        videoViewCameraId.setVisibility(View.VISIBLE);

    }

    /**
     * Hides both views before the code decides which one to show.
     */
    private void hideImageVideoView(TextureVideoView videoViewCameraId, SmartImageView imageViewCameraImageId) {
        imageViewCameraImageId.setVisibility(View.GONE);
        videoViewCameraId.setVisibility(View.GONE);
    }
}
