/*
 * Plays a short falling-petal animation built from a blossom ad config. setBlossomConfig loads the
 * listed images from the local blossom folder and turns the view off when none load. Attaching to
 * a window starts a handler loop that every 20 ms spawns a wave of petals when one is due, moves
 * all petals and redraws. onDraw paints each petal's drawable, spinning and scaling it when
 * rotation is on. The loop reports onFinished after 5000 ms of frame intervals, or on its first
 * frame if loading turned the view off, and an accepted touch-down is reported as onTapped.
 */
package com.wellatro.ad.ui.blossoms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AdClickHandler;
import unnamed.BlossomAd;
import unnamed.FileNameUtil;

public class FlowerView extends View {
    private BlossomAd blossomConfig;
    /**
     * Delay between frames in milliseconds, and also the amount added to elapsed per frame, so
     * 5000 / 20 = 250 frames make up the run.
     */
    static long frameInterval = 20L;
    /**
     * Non-zero makes petals spin; copied from the config only when at least one image loads.
     */
    int rotate = 0;
    /**
     * Selects the quadratic fall that uses each petal's speed; false uses the linear fallSpeed.
     */
    boolean accelerate = false;
    /**
     * Degrees added to a spinning petal's angle each frame.
     */
    static int spinSpeed = 3;
    /**
     * 0 gives 120-pixel petals; any other value gives 90-pixel petals and lets some petals grow.
     */
    int sizeMode = 0;
    int columnCount = 4;
    List<Drawable> drawables = null;
    int imageCount = 4;
    /**
     * Scale added per frame to a growing petal, so after 100 frames 0.8 becomes 1.1.
     */
    static float scaleStep = 0.003F;
    int baseSpeed = 300;
    /**
     * Pixels per second a petal falls in linear mode.
     */
    int fallSpeed = 400;
    DisplayMetrics metrics = null;
    boolean enabled = true;
    FlowerView.Callback listener;
    /**
     * Petals are only appended here; onDraw skips those that have left the view.
     */
    ArrayList<FlowerView.Petal> petals = new ArrayList();
    long elapsed = 0L;
    /**
     * Spawning goes on while this is not negative, so counting from 10 down to -1 gives 11 waves.
     */
    int remainingSpawns = 10;
    /**
     * Starting at 0 makes the first frame spawn a wave at once.
     */
    long lastSpawnTime = 0L;
    int screenWidth = 0;
    int screenHeight = 0;
    int petalSize = 0;
    int spareCounter = 0;
    Handler handler = new Handler();
    Runnable frameUpdater = new Runnable() {
        public void run() {
            FlowerView.this.spawnPetals();
            FlowerView.this.updatePetals();
            FlowerView.this.invalidate();
            // When loading turned the view off, onFinished is sent once and the loop stops.
            if (!FlowerView.this.enabled && FlowerView.this.listener != null) {
                FlowerView.this.listener.onFinished();
                return;
            }

            // the animation runs for five seconds in total
            FlowerView.this.elapsed += FlowerView.frameInterval;
            // elapsed counts frame intervals rather than wall-clock time, so late frames stretch
            // the real duration.
            if (FlowerView.this.elapsed < 5000L) {
                FlowerView.this.handler.postDelayed(FlowerView.this.frameUpdater, FlowerView.frameInterval);
            } else {
                if (FlowerView.this.listener != null) {
                    FlowerView.this.listener.onFinished();
                }

                FlowerView.this.removeCallbacks(FlowerView.this.frameUpdater);
            }

        }
    };

    public FlowerView(Context context, BlossomAd blossomConfig, FlowerView.Callback listener) {
        super(context);
        this.initialize(blossomConfig, listener);
    }

    /**
     * With heightPixels 1920 and density 3: screenHeight = 1920 - 75 = 1845, baseSpeed = 1845 / 4
     * = 461, and fallSpeed = (1845 - 75) / 3 = 590 pixels per second, so a petal covers that span
     * in about three seconds.
     */
    private void initialize(BlossomAd blossomConfig, FlowerView.Callback listener) {
        this.metrics = HipuApplication.getInstance().getDisplayMetrics();
        this.screenWidth = this.metrics.widthPixels;
        this.screenHeight = (int)((float)this.metrics.heightPixels - this.metrics.density * 25.0F);
        this.baseSpeed = this.screenHeight / this.columnCount;
        this.fallSpeed = (int)((float)this.screenHeight - this.metrics.density * 25.0F) / 3;
        this.listener = listener;
        this.setBlossomConfig(blossomConfig);
    }

