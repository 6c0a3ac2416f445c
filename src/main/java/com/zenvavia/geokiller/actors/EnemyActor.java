/*
 * Pooled enemy actor backed by a dynamic Box2D body, used in three forms chosen by init: a small
 * box that flies in from the right, a short-lived box particle, and a large boss with a health
 * bar. act drives them: grounded non-particles hop upward at random and are pushed back leftward,
 * particles fade out after touching ground, and any enemy leaving the horizontal range or reaching
 * zero life is marked dead. The spawn position is a static field shared by all enemies, written by
 * init right before the body is built. Several outcomes go to shared Global flags: boss alive
 * state, boss distance and game over.
 */
package com.zenvavia.geokiller.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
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

public class EnemyActor extends Actor implements Pool.Poolable {

    private Body mBody = null;
    private Sprite mSprite = new Sprite(GeoKiller.atlasSprites.findRegion("bar"));
    private Sprite lifeSprite = new Sprite(GeoKiller.atlasSprites.findRegion("bar"));
    private BodyDef.BodyType bodyType = BodyDef.BodyType.DynamicBody;
    private short category = Constants.CATEGORY_ENEMY;
    private short mask = Constants.MASK_ENEMY;
    private float width = 0.4f;
    private float height = 0.4f;
    private float angle = 0.0f;
    /**
     * Read only by the circle body builder; the rectangle and triangle builders use width and
     * height.
     */
    private float radius = 2.0f;
    private boolean alive;
    private boolean isGrounded;
    public Color spriteColor;
    private boolean isCeiled;
    public int n_hits = 0;
    public int enemy_type;
    public boolean isParticle = false;
    public boolean hasParticle = false;
    public int life = 1;
    /**
     * Declared before lifeTime so the initializer below copies 0.3 rather than 0.
     */
    public float lifeTimeMax = 0.3f;
    public float lifeTime = lifeTimeMax;
    /**
     * Static, so every enemy shares one value; init assigns it and then immediately builds the
     * body, so the value must not change in between.
     */
    public static Vector2 position;
    private World world;

