package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable 1.2.28's GifDrawable (the real GifImageView of that AAR is kept and
 * creates this one from a raw resource). Why: the real class decodes through its native library
 * (GifInfoHandle loads libpl_droidsonroids_gif with System.loadLibrary, then ReLinker), which cannot load on
 * the JVM under Robolectric. This one reads the GIF's header and frame delays in Java, so the duration,
 * position, start/stop and seekTo work as the real ones; it draws no frames.
 */
public class GifDrawable extends Drawable implements Animatable {
    private final int mDuration;
    private int mPosition;
    private long mStartedAt = -1;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        InputStream in = res.openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            mDuration = readDuration(out.toByteArray());
        } finally {
            in.close();
        }
    }

    /** Sum of the frame delays (graphic control extensions, 1/100 s each) of a GIF. */
    private static int readDuration(byte[] gif) throws IOException {
        if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
            throw new IOException("not a GIF");
        }
        int i = 13;
        if ((gif[10] & 0x80) != 0) {
            i += 3 << ((gif[10] & 7) + 1);
        }
        int duration = 0;
        while (i < gif.length) {
            int block = gif[i] & 0xff;
            if (block == 0x3b) {
                break;
            } else if (block == 0x21 && i + 1 < gif.length) {
                if ((gif[i + 1] & 0xff) == 0xf9 && i + 5 < gif.length) {
                    duration += ((gif[i + 4] & 0xff) | (gif[i + 5] & 0xff) << 8) * 10;
                }
                i = skipSubBlocks(gif, i + 2);
            } else if (block == 0x2c && i + 9 < gif.length) {
                int flags = gif[i + 9] & 0xff;
                i += 10;
                if ((flags & 0x80) != 0) {
                    i += 3 << ((flags & 7) + 1);
                }
                i = skipSubBlocks(gif, i + 1);
            } else {
                throw new IOException("bad GIF block at " + i);
            }
        }
        return duration;
    }

    private static int skipSubBlocks(byte[] gif, int i) {
        while (i < gif.length && gif[i] != 0) {
            i += (gif[i] & 0xff) + 1;
        }
        return i + 1;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getCurrentPosition() {
        if (mStartedAt < 0 || mDuration == 0) {
            return mPosition;
        }
        return (int) ((mPosition + SystemClock.uptimeMillis() - mStartedAt) % mDuration);
    }

    public void seekTo(int position) {
        mPosition = Math.max(0, Math.min(position, mDuration));
        if (mStartedAt >= 0) {
            mStartedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void start() {
        if (mStartedAt < 0) {
            mStartedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void stop() {
        if (mStartedAt >= 0) {
            mPosition = getCurrentPosition();
            mStartedAt = -1;
        }
    }

    @Override
    public boolean isRunning() {
        return mStartedAt >= 0;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
