/*
 * Player gun: a kinematic Box2D body fixed at GUN_POSITION that turns each frame toward the touch
 * or mouse point and publishes its muzzle point and angle in Global for bullets to read. act
 * converts the screen pointer into world coordinates, swaps points to the right of the gun for a
 * spot straight above or below it, and sets the body angle. draw renders a tripod, the rotated gun
 * sprite and a dashed vertical line, all hidden once the game is over.
 */
package com.zenvavia.geokiller.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvavia.geokiller.Constants;
import com.zenvavia.geokiller.GeoKiller;
import com.zenvavia.geokiller.util.Box2dFactory;
import com.zenvavia.geokiller.util.Global;

public class GunActor extends Actor {

    /**
     * Static and shared with BulletActor, which uses it as a bullet's default position.
     */
    public static Vector2 position = Constants.GUN_POSITION;
    private Body mBody = null;
    private Sprite mSprite = new Sprite(GeoKiller.atlasSprites.findRegion("minigun"));
    private Sprite dashedSprite = new Sprite(GeoKiller.atlasSprites.findRegion("bar"));
    private Sprite triPod1Sprite = new Sprite(GeoKiller.atlasSprites.findRegion("tripode"));
    private BodyDef.BodyType bodyType = BodyDef.BodyType.KinematicBody;
    private short category = Constants.CATEGORY_PLAYER;
    private short mask = Constants.MASK_PLAYER;
    private float width = Constants.GUN_WIDTH;
    private float height = Constants.GUN_HEIGHT;
    private float angle = 0.0f;
    private float alpha = 1.0f;
    private World world;


    public GunActor(World world) {
        this.world = world;
        // The sprite's long side lies along x, so it is turned a quarter turn to match the body;
        // draw adds the same 90 degrees each frame.
        mSprite.setSize(4.2f, 1.4f);

        // set angle to 90deg
        mSprite.setRotation(90f);

        // set the origin (center of rotation) to the center
        mSprite.setOrigin(mSprite.getWidth() / 2f, mSprite.getHeight() / 2f);

        dashedSprite.setSize(0.13f, 0.3f);
        dashedSprite.setColor(new Color( 240f / 255f, 250f / 255f, 250f / 255f, 0.08f));
        triPod1Sprite.setSize(2.5f,  2.3f);
        triPod1Sprite.setColor( new Color( 240f / 255f, 250f / 255f, 250f / 255f, 0.3f));
        create_body();
    }

    private Vector3 touchPoint = new Vector3();

    @Override
    public void act(float delta) {
        super.act(delta);
        // While paused the previous point is kept, so the gun holds its aim.
        if (!Global.IS_GAME_PAUSED)
            touchPoint = getStage().getCamera().unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        // Aim never goes to the right of the gun: the upper half of the viewport gives a point 5
        // above it, the lower half 5 below.
        if (touchPoint.x > Constants.GUN_POSITION.x) {
            if (touchPoint.y >= getStage().getViewport().getWorldHeight() / 2.0f) {
                touchPointTemp.x = Constants.GUN_POSITION.x;
                touchPointTemp.y = Constants.GUN_POSITION.y + 5.0f;
            } else {
                touchPointTemp.x = Constants.GUN_POSITION.x;
                touchPointTemp.y = Constants.GUN_POSITION.y - 5.0f;
            }
            touchPoint = touchPointTemp;
        }

        // After the clamp, x is at most the gun's x, so this test always passes.
        if (touchPoint.x < Constants.GUN_POSITION.x + 1.0f) {
            Vector2 p1 = mBody.getPosition();
            Vector2 p2 = p1.sub(new Vector2(touchPoint.x, touchPoint.y));
            // p2 is gun minus target, and atan2(-p2.x, p2.y) lines the body's local y axis up with
            // that line; a target 3 units straight left gives p2 = (3, 0) and an angle of -pi/2,
            // which draw shows as 0 degrees.
            float desiredAngle = (float) Math.atan2(-p2.x, p2.y);
            mBody.setTransform(mBody.getPosition(), desiredAngle);
        }

        //calcola posizione
        Global.GUN_CURRENT_POSITION = mBody.getWorldPoint(new Vector2(0.0f, Constants.GUN_HEIGHT));
        Global.GUN_CURRENT_ANGLE = mBody.getAngle();
    }

    private Vector3 touchPointTemp = new Vector3();

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!Global.IS_GAME_OVER) {
            triPod1Sprite.setPosition(Constants.GUN_POSITION.x - 1.3f, Constants.GUN_POSITION.y - 2.9f);
            triPod1Sprite.draw(batch);

            mSprite.setPosition(mBody.getPosition().x - mSprite.getWidth() / 2f, mBody.getPosition().y - mSprite.getHeight() / 2f);
            mSprite.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees + 90f);
            mSprite.draw(batch);

            // Draws 18 segments stepping down 0.6 from the sprite's last y; from 5.5 they run from
            // 4.9 down to -5.3.
            for (int i = 0; i < 18; i++) {
                dashedSprite.setPosition(Constants.GUN_POSITION.x, dashedSprite.getY() - 0.6f);
                dashedSprite.draw(batch);
            }
            // Resets the start height so the next frame draws the same line instead of drifting
            // lower.
            dashedSprite.setPosition(Constants.GUN_POSITION.x, 5.5f);
        }
    }

    public void setBodyUserData(Object obj) {
        mBody.setUserData(obj);
    }

    private void create_body() {
        mBody = Box2dFactory.createRectangleBody(world, position, width, height, angle, bodyType, category, mask, false, null, null);
    }
}
