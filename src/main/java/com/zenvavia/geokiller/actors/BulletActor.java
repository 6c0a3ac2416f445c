/*
 * Pooled projectile that pairs a scene2d actor with a dynamic Box2D rectangle and draws the "bar"
 * sprite on top of it each frame. A bullet is dead until init builds its body from the angle the
 * gun last stored in Global; updateBodyDirection then sets its velocity toward the touch point.
 * act marks it dead once it leaves the horizontal range or has bounced, but the body stays in the
 * world until cleanup destroys it, and reset only clears the flags for the pool.
 */
package com.zenvavia.geokiller.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.zenvavia.geokiller.Constants;
import com.zenvavia.geokiller.GeoKiller;
import com.zenvavia.geokiller.util.Box2dFactory;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.Util;

public class BulletActor extends Actor implements Pool.Poolable {

    private Body mBody = null;
    /**
     * Starts as the same Vector2 object as the gun's static position; init swaps in another
     * reference instead of copying into it.
     */
    private Vector2 position = GunActor.position;
    private BodyDef.BodyType bodyType = BodyDef.BodyType.DynamicBody;
    private float width = 0.08f;
    private float height = 0.18f;
    private float angle = 0.0f;
    private short category = Constants.CATEGORY_BULLET;
    private short mask = Constants.MASK_BULLET;

    private Sprite mSprite = new Sprite(GeoKiller.atlasSprites.findRegion("bar"));
    private boolean alive;
    private int n_bounce = 0;
    private World world;

    public BulletActor() {
        setAlive(false);
    }

    public BulletActor(World world) {
        this.world = world;
        // The drawn sprite (0.2 by 0.4) is larger than the physics box (0.08 by 0.18), so the
        // visible bullet overlaps a bit past what actually collides.
        mSprite.setSize(0.2f, 0.4f);
        // set the origin to the image's center
        mSprite.setOrigin(mSprite.getWidth() / 2.0f, mSprite.getHeight() / 2.0f);
        setAlive(false);
    }

    /**
     * Each call adds a new body to the world, so a reused bullet needs cleanup first or its old
     * body is left behind.
     */
    public void init(Vector2 position) {
        this.position = position;

        angle = Global.GUN_CURRENT_ANGLE;
        create_body();
        setAlive(true);
    }

    @Override
    public void reset() {
        setAlive(false);
        setN_bounce(0);
    }

    /**
     * Reused scratch vector so aiming allocates nothing per shot.
     */
    private Vector3 touchPointTemp = new Vector3();

    /**
     * Needs a body from init. Points left of the gun are aimed at directly; points to the right
     * are swapped for a spot 5 units straight above or below the gun, e.g. with the gun at (x, y)
     * a touch in the upper half aims at (x, y + 5).
     */
    public void updateBodyDirection(Vector3 touchPoint) {
        if (touchPoint.x < Constants.GUN_POSITION.x) {
            Util.updateBodyDirection(mBody, touchPoint, false, Constants.BULLET_SPEED);
        } else {
            // Upper half of the viewport picks the upward spot, lower half the downward one.
            if (touchPoint.y >= getStage().getViewport().getWorldHeight() / 2.0f) {
                touchPointTemp.x = Constants.GUN_POSITION.x;
                touchPointTemp.y = Constants.GUN_POSITION.y + 5.0f;
            } else {
                touchPointTemp.x = Constants.GUN_POSITION.x;
                touchPointTemp.y = Constants.GUN_POSITION.y - 5.0f;
            }
            Util.updateBodyDirection(mBody, touchPointTemp, false, Constants.BULLET_SPEED);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (mBody != null) {
            // Alive only while the body's x stays within -10 to 10 and no bounce has been counted;
            // a single bounce ends it on the next act.
            if (mBody.getPosition().x > 10f || mBody.getPosition().x < -10f || getN_bounce() > 0) {
                setAlive(false);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mBody != null) {
            mSprite.setPosition(mBody.getPosition().x - mSprite.getWidth() / 2f, mBody.getPosition().y - mSprite.getHeight() / 2f);
            mSprite.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);
            mSprite.draw(batch);
        }
    }

    /**
     * Requires a body, so it must follow init and precede cleanup.
     */
    public void setBodyUserData(Object obj) {
        mBody.setUserData(obj);
    }

    private void create_body() {
        mBody = Box2dFactory.createRectangleBody(world, position, width, height, angle, bodyType, category, mask, false, null, null);
    }

    /**
     * After this, act and draw skip the bullet because mBody is null.
     */
    public void cleanup() {
        world.destroyBody(mBody);
        mBody = null;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public int getN_bounce() {
        return n_bounce;
    }

    public void setN_bounce(int n_bounce) {
        this.n_bounce = n_bounce;
    }

    public void incrementNBounce() {
        this.n_bounce++;
    }
}