    /**
     * Reads the image list as a JSON array of URLs and keeps a drawable for each URL whose file
     * already exists under the root dir's blossom folder. The view is turned off when the array is
     * empty, no file loads, or the JSON fails to parse; a null config leaves every field as it
     * was.
     */
    public void setBlossomConfig(BlossomAd blossomConfig) {
        this.blossomConfig = blossomConfig;
        if (this.blossomConfig != null) {
            this.enabled = true;
            String imagesJson = this.blossomConfig.getBlossomImages();

            try {
                JSONArray images = new JSONArray(imagesJson);
                int length = images.length();
                if (length <= 0) {
                    this.enabled = false;
                    return;
                }

                this.drawables = new ArrayList();

                // only images already present in the local blossom folder are used
                for(int index = 0; index < length; ++index) {
                    String imageUrl = images.getString(index);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        String blossomDir = FileNameUtil.getRootDir() + "/blossom";
                        String fileName = FileNameUtil.getFileName(imageUrl, 0);
                        if (!TextUtils.isEmpty(fileName)) {
                            String path = blossomDir + "/" + fileName;
                            File file = new File(path);
                            if (file.exists()) {
                                Drawable drawable = Drawable.createFromPath(path);
                                if (drawable != null) {
                                    this.drawables.add(drawable);
                                }
                            }
                        }
                    }
                }

                if (this.drawables.size() <= 0) {
                    this.enabled = false;
                    return;
                }
                this.imageCount = this.drawables.size();

                this.rotate = this.blossomConfig.getRotate();
                this.sizeMode = this.blossomConfig.getSizeMode();
                // Sizes are raw pixels, not scaled by density.
                if (this.sizeMode == 0) {
                    this.petalSize = 120;
                } else {
                    this.petalSize = 90;
                }
            } catch (JSONException e) {
                this.enabled = false;
                e.printStackTrace();
            }
        }

    }

    /**
     * A touch-down (action 0) is offered to the ad click handler; when a listener exists and the
     * handler returns true, onTapped fires and the event is consumed. Otherwise the case falls
     * through to default, so that event and every other action take the normal View dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch(ev.getAction()) {
            case 0:
                if (this.listener != null && AdClickHandler.create(this.blossomConfig).handleClick(this.getContext())) {
                    this.listener.onTapped();
                    handled = true;
                    break;
                }
            default:
                handled = super.dispatchTouchEvent(ev);
        }

        return handled;
    }

    /**
     * Nothing is drawn while disabled. Petals whose top is below the view, or whose left edge is
     * more than 20 pixels outside the screen width, are skipped.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.enabled) {
            canvas.drawColor(Color.green(-65536));
            Iterator iterator = this.petals.iterator();

            while(true) {
                while(true) {
                    FlowerView.Petal petal;
                    // skip petals below the view or outside the horizontal bounds
                    do {
                        do {
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }

                                petal = (FlowerView.Petal)iterator.next();
                            } while(petal.y > this.getHeight());
                        } while(petal.x < -20);
                    } while(petal.x > this.screenWidth + 20);

                    canvas.save();
                    // With petalSize 120 and scale 0.8 the square is 96 pixels, so the canvas
                    // moves to (x + 48, y + 48), rotates by angle degrees, and the drawable is
                    // placed centred on that point.
                    if (this.rotate != 0) {
                        int width = (int)(petal.scale * (float)this.petalSize);
                        int height = (int)(petal.scale * (float)this.petalSize);
                        canvas.translate((float)(petal.x + width / 2), (float)(petal.y + height / 2));
                        canvas.rotate(petal.angle);
                        this.drawables.get(petal.imageIndex).setBounds(-width / 2, -height / 2, width / 2, height / 2);
                        this.drawables.get(petal.imageIndex).draw(canvas);
                    } else {
                        // Without rotation the full petalSize square is used and scale has no
                        // effect.
                        this.drawables.get(petal.imageIndex).setBounds(petal.x, petal.y, this.petalSize + petal.x, this.petalSize + petal.y);
                        this.drawables.get(petal.imageIndex).draw(canvas);
                    }

                    canvas.restore();
                }
            }
        }
    }

    /**
     * elapsed is not reset here, so a view that is attached again continues the same five-second
     * budget.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("test", String.format("screen_width:%d screen_height:%d base_accelerate:%d", this.screenWidth, this.screenHeight, this.baseSpeed));
        this.handler.postDelayed(this.frameUpdater, frameInterval);
    }

    /**
     * Cancels the pending frame; no onFinished is sent on detach.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.removeCallbacks(this.frameUpdater);
    }

    /**
     * Spawns at most one wave per 300 ms, seeding a fresh Random with the current time. After the
     * decrement, a remainder of 1 mod 5 gives 2 petals, otherwise 1 mod 7 gives 3, else
     * columnCount, so the 11 waves hold 4, 3, 4, 2, 4, 4, 4, 4, 2, 4, 4 petals.
     */
    private void spawnPetals() {
        long now = System.currentTimeMillis();
        if (now - this.lastSpawnTime > 300L) {
            this.lastSpawnTime = now;
            if (this.remainingSpawns < 0) {
                return;
            }

            --this.remainingSpawns;
            Random random = new Random(now);
            // some waves spawn fewer petals
            int count = this.columnCount;
            if (this.remainingSpawns % 5 == 1) {
                count = 2;
            } else if (this.remainingSpawns % 7 == 1) {
                count = 3;
            }

            for(int index = 0; index < count; ++index) {
                FlowerView.Petal petal = new FlowerView.Petal();
                petal.spawnTime = now;

                Log.e("test", "screen width:" + this.screenWidth + "  screen height:" + this.screenHeight);
                // With width 1080, petalSize 120 and 4 petals the bases are 60, 300, 540 and 780,
                // each shifted by a jitter from -29 to 30.
                petal.x = (this.screenWidth - this.petalSize) * index / count + (30 - random.nextInt(60)) + this.petalSize / 2;
                // Starts between -9 and 10 pixels around 25 density-scaled pixels from the top;
                // baseY keeps this for the linear fall.
                petal.baseY = petal.y = 10 - random.nextInt(20) + (int)(25.0F * this.metrics.density);
                petal.speed = this.baseSpeed * (1 + (2 - random.nextInt(4)) / 10);
                // Rolls 0 to 7 drift left, 13 to 19 drift right and 8 to 12 fall straight: 8, 7
                // and 5 chances in 20.
                int driftRoll = random.nextInt(20);
                petal.drift = 0;
                if (driftRoll < 8) {
                    petal.drift = -1;
                } else if (driftRoll > 12) {
                    petal.drift = 1;
                }

                if (this.rotate != 0) {
                    petal.spinStep = (float)spinSpeed;
                    petal.spinDirection = 1;
                    if (random.nextInt(10) >= 5) {
                        petal.spinDirection = -1;
                    }
                }

                // imageCount is set to how many drawables loaded; onDraw
                // indexes drawables with this value.
                petal.imageIndex = random.nextInt(this.imageCount);
                if (petal.imageIndex >= this.imageCount) {
                    petal.imageIndex = 0;
                }

                // One roll in five marks a petal to grow, and only when sizeMode is non-zero.
                if (this.sizeMode != 0 && random.nextInt(5) == 3) {
                    petal.highlighted = true;
                }

                this.petals.add(petal);
            }

        }
    }

    /**
     * Vertical position comes from each petal's age in milliseconds, not per-frame steps, so it
     * tracks wall time even when frames are late; horizontal drift adds 0 to 4 pixels per frame.
     */
    private void updatePetals() {
        long now = System.currentTimeMillis();
        Random random = new Random(now);

        for(Iterator iterator = this.petals.iterator(); iterator.hasNext(); ) {
            FlowerView.Petal petal = (FlowerView.Petal)iterator.next();
            long age = now - petal.spawnTime;
            petal.x += petal.drift * random.nextInt(5);
            if (this.accelerate) {
                // Falls from the top, ignoring baseY: age 1000 ms with speed 461 gives 1000 × 461
                // × 1000 / 100000 = 4610.
                petal.y = (int)(age * (long)petal.speed * age / 100000L);
            } else {
                // With fallSpeed 590, a petal 1500 ms old sits 885 pixels below baseY.
                petal.y = petal.baseY + (int)(age * (long)this.fallSpeed / 1000L);
            }

            if (this.rotate != 0) {
                petal.angle += petal.spinStep * (float)petal.spinDirection;
            }

            if (petal.highlighted) {
                petal.scale += scaleStep;
            }
        }

    }

    /**
     * Receives onTapped after an accepted touch-down and onFinished when the frame loop ends.
     */
    public interface Callback {
        void onTapped();

        void onFinished();
    }

    /**
     * x and y are the top-left in view pixels, angle is in degrees, and scale multiplies petalSize
     * when rotation is on.
     */
    class Petal {
        int x = 0;
        int y = 0;
        int baseY = 0;
        int speed = 0;
        float angle = 0.0F;
        float spinStep = 0.0F;
        int spinDirection = 1;
        int drift = 1;
        long spawnTime = 0L;
        int imageIndex = 0;
        boolean highlighted = false;
        float scale = 0.8F;

        Petal() {
        }
    }
}