    public EnemyActor(World world) {
        this.world = world;

        setAlive(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (mBody != null) {

            // Dead when life hits exactly 0 or x leaves -10 to 18; for example x = 18.5 after
            // overshooting right, or x = -10.5 after slipping past the gun.
            if (life == 0 || mBody.getPosition().x < -10.0f ||  mBody.getPosition().x > 18.0f) {
                alive = false;
                // A dying boss clears the boss flag and sets the boss distance to 150.
                if (enemy_type == Constants.ENEMY_BOSS) {
                    Global.IS_BOSS_ALIVE = false;
                    Global.ENEMY_BOSS_DST = 150;
                }
            }

            // A real enemy past the left edge ends the game; particles are excluded so debris
            // cannot cause a loss.
            if (mBody.getPosition().x < -10.0f && !isParticle) {
                Global.IS_GAME_OVER = true;
            }

            // Impulse is mass times a random factor from 0 to 9, so light and heavy bodies get the
            // same range of velocity change.
            if (isGrounded && !isParticle) {
                float upwardForce = mBody.getMass() * Util.generateRandomNumber(0, 9);
                mBody.applyLinearImpulse(new Vector2(0.0f, upwardForce), mBody.getWorldCenter(), true);

                // Only a body stopped or moving right is given a new leftward speed, -3 to -1 for
                // normal enemies and -6 to -3 for the boss, so enemies keep advancing toward the
                // gun.
                if (mBody.getLinearVelocity().x >= 0) {
                    if (enemy_type != Constants.ENEMY_BOSS) {
                        mBody.setLinearVelocity(Util.generateRandomNumber(-3, -1), mBody.getLinearVelocity().y);
                    } else {
                        mBody.setLinearVelocity(Util.generateRandomNumber(-6, -3), mBody.getLinearVelocity().y);
                    }
                }
                // Plays the jump sound only in the lower half (y below 0), with sound enabled and
                // the game still running.
                if (mBody.getPosition().y < 0.0f && Global.IS_SOUND && !Global.IS_GAME_OVER) {
                    GeoKiller.soundJump1.play(0.03f);
                }
            }
            // Particles count down only after landing; with lifeTimeMax 0.3 a particle lives about
            // 0.3 seconds after first touching ground.
            if (isParticle && isGrounded) {
                lifeTime -= delta;
                if (lifeTime < 0) {
                    alive = false;
                }
            }
        }
    }

    /**
     * position is used only by the particle branch; boxes and the boss pick a random spawn at x 11
     * to 14 and y -4 to 4.
     */
    public void init(int enemy_type, Vector2 position, Color spriteColor) {
        this.enemy_type = enemy_type;
        if (enemy_type == Constants.ENEMY_BOX) {
            isParticle = false;
            mSprite.setSize(0.7f, 0.7f);
            // set the origin to the sprite's center
            mSprite.setOrigin(mSprite.getWidth() / 2f, mSprite.getHeight() / 2f);
            this.spriteColor = spriteColor;
            mSprite.setColor(this.spriteColor);

            width = 0.35f;
            height = 0.35f;
            this.position = new Vector2(Util.generateRandomNumber(11, 14), Util.generateRandomNumber(-4, 4));
            category = Constants.CATEGORY_ENEMY;
            mask = Constants.MASK_ENEMY;
            create_body();
            // Launch velocity leftward (-6 to -4) and upward (2 to 15) so boxes arc in from the
            // right.
            mBody.setLinearVelocity(new Vector2(Util.generateRandomNumber(-6, -4), Util.generateRandomNumber(2, 15)));
            setAlive(true);
            setGrounded(false);
        } else if (enemy_type == Constants.ENEMY_BOX_PARTICLE) {
            isParticle = true;
            mSprite.setSize(0.15f, 0.15f);
            // set the origin to the sprite's center
            mSprite.setOrigin(mSprite.getWidth() / 2f, mSprite.getHeight() / 2f);
            width = 0.07f;
            height = 0.07f;
            this.spriteColor = spriteColor;
            mSprite.setColor(this.spriteColor);

            category = Constants.CATEGORY_PARTICLE;
            mask = Constants.MASK_PARTICLE;

            // Particles reuse the given point, so the static position now refers to the caller's
            // vector.
            this.position = position;
            setAlive(true);
            lifeTime = lifeTimeMax;
            setGrounded(false);
            create_body();
            float upwardForce = mBody.getMass() * Util.generateRandomNumber(0, 9);
            mBody.applyLinearImpulse(new Vector2(0.0f, upwardForce), mBody.getWorldCenter(), true);

            // A fixed spin so debris tumbles as it flies up.
            mBody.applyAngularImpulse(8.0f, true);
        } else if (enemy_type == Constants.ENEMY_BOSS) {
            Global.IS_BOSS_ALIVE = true;
            isParticle = false;
            life = 40;
            // Bar width is life / 14.5, so 40 life gives about 2.76 units, close to the 2.8-unit
            // sprite; at 20 life it is about 1.38.
            lifeSprite.setSize(life / 14.5f, 0.2f);
            mSprite.setSize(2.8f, 2.8f);
            this.spriteColor = spriteColor;
            mSprite.setColor(this.spriteColor);
            // set the origin to the sprite's center
            mSprite.setOrigin(mSprite.getWidth() / 2f, mSprite.getHeight() / 2f);

            width = 1.4f;
            height = 1.4f;
            this.position = new Vector2(Util.generateRandomNumber(11, 14), Util.generateRandomNumber(-4, 4));
            category = Constants.CATEGORY_ENEMY;
            mask = Constants.MASK_ENEMY;
            create_body();
            mBody.setLinearVelocity(new Vector2(Util.generateRandomNumber(-3, -1), Util.generateRandomNumber(2, 6)));
            setAlive(true);
            setGrounded(false);
        }
    }

    /**
     * Box and particle init branches never set life, so their life of 1 comes from here or from
     * the field default.
     */
    @Override
    public void reset() {
        setAlive(false);
        n_hits = 0;
        hasParticle = false;
        isParticle = false;
        life = 1;

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mBody != null && mSprite != null) {
            mSprite.setPosition(mBody.getPosition().x - mSprite.getWidth() / 2f, mBody.getPosition().y - mSprite.getHeight() / 2f);
            mSprite.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);

            mSprite.draw(batch);
            if (enemy_type == Constants.ENEMY_BOSS) {
                // Bar sits 2.3 units above the boss, or 2.3 below once the boss is higher than y =
                // 2, keeping it in view.
                float displayY = 2.3f;
                if (mBody.getPosition().y > 2f)
                    displayY *= -1f;

                lifeSprite.setSize(life / 14.5f, 0.2f);
                // Subtracting 1.4, half the 2.8 sprite width, lines the bar's left end up with the
                // sprite's left edge.
                lifeSprite.setPosition(mBody.getPosition().x - 1.4f, mBody.getPosition().y - lifeSprite.getHeight() / 2f + displayY);
                lifeSprite.draw(batch);
            }

        }
    }

    public void setBodyUserData(Object obj) {
        mBody.setUserData(obj);
    }

    private void create_body() {
        mBody = Box2dFactory.createRectangleBody(world, position, width, height, angle, bodyType, category, mask, false, null, null);
    }

    /**
     * Alternate shapes built from the same fields; the circle uses radius (2.0) instead of width
     * and height.
     */
    private void create_bodyTriangle() {
        mBody = Box2dFactory.createTriangleBody(world, position, width, height, angle, bodyType, category, mask, false, null, null);
    }

    private void create_bodyCicle() {
        mBody = Box2dFactory.createCircleBody(world, position, bodyType, radius, category, mask);
    }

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

    /**
     * Returns the count before incrementing, so the first call returns 0.
     */
    public int incremetN_hits() {
        return n_hits++;
    }

    public boolean isGrounded() {
        return isGrounded;
    }

    public void setGrounded(boolean isGrounded) {
        this.isGrounded = isGrounded;
    }
}
