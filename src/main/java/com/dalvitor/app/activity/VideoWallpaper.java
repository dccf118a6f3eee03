/*
 * Plays a stored video as the live wallpaper. setToWallPaper saves the path to private preferences
 * and then opens the system picker for this service. Each engine reads that path when its surface
 * appears, builds a looping player on the surface, and pauses or resumes it as visibility changes.
 * The static sPlayer points at the newest engine that started playing, and it is the only player
 * the static mute methods can reach. An engine clears it when its surface goes away.
 */
package com.dalvitor.app.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper that loops a video file on the wallpaper surface, with sound or muted as the
 * "声音" setting says. setToWallPaper remembers the file and opens the system's live wallpaper
 * picker for this service.
 */
public class VideoWallpaper extends WallpaperService {
    private static final String PREFS = "video_wallpaper";
    private static final String KEY_PATH = "path";
    /** The player of the running engine, so the mute buttons can reach it. */
    private static MediaPlayer sPlayer;

    public void setToWallPaper(Context context, String videoPath) {
        // commit writes synchronously, so the path is stored before the picker can start an engine
        // that reads it.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PATH, videoPath).commit();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaper.class));
        // Needed because context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Posting to the main looper lets callers on any thread start the picker.
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
    }

    public static void setVoiceSilence(Context context) {
        if (sPlayer != null) sPlayer.setVolume(0f, 0f);
    }

    public static void setVoiceNormal(Context context) {
        if (sPlayer != null) sPlayer.setVolume(1.0f, 1.0f);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mMediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_PATH, null);
            MediaPlayer player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                // The "声音" setting picks full volume 1.0 or mute 0 before playback starts.
                float volume = SPUtil.get(VideoWallpaper.this, "声音", true) ? 1.0f : 0f;
                player.setVolume(volume, volume);
                player.prepare();
                player.start();
                // Stored only after start succeeds, so a player that failed never reaches either
                // field.
                mMediaPlayer = player;
                sPlayer = player;
            } catch (IOException | RuntimeException e) {
                Log.e("VideoWallpaper", "cannot play " + path, e);
                player.release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mMediaPlayer == null) return;
            if (visible) {
                mMediaPlayer.start();
            } else {
                mMediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mMediaPlayer != null) {
                // Cleared only while it still points at this engine's player, so a newer engine's
                // player stays reachable by the mute methods.
                if (sPlayer == mMediaPlayer) sPlayer = null;
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }
}
