/*
 * A particle effect is set up with the range setters before emit is called. emit lays a full-size
 * ParticleView over the parent and starts a ValueAnimator that serves only as a frame clock. On
 * each tick, update spawns particles at the requested rate, recomputes every live particle from
 * its age, drops expired ones and redraws. update and onDraw share the particles list on the UI
 * thread. Once emission has stopped and the last particle has died, cancel removes the listener,
 * stops the animator and takes the overlay off the parent.
 */
package particles;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A particle effect: emits copies of a drawable from the centre of a view, each flying off with a
 * random speed, angle, scale and spin, pulled by an acceleration, and fading out at the end of its life.
 * Drawn with plain Canvas calls on an overlay view laid over the parent view (the activity's content by default).
 */
public class ParticleEmitter {
    private final Activity activity;
    /**
     * A cap on live particles. While the cap is reached no particle is spawned, but the toEmit
     * count keeps growing and comes out as a burst once particles die.
     */
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final ViewGroup parent;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;
    private int minAngle = 0, maxAngle = 360;
    private float minRotationSpeed, maxRotationSpeed;
    private float acceleration;
    private int accelerationAngle;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();
    private ParticleView view;
    private ValueAnimator animator;
    private boolean emitting;
    private float emitX, emitY;
    private int particlesPerSecond;
    private long lastTime;
    /**
     * The fractional carry of particles still owed. At 30 per second and 16 ms frames, each frame
     * adds 0.48: the totals run 0.48, 0.96, 1.44, so one particle appears on the third frame and
     * 0.44 carries over.
     */
    private float toEmit;

    public ParticleEmitter(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this(activity, maxParticles, drawableRes, timeToLive, android.R.id.content);
    }

    public ParticleEmitter(Activity activity, int maxParticles, int drawableRes, long timeToLive, int parentViewId) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = activity.getDrawable(drawableRes);
        this.timeToLive = timeToLive;
        // The parent is null when no view has this id; emit then returns without doing anything.
        this.parent = activity.findViewById(parentViewId);
    }

    public void setScaleRange(float min, float max) {
        minScale = min;
        maxScale = max;
    }

    /** Speeds in pixels per millisecond (per dp-less pixel of the screen), in any direction. */
    public void setSpeedRange(float min, float max) {
        // Covers the full circle, 0 to 360 degrees.
        setSpeedRange(min, max, 0, 360);
    }

    /** Speeds in pixels per millisecond, at angles in degrees (0 to the right, 90 down). */
    public void setSpeedRange(float min, float max, int minAngle, int maxAngle) {
        minSpeed = min;
        maxSpeed = max;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    /** Degrees per second. */
    public void setRotationSpeedRange(float min, float max) {
        minRotationSpeed = min;
        maxRotationSpeed = max;
    }

    /** Pixels per square millisecond, towards the given angle in degrees. */
    public void setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
    }

    public void setFadeOut(long duration, Interpolator interpolator) {
        fadeOutDuration = duration;
        fadeOutInterpolator = interpolator;
    }

    /** Emits from the view's centre until stopEmitting. */
    public void emit(View emitter, int particlesPerSecond) {
        emit(emitter, particlesPerSecond, -1);
    }

    /** Emits from the view's centre for emittingTime milliseconds (-1: until stopEmitting). */
    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        if (parent == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        // Both locations are window coordinates, so their difference is the emitter's offset
        // inside the parent. Adding half the emitter's size gives its centre.
        emitX = at[0] - origin[0] + emitter.getWidth() / 2f;
        emitY = at[1] - origin[1] + emitter.getHeight() / 2f;
        this.particlesPerSecond = particlesPerSecond;
        emitting = true;
        // Resetting lastTime to 0 makes the first tick count the time since the animator started.
        lastTime = 0;
        toEmit = 0;
        view = new ParticleView(activity);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The animated value is never read; only the play time drives update.
        animator = ValueAnimator.ofInt(0, 1);
        // A timed emission runs for emittingTime + timeToLive, so the last particles spawned can
        // live out their life. Untimed emission uses a very long duration and ends through cancel.
        animator.setDuration(emittingTime < 0 ? Long.MAX_VALUE / 4 : emittingTime + timeToLive);
        animator.addUpdateListener(a -> update(a.getCurrentPlayTime(), emittingTime));
        animator.start();
    }

    private void update(long time, int emittingTime) {
        // Emission ends once the play time passes emittingTime; live particles keep moving until
        // they expire.
        if (emittingTime >= 0 && time > emittingTime) {
            emitting = false;
        }
        if (emitting) {
            toEmit += particlesPerSecond * (time - lastTime) / 1000f;
            while (toEmit >= 1 && particles.size() < maxParticles) {
                particles.add(newParticle(time));
                toEmit--;
            }
        }
        lastTime = time;
        // Iterating backwards keeps indices valid while removing. Particles spawned this tick are
        // positioned here before the redraw, so they are never drawn at their unset (0, 0).
        for (int i = particles.size() - 1; i >= 0; i--) {
            if (!particles.get(i).update(time)) {
                particles.remove(i);
            }
        }
        if (!emitting && particles.isEmpty()) {
            cancel();
        } else {
            view.invalidate();
        }
    }

    private Particle newParticle(long time) {
        Particle p = new Particle();
        p.start = time;
        p.scale = minScale + random.nextFloat() * (maxScale - minScale);
        // The angle is picked from minAngle to maxAngle − 1. When maxAngle is not above minAngle,
        // the range is clamped to 1, so every particle uses minAngle. Since screen y grows
        // downward, sin makes 90 degrees point down.
        double angle = Math.toRadians(minAngle + random.nextInt(Math.max(1, maxAngle - minAngle)));
        float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        p.vx = (float) (speed * Math.cos(angle));
        p.vy = (float) (speed * Math.sin(angle));
        p.rotationSpeed = minRotationSpeed + random.nextFloat() * (maxRotationSpeed - minRotationSpeed);
        return p;
    }

    public void stopEmitting() {
        emitting = false;
    }

    /**
     * The listeners are removed before the animator is cancelled, so no further update runs. It
     * can be called again safely, because the view is removed only while it still has a parent.
     */
    public void cancel() {
        emitting = false;
        particles.clear();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private class Particle {
        long start;
        float scale, vx, vy, rotationSpeed;
        float x, y, rotation;
        int alpha = 255;

        /**
         * The position comes in closed form from the age rather than step by step, so dropped
         * frames do not bend the path. The offset is the starting velocity × age plus the
         * acceleration × age².
         */
        boolean update(long time) {
            long age = time - start;
            if (age > timeToLive) {
                return false;
            }
            double accelAngle = Math.toRadians(accelerationAngle);
            x = emitX + vx * age + (float) (acceleration * Math.cos(accelAngle) * age * age);
            y = emitY + vy * age + (float) (acceleration * Math.sin(accelAngle) * age * age);
            rotation = rotationSpeed * age / 1000f;
            long left = timeToLive - age;
            // Worked example: with timeToLive 1000 and a fade of 300, at age 850 there are 150 ms
            // left. The interpolator input is 1 − 150/300 = 0.5, so a linear fade gives alpha 255
            // × 0.5 = 127.
            alpha = left < fadeOutDuration ? (int) (255 * (1 - fadeOutInterpolator.getInterpolation(1 - left / (float) fadeOutDuration))) : 255;
            return true;
        }
    }

    private class ParticleView extends View {
        ParticleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A drawable without an intrinsic size, such as a colour, is drawn as 16 × 16.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 16;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 16;
            for (Particle p : particles) {
                // Each particle's translate, rotate and scale happen between save and restore, so
                // transforms do not add up across particles.
                canvas.save();
                canvas.translate(p.x, p.y);
                canvas.rotate(p.rotation);
                canvas.scale(p.scale, p.scale);
                // The bounds are centred on the origin, so rotation and scale turn around the
                // particle's centre.
                drawable.setBounds(-w / 2, -h / 2, w / 2, h / 2);
                // One drawable is shared by all particles, so its alpha is set again before every
                // draw.
                drawable.setAlpha(p.alpha);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
